package solbedex;

import java.io.Serializable;

/**
 * Values for AssetClassReq.emType: normal, recommended and user-custom class lists.
 */
public final class AssetClassType implements Serializable {
	public static final int _ENUM_CLASS_TYPE_NORMAL = 0;
	public static final int _ENUM_CLASS_TYPE_REC = 1;
	public static final int _ENUM_CLASS_TYPE_USER_CUSTOM = 2;
	private static final long serialVersionUID = 0L;
}
