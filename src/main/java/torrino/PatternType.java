package torrino;

import java.io.Serializable;

/**
 * Ad pattern codes; zero means unknown.
 */
public final class PatternType implements Serializable
{
	private static final long serialVersionUID = 0L;

	public static final int _PatternTypeUnknown = 0;

	public static final int _PatternTypePicture = 1;
}
