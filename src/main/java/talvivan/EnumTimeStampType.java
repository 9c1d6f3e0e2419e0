package talvivan;

import java.io.Serializable;

public final class EnumTimeStampType
	implements Serializable
{

    private static final long serialVersionUID = 0L;
	/**
	 * States which time base lyric timestamps use.
	 */
	public static final int _TIME_STAMP_TYPE_TRANS = 0;	//前端歌词时间戳
	public static final int _TIME_STAMP_TYPE_QRC = 1;	//qrc歌词时间戳
}
