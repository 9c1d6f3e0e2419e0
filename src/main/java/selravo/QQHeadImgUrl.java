package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Head image URLs in five named sizes. Each field travels under its own tag, 0 to 4 in declaration
 * order, so a field's tag must never change.
 */
public final class QQHeadImgUrl extends JceStruct
{
	private static final long serialVersionUID = 0L;

	/**
	 * Starts empty rather than null, so a fresh instance writes all five tags.
	 */
	@Nullable
	public String strHeadImgUrl_qzone_30 = "";

	@Nullable
	public String strHeadImgUrl_qzone_50 = "";

	@Nullable
	public String strHeadImgUrl_qzone_100 = "";

	@Nullable
	public String strHeadImgUrl_qq_40 = "";

	@Nullable
	public String strHeadImgUrl_qq_100 = "";

	public QQHeadImgUrl()
	{
	}

	public QQHeadImgUrl(String strHeadImgUrl_qzone_30)
	{
		this.strHeadImgUrl_qzone_30 = strHeadImgUrl_qzone_30;
	}

	public QQHeadImgUrl(String strHeadImgUrl_qzone_30, String strHeadImgUrl_qzone_50)
	{
		this.strHeadImgUrl_qzone_30 = strHeadImgUrl_qzone_30;
		this.strHeadImgUrl_qzone_50 = strHeadImgUrl_qzone_50;
	}

	public QQHeadImgUrl(String strHeadImgUrl_qzone_30, String strHeadImgUrl_qzone_50, String strHeadImgUrl_qzone_100)
	{
		this.strHeadImgUrl_qzone_30 = strHeadImgUrl_qzone_30;
		this.strHeadImgUrl_qzone_50 = strHeadImgUrl_qzone_50;
		this.strHeadImgUrl_qzone_100 = strHeadImgUrl_qzone_100;
	}

	public QQHeadImgUrl(String strHeadImgUrl_qzone_30, String strHeadImgUrl_qzone_50, String strHeadImgUrl_qzone_100, String strHeadImgUrl_qq_40)
	{
		this.strHeadImgUrl_qzone_30 = strHeadImgUrl_qzone_30;
		this.strHeadImgUrl_qzone_50 = strHeadImgUrl_qzone_50;
		this.strHeadImgUrl_qzone_100 = strHeadImgUrl_qzone_100;
		this.strHeadImgUrl_qq_40 = strHeadImgUrl_qq_40;
	}

	public QQHeadImgUrl(String strHeadImgUrl_qzone_30, String strHeadImgUrl_qzone_50, String strHeadImgUrl_qzone_100, String strHeadImgUrl_qq_40, String strHeadImgUrl_qq_100)
	{
		this.strHeadImgUrl_qzone_30 = strHeadImgUrl_qzone_30;
		this.strHeadImgUrl_qzone_50 = strHeadImgUrl_qzone_50;
		this.strHeadImgUrl_qzone_100 = strHeadImgUrl_qzone_100;
		this.strHeadImgUrl_qq_40 = strHeadImgUrl_qq_40;
		this.strHeadImgUrl_qq_100 = strHeadImgUrl_qq_100;
	}

	/**
	 * A null string is left out of the stream entirely, so a reader sees that tag as absent.
	 */
	public void writeTo(JceOutputStream stream)
	{
		if (this.strHeadImgUrl_qzone_30 != null)
		{
			stream.write(this.strHeadImgUrl_qzone_30, 0);
		}

		if (this.strHeadImgUrl_qzone_50 != null)
		{
			stream.write(this.strHeadImgUrl_qzone_50, 1);
		}

		if (this.strHeadImgUrl_qzone_100 != null)
		{
			stream.write(this.strHeadImgUrl_qzone_100, 2);
		}

		if (this.strHeadImgUrl_qq_40 != null)
		{
			stream.write(this.strHeadImgUrl_qq_40, 3);
		}

		if (this.strHeadImgUrl_qq_100 != null)
		{
			stream.write(this.strHeadImgUrl_qq_100, 4);
		}

	}

	/**
	 * Every tag is optional, so a missing one does not fail the read.
	 */
	public void readFrom(JceInputStream stream)
	{
		this.strHeadImgUrl_qzone_30 = stream.readString(0, false);
		this.strHeadImgUrl_qzone_50 = stream.readString(1, false);
		this.strHeadImgUrl_qzone_100 = stream.readString(2, false);
		this.strHeadImgUrl_qq_40 = stream.readString(3, false);
		this.strHeadImgUrl_qq_100 = stream.readString(4, false);
	}
}
