package selberel;

import java.io.Serializable;

/**
 * Interface ids paired by name with TRACK_INFO_CMD sub-commands; they are not sequential, so each
 * must be copied exactly.
 */
public final class TRACK_INFO_IF implements Serializable {
	private static final long serialVersionUID = 0;
	public static final int _IF_TRACK_INFO_SVR_TRACK_GET = 114132285;
	public static final int _IF_TRACK_INFO_SVR_TOPIC_GET = 114132286;
	public static final int _IF_TRACK_INFO_SVR_TOPIC_MID = 114000426;
	public static final int _IF_TRACK_INFO_SVR_TOPIC_ID_LIST = 115000790;
	public static final int _IF_TRACK_INFO_SVR_GET_TEMPLATE_INFO = 129000472;
	public static final int _IF_TRACK_INFO_SVR_CHECK_TEXT_SAFETY = 129300044;
    public static final int _IF_TRACK_INFO_SVR_GET_FONT_INFO = 129300061;
	public static final int _IF_TRACK_INFO_SVR_LYRICS_MOTION = 129400033;
}
