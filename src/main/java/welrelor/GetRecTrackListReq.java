package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request body. Tags 0 to 2 must match readFrom and the peer's schema, so renumbering or reusing a
 * tag breaks decoding of existing messages.
 */
public final class GetRecTrackListReq extends JceStruct
{
	private static final long serialVersionUID = 0L;

	public int iCategoryId = 0;

	@Nullable
	public String strGuid = "";

	public long uTemplateId = 0L;

	public GetRecTrackListReq()
	{
	}

	public GetRecTrackListReq(int iCategoryId)
	{
		this.iCategoryId = iCategoryId;
	}

	public GetRecTrackListReq(int iCategoryId, String strGuid)
	{
		this.iCategoryId = iCategoryId;
		this.strGuid = strGuid;
	}

	public GetRecTrackListReq(int iCategoryId, String strGuid, long uTemplateId)
	{
		this.iCategoryId = iCategoryId;
		this.strGuid = strGuid;
		this.uTemplateId = uTemplateId;
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		jos.write(this.iCategoryId, 0);
		// A null strGuid writes no tag 1 at all, rather than an empty string.
		if (null != this.strGuid) {
			jos.write(this.strGuid, 1);
		}
		jos.write(this.uTemplateId, 2);
	}

	@Override
	public void readFrom(JceInputStream jis)
	{
		this.iCategoryId = jis.read(this.iCategoryId, 0, false);
		this.strGuid = jis.readString(1, false);
		this.uTemplateId = jis.read(this.uTemplateId, 2, false);
	}
}
