package solbedex;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Type pair holding values from EnumAssetType at tag 0 and EnumAssetSubType at tag 1. Both are
 * plain ints, so values outside those lists are not rejected.
 */
public final class AssetTypeInfo extends JceStruct {

    /**
     * Never assigned or read here.
     */
    static int cache_emAssetSubType;
    static int cache_emAssetType;
    private static final long serialVersionUID = 0L;
    public int emAssetType = 0;
    public int emAssetSubType = 0;

    public AssetTypeInfo() {
    }

    public AssetTypeInfo(int emAssetType) {
        this.emAssetType = emAssetType;
    }

    public AssetTypeInfo(int emAssetType, int emAssetSubType) {
        this.emAssetType = emAssetType;
        this.emAssetSubType = emAssetSubType;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.emAssetType, 0);
        stream.write(this.emAssetSubType, 1);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Absent tags keep the current values, which are 0 on a fresh instance.
        this.emAssetType = stream.read(this.emAssetType, 0, false);
        this.emAssetSubType = stream.read(this.emAssetSubType, 1, false);
    }
}
