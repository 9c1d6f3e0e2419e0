package talvivan;

import java.io.Serializable;

/**
	模版类型
 **/
public final class EnumTemplateType
	implements Serializable
{

    private static final long serialVersionUID = 0L;
	/**
	 * Type codes 0 and 1 select custom or fixed video duration.
	 */
	public static final int _TYPE_CUSTOM_DURATION = 0;	//视频时长可定制
	public static final int _TYPE_FIXED_DURATION = 1;	//视频时长固定
}
