package norlarex;

import java.io.Serializable;

public final class EmSortType implements Serializable {
	private static final long serialVersionUID = 0L;
	/**
	 * No value is 0, so an int left at its default matches neither order.
	 */
	public static final int _EM_SORT_BY_TIME_DESC = 1;
	public static final int _EM_SORT_BY_TIME_ASC = 2;
}
