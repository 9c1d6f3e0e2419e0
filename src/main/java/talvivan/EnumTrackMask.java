package talvivan;

import java.io.Serializable;

/**
	曲子掩码
 **/
public final class EnumTrackMask
	implements Serializable
{

    private static final long serialVersionUID = 0L;
	/**
	 * Bit value 1 within a track mask field.
	 */
	public static final int _TRACK_STATE_INVALID = 1;	//曲子被删除
}
