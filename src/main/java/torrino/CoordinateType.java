package torrino;

import java.io.Serializable;

/**
 * Values for AdPhoneInfo.coordtype.
 */
public final class CoordinateType implements Serializable
{
	private static final long serialVersionUID = 0L;

	public static final int _CoordinateTypeGCJ = 0;

	public static final int _CoordinateTypeWGS = 1;
}
