package soldafen;

import java.io.Serializable;

/**
 * Values a feed's uFeedType field is compared against.
 */
public final class MsgFeedType implements Serializable
{
	private static final long serialVersionUID = 0L;
	public static final int _MsgFeedTypeLike = 1;
	public static final int _MsgFeedTypeFollow = 2;
}
