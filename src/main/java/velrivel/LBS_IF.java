package velrivel;

import java.io.Serializable;

/**
 * Interface ids that go with each sub-command in LBS_CMD. Keep the two classes paired.
 */
public final class LBS_IF implements Serializable {
	private static final long serialVersionUID = 0L;
	public static final int _IF_LBS_SVR_AD_TRANS = 114132196;
	public static final int _IF_LBS_SVR_BATCH_GEOHASH = 114000493;
	public static final int _IF_LBS_SVR_GEO = 114132191;
}
