package torrino;

import java.io.Serializable;

/**
 * Values for AdPhoneInfo.muidtype; zero marks an unknown id type.
 */
public final class DeviceIdType implements Serializable
{
	private static final long serialVersionUID = 0L;

	public static final int _kDeviceIdTypeUnknown = 0;

	public static final int _kDeviceIdTypeImei = 1;

	public static final int _kDeviceIdTypeIfa = 2;

	public static final int _kDeviceIdTypeMac = 3;
}
