package selberel;

import java.io.Serializable;

/**
 * Single interface id constant, kept in its own holder class.
 */
public final class TRACK_URL_SERVICE_IF implements Serializable {
	private static final long serialVersionUID = 0;
	public static final int _IF_TRACK_URL_SERVICE = 1306;
}
