package norlarex;

import java.io.Serializable;

public final class EmUgcModifyType implements Serializable {
	private static final long serialVersionUID = 0L;
	/**
	 * Each value is a distinct bit from 1 to 16384, so modifications combine with OR. For example,
	 * SET_PRIVATE|DEL = 33. Test one with AND against its value.
	 */
	public static final int _EM_MODIFY_TYPE_SET_PRIVATE = 1;
	public static final int _EM_MODIFY_TYPE_SET_PUBLIC = 2;
	public static final int _EM_MODIFY_TYPE_REPLACE_COVER = 4;
	public static final int _EM_MODIFY_TYPE_EDIT_NAME = 8;
	public static final int _EM_MODIFY_TYPE_EDIT_DESC = 16;
	public static final int _EM_MODIFY_TYPE_DEL = 32;
	public static final int _EM_MODIFY_TYPE_SAFETY_AUDIT = 64;
	public static final int _EM_MODIFY_TYPE_SET_FRIEND_SEE = 128;
	public static final int _EM_MODIFY_TYPE_SET_HAS_TRANSCODED = 256;
	public static final int _EM_MODIFY_TYPE_EDIT_HASHTAG = 512;
	public static final int _EM_MODIFY_TYPE_ALG_CONTENT_DETECT = 1024;
	public static final int _EM_MODITY_TYPE_UGC_MASK_SYNC_TO_KGE = 2048;
	public static final int _EM_MODIFY_TYPE_EDIT_VIDEO_SIZE = 4096;
	public static final int _EM_MODIFY_TYPE_EDIT_CONTENT_RATING = 8192;
	public static final int _EM_MODIFY_TYPE_SET_HAS_DYNAMIC_COVER = 16384;
}
