package soldafen;

import java.io.Serializable;

/**
 * 展示类型
 */
public final class EmDisplayType implements Serializable {

	/**
	 * The codes start at 1, so a field left at 0 matches neither display type.
	 */
	private static final long serialVersionUID = 0L;
	/**
	 * 展示在Feed流
	 */
	public static final int _DISPLAY_TYPE_FEED = 0x1;
	/**
	 * 展示在瀑布流
	 */
	public static final int _DISPLAY_TYPE_FALL = 0x2;
}
