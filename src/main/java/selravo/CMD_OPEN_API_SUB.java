package selravo;

import java.io.Serializable;

/**
 * Sub-command codes 32 to 40 for the open API; the numbers go on the wire, so an existing value
 * must never be changed or reused.
 */
public final class CMD_OPEN_API_SUB implements Serializable {
	public static final int _eCmdSubGetWeixinToken = 32;
	public static final int _eCmdSubRefreshToken = 33;
	public static final int _eCmdSubOpenidToUin = 34;
	public static final int _eCmdSubGetUserInfo = 35;
	public static final int _eCmdSubGetAppFriends = 36;
	public static final int _eCmdSubGetCircleFriends = 37;
	public static final int _eCmdSubGetFriendsInfo = 38;
	public static final int _eCmdSubGetFollowers = 39;
	public static final int _eCmdSubGetWeixinAccessToken = 40;
	private static final long serialVersionUID = 0L;
}
