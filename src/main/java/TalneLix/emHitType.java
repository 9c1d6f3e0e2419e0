package TalneLix;

import java.io.Serializable;

/**
 * Plain int constants. 0 is the no-hit value, and the values from 0 to 20 run without gaps, so one
 * missing from this class would come in as a bare int.
 */
public final class emHitType implements Serializable {
    public static final int _HITTYPE_DELETE = 1;
    public static final int _HITTYPE_DENGTA = 20;
    public static final int _HITTYPE_FORBIDOPT = 8;
    public static final int _HITTYPE_FORBIDOPT_OPEN = 9;
    public static final int _HITTYPE_FORBID_MUSIC_CHAT = 18;
    public static final int _HITTYPE_FORBID_TAGET = 16;
    public static final int _HITTYPE_FRE_CONTROL = 11;
    public static final int _HITTYPE_FROZEN = 6;
    public static final int _HITTYPE_FROZEN_OPEN = 7;
    public static final int _HITTYPE_ILLEGAL = 2;
    public static final int _HITTYPE_IP_CONTROL = 14;
    public static final int _HITTYPE_MV_ILLEGAL = 13;
    public static final int _HITTYPE_NEEDOTHER = 10;
    public static final int _HITTYPE_NO_HOT = 17;
    public static final int _HITTYPE_OK = 0;
    public static final int _HITTYPE_ONLYFRIEND = 4;
    public static final int _HITTYPE_ONLYOWN = 3;
    public static final int _HITTYPE_ONLY_OPEN = 5;
    public static final int _HITTYPE_VALIDATE = 15;
    public static final int _HITTYPE_WECHAT_BLACK = 19;
    public static final int _HITTYPE_WORD_ILLEGAL = 12;
    private static final long serialVersionUID = 0;
}
