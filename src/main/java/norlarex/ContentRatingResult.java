package norlarex;

import java.io.Serializable;

public final class ContentRatingResult implements Serializable {
	private static final long serialVersionUID = 0L;
	/**
	 * 0 is the unset int default. Ratings rise from LOW = 1 to EXCELENT = 4.
	 */
	public static final int _CONTENT_RATING_DEFAULT = 0;
	public static final int _CONTENT_RATING_LOW = 1;
	public static final int _CONTENT_RATING_NORMAL = 2;
	public static final int _CONTENT_RATING_GOOD = 3;
	public static final int _CONTENT_RATING_EXCELENT = 4;
}
