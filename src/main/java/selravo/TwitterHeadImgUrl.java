package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Struct with a single optional head image URL under tag 0.
 */
public final class TwitterHeadImgUrl extends JceStruct
{
	private static final long serialVersionUID = 0L;

	@Nullable
	public String strHeadImgUrl = "";

	public TwitterHeadImgUrl()
	{
	}

	public TwitterHeadImgUrl(String strHeadImgUrl)
	{
		this.strHeadImgUrl = strHeadImgUrl;
	}

	/**
	 * A null URL writes nothing, so readers see tag 0 as absent.
	 */
	public void writeTo(JceOutputStream stream)
	{
		if (this.strHeadImgUrl != null)
		{
			stream.write(this.strHeadImgUrl, 0);
		}

	}

	public void readFrom(JceInputStream stream)
	{
		this.strHeadImgUrl = stream.readString(0, false);
	}
}
