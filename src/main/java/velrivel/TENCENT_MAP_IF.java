package velrivel;

import java.io.Serializable;

public final class TENCENT_MAP_IF implements Serializable {

	private static final long serialVersionUID = 0L;
	/**
	 * Interface command ids, assigned consecutively; the values must match what the server
	 * expects.
	 */
	public static final int _IF_LBS_TENCENT_MAP_SVR_GPS = 114132193;
	public static final int _IF_LBS_TENCENT_MAP_SVR_IP = 114132194;
	public static final int _IF_LBS_TENCENT_MAP_SVR_AD_TRANS = 114132195;
}
