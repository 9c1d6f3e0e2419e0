package evvavex;

import java.io.Serializable;

/**
 * Int codes for network kinds. They start at 1, so 0 is not one of them.
 */
public final class NETWORK_TYPE implements Serializable
{
	private static final long serialVersionUID = 0L;

	public static final int _NW_WIFI = 1;

	public static final int _NW_2G = 2;

	public static final int _NW_3G = 3;

	public static final int _NW_4G = 4;

	public NETWORK_TYPE()
	{
	}
}
