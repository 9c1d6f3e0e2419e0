package selberel;

import java.io.Serializable;

/**
 * Int constants rather than an enum, so any int can be sent; values must match the peer.
 */
public final class TOPIC_ID_LIST_REQ_TYPE implements Serializable {
	private static final long serialVersionUID = 0;
	public static final int _TOPIC_ID_LIST_REQ_TYPE_IOS = 0;
	public static final int _TOPIC_ID_LIST_REQ_TYPE_ANDROID = 1;
}
