package solbedex;

import java.io.Serializable;

/**
 * Int codes for AssetItem.emAssetSubType. 0 means none, and 10000 is the catch-all for unknown
 * subtypes.
 */
public final class EnumAssetSubType implements Serializable {

    public static final int _ENUM_ASSET_SUBTYPE_NONE = 0;
    public static final int _ENUM_ASSET_SUBTYPE_PH_PANORAMA = 1;
    public static final int _ENUM_ASSET_SUBTYPE_PH_HDR = 2;
    public static final int _ENUM_ASSET_SUBTYPE_PH_SCREEN = 3;
    public static final int _ENUM_ASSET_SUBTYPE_PH_LIVE = 4;
    /**
     * Kept well apart from the small codes, so new subtypes can be added below it.
     */
    public static final int _ENUM_ASSET_SUBTYPE_UNKNOWN = 10000;
    private static final long serialVersionUID = 0L;
}
