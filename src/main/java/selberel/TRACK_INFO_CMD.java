package selberel;

import java.io.Serializable;

/**
 * Main command 321 with sub-commands 1 to 8; numbers must match the server and must not be reused.
 */
public final class TRACK_INFO_CMD implements Serializable {
	private static final long serialVersionUID = 0;
	public static final int _MAIN_CMD_TRACK_INFO = 321;
	public static final int _CMD_TRACK_INFO_SVR_TRACK_GET = 1;
	public static final int _CMD_TRACK_INFO_SVR_TOPIC_GET = 2;
	public static final int _CMD_TRACK_INFO_SVR_TOPIC_MID = 3;
	public static final int _CMD_TRACK_INFO_SVR_TOPIC_ID_LIST = 4;
	public static final int _CMD_TRACK_INFO_GET_TEMPLATE_INFO = 5;
    public static final int _CMD_TRACK_INFO_SVR_CHECK_TEXT_SAFETY = 6;
    public static final int _CMD_TRACK_INFO_SVR_GET_FONT_INFO = 7;
	/**
	 * get lyrics and motion list info
	 */
	public static final int _CMD_TRACK_INFO_SVR_LYRICS_MOTION = 8;
}
