package calvonex;

import android.support.annotation.Nullable;

/**
 * Wire struct for a contribute request; its only field is the UGC id, carried under tag 0.
 */
public final class ContributeReq extends com.qq.taf.jce.JceStruct {
    private static final long serialVersionUID = 0;

    @java.lang.Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        // A null id is left out of the stream rather than written, so the field is optional on the
        // wire.
        if (null != strUgcId) {
            _os.write(strUgcId, 0);
        }

    }

    @java.lang.Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        this.strUgcId = _is.readString(0, false);
    }

    @Nullable
    public java.lang.String strUgcId = "";

    public ContributeReq() {
        this.strUgcId = "";
    }

    public ContributeReq(java.lang.String strUgcId) {
        this.strUgcId = strUgcId;
    }

}
