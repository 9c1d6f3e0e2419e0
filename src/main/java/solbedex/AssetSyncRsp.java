package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Sync reply: failed ids at tag 0 and a reset flag at tag 1. The flag is always written, as false
 * by default.
 */
public final class AssetSyncRsp extends JceStruct {

    static ArrayList<String> cache_vctFailedList;
    private static final long serialVersionUID = 0L;
    @Nullable
    public ArrayList<String> vctFailedList = null;
    public boolean bDangerousResetAll = false;

    public AssetSyncRsp() {
    }

    public AssetSyncRsp(ArrayList<String> vctFailedList) {
        this.vctFailedList = vctFailedList;
    }

    public AssetSyncRsp(ArrayList<String> vctFailedList, boolean bDangerousResetAll) {
        this.vctFailedList = vctFailedList;
        this.bDangerousResetAll = bDangerousResetAll;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // A null list is omitted from the output, so readers cannot tell it apart from a missing
        // tag.
        if (null != this.vctFailedList) {
            stream.write(this.vctFailedList, 0);
        }

        stream.write(this.bDangerousResetAll, 1);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.vctFailedList = (ArrayList) stream.read(cache_vctFailedList, 0, false);
        // When tag 1 is absent, the current value of bDangerousResetAll is kept, which is false on
        // a fresh instance.
        this.bDangerousResetAll = stream.read(this.bDangerousResetAll, 1, false);
    }

    static {
        // One sample empty string marks tag 0 as a list of strings for the reader.
        cache_vctFailedList = new ArrayList();
        cache_vctFailedList.add("");
    }
}
