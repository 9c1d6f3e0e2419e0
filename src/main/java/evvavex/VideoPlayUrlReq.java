package evvavex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Play URL request with nine fields under tags 0 to 8. Only the two strings can be left out on
 * write.
 */
public final class VideoPlayUrlReq extends JceStruct
{
	private static final long serialVersionUID = 0L;

	public long uUid = 0L;

	@Nullable
	public String sShareID = "";

	/**
	 * Values appear to match PLATFORM_TYPE constants.
	 */
	public int iPlat = 0;

	/**
	 * Values appear to match FROM_TYPE constants.
	 */
	public int iFromType = 0;

	public int iSpeed = 0;

	/**
	 * Values appear to match NETWORK_TYPE codes. The default 0 is not among them.
	 */
	public int iNetwork = 0;

	public int iOperator = 0;

	@Nullable
	public String sDevice = "";

	/**
	 * Values appear to match FILE_TYPE constants.
	 */
	public int iType = 0;

	public VideoPlayUrlReq()
	{
	}

	public VideoPlayUrlReq(long uUid)
	{
		this.uUid = uUid;
	}

	public VideoPlayUrlReq(long uUid, String sShareID)
	{
		this.uUid = uUid;
		this.sShareID = sShareID;
	}

	public VideoPlayUrlReq(long uUid, String sShareID, int iPlat)
	{
		this.uUid = uUid;
		this.sShareID = sShareID;
		this.iPlat = iPlat;
	}

	public VideoPlayUrlReq(long uUid, String sShareID, int iPlat, int iFromType)
	{
		this.uUid = uUid;
		this.sShareID = sShareID;
		this.iPlat = iPlat;
		this.iFromType = iFromType;
	}

	public VideoPlayUrlReq(long uUid, String sShareID, int iPlat, int iFromType, int iSpeed)
	{
		this.uUid = uUid;
		this.sShareID = sShareID;
		this.iPlat = iPlat;
		this.iFromType = iFromType;
		this.iSpeed = iSpeed;
	}

	public VideoPlayUrlReq(long uUid, String sShareID, int iPlat, int iFromType, int iSpeed, int iNetwork)
	{
		this.uUid = uUid;
		this.sShareID = sShareID;
		this.iPlat = iPlat;
		this.iFromType = iFromType;
		this.iSpeed = iSpeed;
		this.iNetwork = iNetwork;
	}

	public VideoPlayUrlReq(long uUid, String sShareID, int iPlat, int iFromType, int iSpeed, int iNetwork, int iOperator)
	{
		this.uUid = uUid;
		this.sShareID = sShareID;
		this.iPlat = iPlat;
		this.iFromType = iFromType;
		this.iSpeed = iSpeed;
		this.iNetwork = iNetwork;
		this.iOperator = iOperator;
	}

	public VideoPlayUrlReq(long uUid, String sShareID, int iPlat, int iFromType, int iSpeed, int iNetwork, int iOperator, String sDevice)
	{
		this.uUid = uUid;
		this.sShareID = sShareID;
		this.iPlat = iPlat;
		this.iFromType = iFromType;
		this.iSpeed = iSpeed;
		this.iNetwork = iNetwork;
		this.iOperator = iOperator;
		this.sDevice = sDevice;
	}

	public VideoPlayUrlReq(long uUid, String sShareID, int iPlat, int iFromType, int iSpeed, int iNetwork, int iOperator, String sDevice, int iType)
	{
		this.uUid = uUid;
		this.sShareID = sShareID;
		this.iPlat = iPlat;
		this.iFromType = iFromType;
		this.iSpeed = iSpeed;
		this.iNetwork = iNetwork;
		this.iOperator = iOperator;
		this.sDevice = sDevice;
		this.iType = iType;
	}

	/**
	 * Primitive fields are always written, so a default 0 still goes on the wire. Only a null
	 * sShareID or sDevice drops its tag.
	 */
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.uUid, 0);
		if (this.sShareID != null)
		{
			stream.write(this.sShareID, 1);
		}

		stream.write(this.iPlat, 2);
		stream.write(this.iFromType, 3);
		stream.write(this.iSpeed, 4);
		stream.write(this.iNetwork, 5);
		stream.write(this.iOperator, 6);
		if (this.sDevice != null)
		{
			stream.write(this.sDevice, 7);
		}

		stream.write(this.iType, 8);
	}

	/**
	 * Each primitive read is passed its current value as the default kind, and every tag is
	 * optional. A missing tag leaves that field unchanged, and a missing string becomes null.
	 */
	public void readFrom(JceInputStream stream)
	{
		this.uUid = stream.read(this.uUid, 0, false);
		this.sShareID = stream.readString(1, false);
		this.iPlat = stream.read(this.iPlat, 2, false);
		this.iFromType = stream.read(this.iFromType, 3, false);
		this.iSpeed = stream.read(this.iSpeed, 4, false);
		this.iNetwork = stream.read(this.iNetwork, 5, false);
		this.iOperator = stream.read(this.iOperator, 6, false);
		this.sDevice = stream.readString(7, false);
		this.iType = stream.read(this.iType, 8, false);
	}
}
