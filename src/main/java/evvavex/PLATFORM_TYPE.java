package evvavex;

import java.io.Serializable;

/**
 * Int codes for platforms, numbered 0 to 3.
 */
public final class PLATFORM_TYPE implements Serializable
{
	private static final long serialVersionUID = 0L;

	public static final int _PLATFORM_IOS = 0;

	public static final int _PLATFORM_ANDRIOD = 1;

	public static final int _PLATFORM_PCFLASH = 2;

	public static final int _PLATFORM_PC = 3;

	public PLATFORM_TYPE()
	{
	}
}
