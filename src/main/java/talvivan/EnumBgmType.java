package talvivan;

import java.io.Serializable;

/**
	伴奏类型
 **/
public final class EnumBgmType
	implements Serializable
{

    private static final long serialVersionUID = 0L;
	/**
	 * Values for KgPassThroughBgmInfo.emBgmType.
	 */
	public static final int _QQMUSIC_BGM = 0;	//QQ音乐作品
	public static final int _KG_ACCOMPANY_BGM = 1;	//KG伴奏
	public static final int _KG_UGC_BGM = 2;	//用户自建
}
