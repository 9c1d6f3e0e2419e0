package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps a client AssetConsumeReq at tag 0 for the server-side call.
 */
public final class AssetConsumeSvrReq extends JceStruct {

    static AssetConsumeReq cache_stClientReq;
    private static final long serialVersionUID = 0L;
    @Nullable
    public AssetConsumeReq stClientReq = null;

    public AssetConsumeSvrReq() {
    }

    public AssetConsumeSvrReq(AssetConsumeReq stClientReq) {
        this.stClientReq = stClientReq;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // A null inner request writes nothing, so the reader gets null back.
        if (null != this.stClientReq) {
            stream.write(this.stClientReq, 0);
        }

    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.stClientReq = (AssetConsumeReq) stream.read(cache_stClientReq, 0, false);
    }

    static {
        // Empty instance used only as a type template when reading tag 0.
        cache_stClientReq = new AssetConsumeReq();
    }
}
