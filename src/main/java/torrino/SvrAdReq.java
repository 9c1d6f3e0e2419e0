package torrino;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct for an ad request; tags 0 to 10 map to the fields in declaration order and must stay
 * fixed for peers to decode it.
 */
public final class SvrAdReq extends JceStruct
{
	private static final long serialVersionUID = 0L;

	public long count = 0L;

	public long uUid = 0L;

	public int uin_type = 0;

	@Nullable
	public String openid = "";

	@Nullable
	public String posid = "";

	/**
	 * Unlike the string fields this defaults to null, so a request built with a short constructor
	 * sends no phone info at all.
	 */
	@Nullable
	public torrino.AdPhoneInfo stPhoneInfo = null;

	@Nullable
	public String strQua = "";

	@Nullable
	public String strIdfa = "";

	@Nullable
	public String strImei = "";

	@Nullable
	public String strDeviceInfo = "";

	public int i32PageNum = 0;

	/**
	 * Each constructor overload fills the leading fields in tag order and leaves later ones at
	 * their defaults.
	 */
	public SvrAdReq()
	{
	}

	public SvrAdReq(long count)
	{
		this.count = count;
	}

	public SvrAdReq(long count, long uUid)
	{
		this.count = count;
		this.uUid = uUid;
	}

	public SvrAdReq(long count, long uUid, int uin_type)
	{
		this.count = count;
		this.uUid = uUid;
		this.uin_type = uin_type;
	}

	public SvrAdReq(long count, long uUid, int uin_type, String openid)
	{
		this.count = count;
		this.uUid = uUid;
		this.uin_type = uin_type;
		this.openid = openid;
	}

	public SvrAdReq(long count, long uUid, int uin_type, String openid, String posid)
	{
		this.count = count;
		this.uUid = uUid;
		this.uin_type = uin_type;
		this.openid = openid;
		this.posid = posid;
	}

	public SvrAdReq(long count, long uUid, int uin_type, String openid, String posid, torrino.AdPhoneInfo stPhoneInfo)
	{
		this.count = count;
		this.uUid = uUid;
		this.uin_type = uin_type;
		this.openid = openid;
		this.posid = posid;
		this.stPhoneInfo = stPhoneInfo;
	}

	public SvrAdReq(long count, long uUid, int uin_type, String openid, String posid, torrino.AdPhoneInfo stPhoneInfo, String strQua)
	{
		this.count = count;
		this.uUid = uUid;
		this.uin_type = uin_type;
		this.openid = openid;
		this.posid = posid;
		this.stPhoneInfo = stPhoneInfo;
		this.strQua = strQua;
	}

	public SvrAdReq(long count, long uUid, int uin_type, String openid, String posid, torrino.AdPhoneInfo stPhoneInfo, String strQua, String strIdfa)
	{
		this.count = count;
		this.uUid = uUid;
		this.uin_type = uin_type;
		this.openid = openid;
		this.posid = posid;
		this.stPhoneInfo = stPhoneInfo;
		this.strQua = strQua;
		this.strIdfa = strIdfa;
	}

	public SvrAdReq(long count, long uUid, int uin_type, String openid, String posid, torrino.AdPhoneInfo stPhoneInfo, String strQua, String strIdfa, String strImei)
	{
		this.count = count;
		this.uUid = uUid;
		this.uin_type = uin_type;
		this.openid = openid;
		this.posid = posid;
		this.stPhoneInfo = stPhoneInfo;
		this.strQua = strQua;
		this.strIdfa = strIdfa;
		this.strImei = strImei;
	}

	public SvrAdReq(long count, long uUid, int uin_type, String openid, String posid, torrino.AdPhoneInfo stPhoneInfo, String strQua, String strIdfa, String strImei, String strDeviceInfo)
	{
		this.count = count;
		this.uUid = uUid;
		this.uin_type = uin_type;
		this.openid = openid;
		this.posid = posid;
		this.stPhoneInfo = stPhoneInfo;
		this.strQua = strQua;
		this.strIdfa = strIdfa;
		this.strImei = strImei;
		this.strDeviceInfo = strDeviceInfo;
	}

	public SvrAdReq(long count, long uUid, int uin_type, String openid, String posid, torrino.AdPhoneInfo stPhoneInfo, String strQua, String strIdfa, String strImei, String strDeviceInfo, int i32PageNum)
	{
		this.count = count;
		this.uUid = uUid;
		this.uin_type = uin_type;
		this.openid = openid;
		this.posid = posid;
		this.stPhoneInfo = stPhoneInfo;
		this.strQua = strQua;
		this.strIdfa = strIdfa;
		this.strImei = strImei;
		this.strDeviceInfo = strDeviceInfo;
		this.i32PageNum = i32PageNum;
	}

	/**
	 * Numeric fields are always written; nullable strings and the nested struct are omitted when
	 * null, which the reader sees as an absent tag.
	 */
	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.count, 0);
		_os.write(this.uUid, 1);
		_os.write(this.uin_type, 2);
		if (null != this.openid)
		{
			_os.write(this.openid, 3);
		}

		if (null != this.posid)
		{
			_os.write(this.posid, 4);
		}

		if (null != this.stPhoneInfo)
		{
			_os.write(this.stPhoneInfo, 5);
		}

		if (null != this.strQua)
		{
			_os.write(this.strQua, 6);
		}

		if (null != this.strIdfa)
		{
			_os.write(this.strIdfa, 7);
		}

		if (null != this.strImei)
		{
			_os.write(this.strImei, 8);
		}

		if (null != this.strDeviceInfo)
		{
			_os.write(this.strDeviceInfo, 9);
		}

		_os.write(this.i32PageNum, 10);
	}

	/**
	 * Prototype instance readFrom passes so the stream knows which struct type to decode at tag 5;
	 * it is shared across all instances and is not the decoded result.
	 */
	static torrino.AdPhoneInfo cache_stPhoneInfo;

	/**
	 * Absent optional tags leave numbers at their current value but set strings to null.
	 */
	@Override
	public void readFrom(JceInputStream _is)
	{
		this.count = _is.read(this.count, 0, false);
		this.uUid = _is.read(this.uUid, 1, false);
		this.uin_type = _is.read(this.uin_type, 2, false);
		this.openid = _is.readString(3, false);
		this.posid = _is.readString(4, false);
		// The cast is needed because read returns a generic struct type based on the prototype.
		this.stPhoneInfo = (torrino.AdPhoneInfo) _is.read(cache_stPhoneInfo, 5, false);
		this.strQua = _is.readString(6, false);
		this.strIdfa = _is.readString(7, false);
		this.strImei = _is.readString(8, false);
		this.strDeviceInfo = _is.readString(9, false);
		this.i32PageNum = _is.read(this.i32PageNum, 10, false);
	}

	/**
	 * Builds the prototype once per class load, before any readFrom call can use it.
	 */
	static
	{
		cache_stPhoneInfo = new torrino.AdPhoneInfo();
	}
}
