package selberel;

import java.io.Serializable;

public final class emFieldMask implements Serializable {
	private static final long serialVersionUID = 0L;
	/**
	 * Flags combine with OR, e.g. BASE|URL = 5. ALL is 0, not 7.
	 */
	public static final int _E_FIELD_ALL = 0;
	public static final int _E_FIELD_BASE = 1;
	public static final int _E_FIELD_EXT = 2;
	public static final int _E_FIELD_URL = 4;
}
