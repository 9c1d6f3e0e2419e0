package privovan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The field names are carried over as they stand, and their order matches tags 0 to 5.
 */
public final class TvContext extends JceStruct
{
	private static final long serialVersionUID = 0L;
	@Nullable
	public String strDevFValue = "";
	@Nullable
	public String strDevMValue = "";
	public int i32IsBarking = 0;
	@Nullable
	public String strDpi = "";
	@Nullable
	public String strTvDt = "";
	@Nullable
	public String strHeight = "";

	public TvContext()
	{
	}

	public TvContext(String strDevFValue)
	{
		this.strDevFValue = strDevFValue;
	}

	public TvContext(String strDevFValue, String strDevMValue)
	{
		this.strDevFValue = strDevFValue;
		this.strDevMValue = strDevMValue;
	}

	public TvContext(String strDevFValue, String strDevMValue, int i32IsBarking)
	{
		this.strDevFValue = strDevFValue;
		this.strDevMValue = strDevMValue;
		this.i32IsBarking = i32IsBarking;
	}

	public TvContext(String strDevFValue, String strDevMValue, int i32IsBarking, String strDpi)
	{
		this.strDevFValue = strDevFValue;
		this.strDevMValue = strDevMValue;
		this.i32IsBarking = i32IsBarking;
		this.strDpi = strDpi;
	}

	public TvContext(String strDevFValue, String strDevMValue, int i32IsBarking, String strDpi, String strTvDt)
	{
		this.strDevFValue = strDevFValue;
		this.strDevMValue = strDevMValue;
		this.i32IsBarking = i32IsBarking;
		this.strDpi = strDpi;
		this.strTvDt = strTvDt;
	}

	public TvContext(String strDevFValue, String strDevMValue, int i32IsBarking, String strDpi, String strTvDt, String strHeight)
	{
		this.strDevFValue = strDevFValue;
		this.strDevMValue = strDevMValue;
		this.i32IsBarking = i32IsBarking;
		this.strDpi = strDpi;
		this.strTvDt = strTvDt;
		this.strHeight = strHeight;
	}

	/**
	 * Tag 2 is always written. The string tags 0, 1, 3, 4 and 5 are omitted when null, so a null
	 * string and an absent tag look the same to the reader.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.strDevFValue) {
			_os.write(this.strDevFValue, 0);
		}
		if (null != this.strDevMValue) {
			_os.write(this.strDevMValue, 1);
		}
		_os.write(this.i32IsBarking, 2);
		if (null != this.strDpi) {
			_os.write(this.strDpi, 3);
		}
		if (null != this.strTvDt) {
			_os.write(this.strTvDt, 4);
		}
		if (null != this.strHeight) {
			_os.write(this.strHeight, 5);
		}
	}

	/**
	 * All tags are optional. An absent int tag leaves i32IsBarking at its current value rather
	 * than resetting it to zero.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.strDevFValue = _is.readString(0, false);
		this.strDevMValue = _is.readString(1, false);
		this.i32IsBarking = _is.read(this.i32IsBarking, 2, false);
		this.strDpi = _is.readString(3, false);
		this.strTvDt = _is.readString(4, false);
		this.strHeight = _is.readString(5, false);
	}
}
