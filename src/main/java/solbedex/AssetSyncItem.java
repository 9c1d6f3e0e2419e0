package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * One sync batch: an int sync type at tag 0 and the affected assets at tag 1.
 */
public final class AssetSyncItem extends JceStruct {

    /**
     * Never assigned or read here; emSyncType is read as a plain int.
     */
    static int cache_emSyncType;
    static ArrayList<AssetItem> cache_vctSyncList;
    private static final long serialVersionUID = 0L;
    public int emSyncType = 0;
    @Nullable
    public ArrayList<AssetItem> vctSyncList = null;

    public AssetSyncItem() {
    }

    public AssetSyncItem(int emSyncType) {
        this.emSyncType = emSyncType;
    }

    public AssetSyncItem(int emSyncType, ArrayList<AssetItem> vctSyncList) {
        this.emSyncType = emSyncType;
        this.vctSyncList = vctSyncList;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.emSyncType, 0);
        // A null list is omitted from the output and read back as null.
        if (null != this.vctSyncList) {
            stream.write(this.vctSyncList, 1);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.emSyncType = stream.read(this.emSyncType, 0, false);
        this.vctSyncList = (ArrayList) stream.read(cache_vctSyncList, 1, false);
    }

    static {
        // One sample AssetItem lets the reader infer the element type of tag 1.
        cache_vctSyncList = new ArrayList();
        AssetItem item = new AssetItem();
        cache_vctSyncList.add(item);
    }
}
