package prilavo;

import java.io.Serializable;

/**
 * Holds the main command 322 and the sub-command numbers 1 through 10 for each operation. These
 * values are shared with the peer, so an existing one must not be renumbered.
 */
public final class TRACK_HALL_CMD implements Serializable
{
	private static final long serialVersionUID = 0L;
	public static final int _MAIN_CMD_TRACK_HALL = 322;
	public static final int _CMD_TRACK_HALL_SVR_TRACKTAB_HEAD = 1;
	public static final int _CMD_TRACK_HALL_SVR_TRACKTAB_BODY = 2;
	public static final int _CMD_TRACK_HALL_SVR_RECTRACK_LIST = 3;
	public static final int _CMD_TRACK_HALL_SVR_FAVORITES_GET = 4;
	public static final int _CMD_TRACK_HALL_SVR_FAVORITES_SET = 5;
	public static final int _CMD_TRACK_HALL_SVR_SMART_BOX = 6;
	public static final int _CMD_TRACK_HALL_SVR_SEARCH = 7;
	public static final int _CMD_TRACK_HALL_SVR_GET_REC_TRACKLIST = 8;
	public static final int _CMD_TRACK_HALL_SVR_QQMUSIC_ILIKE_GET = 9;
	public static final int _CMD_TRACK_HALL_SVR_KG_UGCLIST_GET = 10;
}
