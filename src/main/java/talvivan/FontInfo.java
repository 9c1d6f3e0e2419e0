package talvivan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Downloadable font descriptor. uSize and uFontId are always serialized, and string fields only
 * when non-null.
 */
public final class FontInfo
	extends JceStruct
{

    private static final long serialVersionUID = 0L;

	public long uFontId = 0L;
	@Nullable
	public String strFontName = "";
	@Nullable
	public String strFileUrl = "";	//文件下载链接
	/**
	 * Long value sent at tag 3. Zero is written as zero, not omitted.
	 */
	public long uSize = 0L;	//文件大小
	@Nullable
	public String strFileType = "";	//文件类型

	public FontInfo()
	{

	}

	public FontInfo(long uFontId)
	{
		this.uFontId = uFontId;
	}


	public FontInfo(long uFontId, String strFontName)
	{
		this.uFontId = uFontId;
		this.strFontName = strFontName;
	}


	public FontInfo(long uFontId, String strFontName, String strFileUrl)
	{
		this.uFontId = uFontId;
		this.strFontName = strFontName;
		this.strFileUrl = strFileUrl;
	}


	public FontInfo(long uFontId, String strFontName, String strFileUrl, long uSize)
	{
		this.uFontId = uFontId;
		this.strFontName = strFontName;
		this.strFileUrl = strFileUrl;
		this.uSize = uSize;
	}


	public FontInfo(long uFontId, String strFontName, String strFileUrl, long uSize, String strFileType)
	{
		this.uFontId = uFontId;
		this.strFontName = strFontName;
		this.strFileUrl = strFileUrl;
		this.uSize = uSize;
		this.strFileType = strFileType;
	}

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uFontId, 0);
        if (null != this.strFontName) {
            _os.write(this.strFontName, 1);
        }
        if (null != this.strFileUrl) {
            _os.write(this.strFileUrl, 2);
        }
        // Tag 3 is written between the two optional strings. Reordering the calls does not change
        // the wire tags, but the read order must stay matched.
        _os.write(this.uSize, 3);
        if (null != this.strFileType) {
            _os.write(this.strFileType, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reading with the current value as default keeps prior values for absent numeric tags,
        // while strings follow readString's result.
        this.uFontId = _is.read(this.uFontId, 0, false);
        this.strFontName = _is.readString(1, false);
        this.strFileUrl = _is.readString(2, false);
        this.uSize = _is.read(this.uSize, 3, false);
        this.strFileType = _is.readString(4, false);
    }

}
