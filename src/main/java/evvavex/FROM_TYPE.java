package evvavex;

import java.io.Serializable;

/**
 * Int codes for where a play request comes from. 99 is set apart from 0 to 2.
 */
public final class FROM_TYPE implements Serializable
{
	private static final long serialVersionUID = 0L;

	public static final int _FROM_CILENT_PLAY = 0;

	public static final int _FROM_WX_PLAY = 1;

	public static final int _FROM_QZONE_PLAY = 2;

	public static final int _FROM_OTHER_PLAY = 99;

	public FROM_TYPE()
	{
	}
}
