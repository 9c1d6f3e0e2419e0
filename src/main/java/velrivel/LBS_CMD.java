package velrivel;

import java.io.Serializable;

/**
 * Command numbers for this service. The sub-commands 1 to 3 sit under the main command 320.
 */
public final class LBS_CMD implements Serializable {
	private static final long serialVersionUID = 0L;
	public static final int _CMD_LBS_SVR_AD_TRANS = 2;
	public static final int _CMD_LBS_SVR_BATCH_GEOHASH = 3;
	public static final int _CMD_LBS_SVR_GEO = 1;
	public static final int _MAIN_CMD_LBS = 320;
}
