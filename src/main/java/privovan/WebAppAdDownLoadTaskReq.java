package privovan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WebAppAdDownLoadTaskReq extends JceStruct
{
	private static final long serialVersionUID = 0L;
	public int uUid = 0;
	public int i32AdPos = 0;
	public float fLat = 0.0F;
	public float fLng = 0.0F;
	public int i32CoordType = 0;

	@Nullable
	public String strDiviceInfo = "";

	public WebAppAdDownLoadTaskReq()
	{
	}

	public WebAppAdDownLoadTaskReq(int uUid)
	{
		this.uUid = uUid;
	}

	public WebAppAdDownLoadTaskReq(int uUid, int i32AdPos)
	{
		this.uUid = uUid;
		this.i32AdPos = i32AdPos;
	}

	public WebAppAdDownLoadTaskReq(int uUid, int i32AdPos, float fLat)
	{
		this.uUid = uUid;
		this.i32AdPos = i32AdPos;
		this.fLat = fLat;
	}

	public WebAppAdDownLoadTaskReq(int uUid, int i32AdPos, float fLat, float fLng)
	{
		this.uUid = uUid;
		this.i32AdPos = i32AdPos;
		this.fLat = fLat;
		this.fLng = fLng;
	}

	public WebAppAdDownLoadTaskReq(int uUid, int i32AdPos, float fLat, float fLng, int i32CoordType)
	{
		this.uUid = uUid;
		this.i32AdPos = i32AdPos;
		this.fLat = fLat;
		this.fLng = fLng;
		this.i32CoordType = i32CoordType;
	}

	public WebAppAdDownLoadTaskReq(int uUid, int i32AdPos, float fLat, float fLng, int i32CoordType, String strDiviceInfo)
	{
		this.uUid = uUid;
		this.i32AdPos = i32AdPos;
		this.fLat = fLat;
		this.fLng = fLng;
		this.i32CoordType = i32CoordType;
		this.strDiviceInfo = strDiviceInfo;
	}

	/**
	 * Tags 0 to 4 are primitives and always go on the wire. Only the string at tag 5 may be
	 * omitted, when it is null.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.uUid, 0);
		_os.write(this.i32AdPos, 1);
		_os.write(this.fLat, 2);
		_os.write(this.fLng, 3);
		_os.write(this.i32CoordType, 4);
		if (null != this.strDiviceInfo) {
			_os.write(this.strDiviceInfo, 5);
		}
	}

	/**
	 * Each numeric read passes the current value as its fallback, so a missing tag keeps it.
	 * Floats at tags 2 and 3 must be read with the float overload to match how they were written.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.uUid = _is.read(this.uUid, 0, false);
		this.i32AdPos = _is.read(this.i32AdPos, 1, false);
		this.fLat = _is.read(this.fLat, 2, false);
		this.fLng = _is.read(this.fLng, 3, false);
		this.i32CoordType = _is.read(this.i32CoordType, 4, false);
		this.strDiviceInfo = _is.readString(5, false);
	}
}
