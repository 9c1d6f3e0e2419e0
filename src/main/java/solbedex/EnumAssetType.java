package solbedex;

import java.io.Serializable;

/**
 * Int codes for AssetItem.emAssetType. No code is 0, so a default 0 matches none of them.
 */
public final class EnumAssetType implements Serializable {

    public static final int _ENUM_ASSET_TYPE_IMAGE = 1;
    public static final int _ENUM_ASSET_TYPE_VIDEO = 2;
    public static final int _ENUM_ASSET_TYPE_AUDIO = 3;
    public static final int _ENUM_ASSET_TYPE_UNKNOWN = 10000;
    private static final long serialVersionUID = 0L;
}
