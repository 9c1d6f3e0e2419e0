package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * media_music_trans
 * facebook取值校验
 */
public final class TransFbKeyCheckReq extends JceStruct
{

	private static final long serialVersionUID = 0L;
	@Nullable
	public String strOpenId = "";
	@Nullable
	public String strOpenKey = "";

	public TransFbKeyCheckReq()
	{
	}

	public TransFbKeyCheckReq(String strOpenId)
	{
		this.strOpenId = strOpenId;
	}

	public TransFbKeyCheckReq(String strOpenId, String strOpenKey)
	{
		this.strOpenId = strOpenId;
		this.strOpenKey = strOpenKey;
	}

	/**
	 * Tag 0 is the open id and tag 1 the key. Each is omitted when null.
	 */
	@Override
	public void writeTo(JceOutputStream _os)
	{
		if(null != strOpenId){
			_os.write(strOpenId, 0);
		}

		if(null != strOpenKey){
			_os.write(strOpenKey, 1);
		}

	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// Both reads are optional, so a partial request decodes with nulls in the missing fields.
		this.strOpenId = _is.readString(0, false);
		this.strOpenKey = _is.readString(1, false);
	}

}
