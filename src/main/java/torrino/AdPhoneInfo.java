package torrino;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct for device details sent with an ad request; each field has a fixed numeric tag, and
 * both peers must agree on tag and type, so renumbering or retyping a field breaks compatibility.
 */
public final class AdPhoneInfo extends JceStruct
{
	private static final long serialVersionUID = 0L;

	@Nullable
	public String c_mf = "";

	@Nullable
	public String c_os = "";

	@Nullable
	public String c_osver = "";

	public int carrier = 0;

	@Nullable
	public String remoteip = "";

	public int muidtype = 0;

	@Nullable
	public String muid = "";

	public int conn = 0;

	public int deep_link_version = 0;

	public int latitude = 0;

	public int longitude = 0;

	public int coordtype = 0;

	/**
	 * Leaves every string as empty and every int as zero, the same values readFrom keeps when a
	 * tag is absent.
	 */
	public AdPhoneInfo()
	{
	}

	/**
	 * Each overload sets the leading fields in tag order and leaves the rest at their defaults.
	 */
	public AdPhoneInfo(String c_mf)
	{
		this.c_mf = c_mf;
	}

	public AdPhoneInfo(String c_mf, String c_os)
	{
		this.c_mf = c_mf;
		this.c_os = c_os;
	}

	public AdPhoneInfo(String c_mf, String c_os, String c_osver)
	{
		this.c_mf = c_mf;
		this.c_os = c_os;
		this.c_osver = c_osver;
	}

	public AdPhoneInfo(String c_mf, String c_os, String c_osver, int carrier)
	{
		this.c_mf = c_mf;
		this.c_os = c_os;
		this.c_osver = c_osver;
		this.carrier = carrier;
	}

	public AdPhoneInfo(String c_mf, String c_os, String c_osver, int carrier, String remoteip)
	{
		this.c_mf = c_mf;
		this.c_os = c_os;
		this.c_osver = c_osver;
		this.carrier = carrier;
		this.remoteip = remoteip;
	}

	public AdPhoneInfo(String c_mf, String c_os, String c_osver, int carrier, String remoteip, int muidtype)
	{
		this.c_mf = c_mf;
		this.c_os = c_os;
		this.c_osver = c_osver;
		this.carrier = carrier;
		this.remoteip = remoteip;
		this.muidtype = muidtype;
	}

	public AdPhoneInfo(String c_mf, String c_os, String c_osver, int carrier, String remoteip, int muidtype, String muid)
	{
		this.c_mf = c_mf;
		this.c_os = c_os;
		this.c_osver = c_osver;
		this.carrier = carrier;
		this.remoteip = remoteip;
		this.muidtype = muidtype;
		this.muid = muid;
	}

	public AdPhoneInfo(String c_mf, String c_os, String c_osver, int carrier, String remoteip, int muidtype, String muid, int conn)
	{
		this.c_mf = c_mf;
		this.c_os = c_os;
		this.c_osver = c_osver;
		this.carrier = carrier;
		this.remoteip = remoteip;
		this.muidtype = muidtype;
		this.muid = muid;
		this.conn = conn;
	}

	public AdPhoneInfo(String c_mf, String c_os, String c_osver, int carrier, String remoteip, int muidtype, String muid, int conn, int deep_link_version)
	{
		this.c_mf = c_mf;
		this.c_os = c_os;
		this.c_osver = c_osver;
		this.carrier = carrier;
		this.remoteip = remoteip;
		this.muidtype = muidtype;
		this.muid = muid;
		this.conn = conn;
		this.deep_link_version = deep_link_version;
	}

	public AdPhoneInfo(String c_mf, String c_os, String c_osver, int carrier, String remoteip, int muidtype, String muid, int conn, int deep_link_version, int latitude)
	{
		this.c_mf = c_mf;
		this.c_os = c_os;
		this.c_osver = c_osver;
		this.carrier = carrier;
		this.remoteip = remoteip;
		this.muidtype = muidtype;
		this.muid = muid;
		this.conn = conn;
		this.deep_link_version = deep_link_version;
		this.latitude = latitude;
	}

	public AdPhoneInfo(String c_mf, String c_os, String c_osver, int carrier, String remoteip, int muidtype, String muid, int conn, int deep_link_version, int latitude, int longitude)
	{
		this.c_mf = c_mf;
		this.c_os = c_os;
		this.c_osver = c_osver;
		this.carrier = carrier;
		this.remoteip = remoteip;
		this.muidtype = muidtype;
		this.muid = muid;
		this.conn = conn;
		this.deep_link_version = deep_link_version;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public AdPhoneInfo(String c_mf, String c_os, String c_osver, int carrier, String remoteip, int muidtype, String muid, int conn, int deep_link_version, int latitude, int longitude, int coordtype)
	{
		this.c_mf = c_mf;
		this.c_os = c_os;
		this.c_osver = c_osver;
		this.carrier = carrier;
		this.remoteip = remoteip;
		this.muidtype = muidtype;
		this.muid = muid;
		this.conn = conn;
		this.deep_link_version = deep_link_version;
		this.latitude = latitude;
		this.longitude = longitude;
		this.coordtype = coordtype;
	}

	/**
	 * Writes fields in ascending tag order; a null string is skipped entirely rather than sent
	 * empty, so a reader gets null for it.
	 */
	@Override
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.c_mf)
		{
			_os.write(this.c_mf, 0);
		}

		if (null != this.c_os)
		{
			_os.write(this.c_os, 1);
		}

		if (null != this.c_osver)
		{
			_os.write(this.c_osver, 2);
		}

		// Primitive fields have no null state and are always written, even when zero.
		_os.write(this.carrier, 3);
		if (null != this.remoteip)
		{
			_os.write(this.remoteip, 4);
		}

		_os.write(this.muidtype, 5);
		if (null != this.muid)
		{
			_os.write(this.muid, 6);
		}

		_os.write(this.conn, 7);
		_os.write(this.deep_link_version, 8);
		_os.write(this.latitude, 9);
		_os.write(this.longitude, 10);
		_os.write(this.coordtype, 11);
	}

	/**
	 * Every field is optional: a missing string tag comes back as null, not the empty default,
	 * while a missing int tag keeps the current field value.
	 */
	@Override
	public void readFrom(JceInputStream _is)
	{
		this.c_mf = _is.readString(0, false);
		this.c_os = _is.readString(1, false);
		this.c_osver = _is.readString(2, false);
		// The current value is passed as the type template and fallback for an absent tag.
		this.carrier = _is.read(this.carrier, 3, false);
		this.remoteip = _is.readString(4, false);
		this.muidtype = _is.read(this.muidtype, 5, false);
		this.muid = _is.readString(6, false);
		this.conn = _is.read(this.conn, 7, false);
		this.deep_link_version = _is.read(this.deep_link_version, 8, false);
		this.latitude = _is.read(this.latitude, 9, false);
		this.longitude = _is.read(this.longitude, 10, false);
		this.coordtype = _is.read(this.coordtype, 11, false);
	}
}
