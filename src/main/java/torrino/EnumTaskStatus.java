package torrino;

import java.io.Serializable;

/**
 * Task progress states, starting at one rather than zero.
 */
public final class EnumTaskStatus implements Serializable
{
	private static final long serialVersionUID = 0L;

	public static final int _StateInit = 1;

	public static final int _StateDown = 2;

	public static final int _StateGetAward = 3;
}
