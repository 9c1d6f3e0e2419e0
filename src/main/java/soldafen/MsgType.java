package soldafen;

import java.io.Serializable;

/**
 * Message kind codes, compared with MsgServer.uMsgType. 0 means unknown, and _MsgTypeMax sets the
 * upper bound at 63.
 */
public final class MsgType implements Serializable
{
	private static final long serialVersionUID = 0L;
	public static final int _MsgTypeUnknown = 0;
	public static final int _MsgTypeFollow = 1;
	public static final int _MsgTypeComment = 2;
	public static final int _MsgTypeReply = 3;
	public static final int _MsgTypeLike = 4;
	public static final int _MsgTypeNewUgc = 5;
	public static final int _MsgTypeMayKnowJoin = 6;
	public static final int _MsgTypeSysMsg = 7;
	public static final int _MsgTypeMax = 63;
}
