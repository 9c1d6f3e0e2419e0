package soldafen;

import java.io.Serializable;

/**
 * Status codes for a message, numbered 0 to 4, with 0 meaning normal.
 */
public final class MsgStatus implements Serializable
{
	private static final long serialVersionUID = 0L;
	public static final int _MsgStatusNormal = 0;
	public static final int _MsgStatusDelete = 1;
	public static final int _MsgStatusSafetyHit = 2;
	public static final int _MsgStatusPrivate = 3;
	public static final int _MsgStatusFriendOnly = 4;
}
