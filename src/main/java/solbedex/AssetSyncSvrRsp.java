package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps a client AssetSyncRsp at tag 0 for the server-side reply.
 */
public final class AssetSyncSvrRsp extends JceStruct {

    static AssetSyncRsp cache_stClientRsp;
    private static final long serialVersionUID = 0L;
    @Nullable
    public AssetSyncRsp stClientRsp = null;

    public AssetSyncSvrRsp() {
    }

    public AssetSyncSvrRsp(AssetSyncRsp stClientRsp) {
        this.stClientRsp = stClientRsp;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // A null inner response writes nothing, so the reader gets null back.
        if (null != this.stClientRsp) {
            stream.write(this.stClientRsp, 0);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.stClientRsp = (AssetSyncRsp) stream.read(cache_stClientRsp, 0, false);
    }

    static {
        // Empty instance used only as a type template when reading tag 0.
        cache_stClientRsp = new AssetSyncRsp();
    }
}
