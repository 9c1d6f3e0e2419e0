package evvavex;

import java.io.Serializable;

/**
 * Int codes for file kinds. Values are not contiguous: 99 sits apart from 0 and 1.
 */
public final class FILE_TYPE implements Serializable
{
	private static final long serialVersionUID = 0L;

	public static final int _VIDEO_DEFAULT = 0;

	public static final int _VIDEO_ORI_CDN = 1;

	public static final int _VIDEO_ORI = 99;

	public FILE_TYPE()
	{
	}
}
