package torvavio;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Openkey response carrying id, key and expiry at tags 0, 1 and 2.
 */
public final class OpenkeyRsp extends JceStruct {

    private static final long serialVersionUID = 0L;
    @Nullable
    public String strOpenid = "";
    @Nullable
    public String strOpenkey = "";
    public long uiExpireTime = 0L;

    public OpenkeyRsp() {
    }

    public OpenkeyRsp(String strOpenid) {
        this.strOpenid = strOpenid;
    }

    public OpenkeyRsp(String strOpenid, String strOpenkey) {
        this.strOpenid = strOpenid;
        this.strOpenkey = strOpenkey;
    }

    public OpenkeyRsp(String strOpenid, String strOpenkey, long uiExpireTime) {
        this.strOpenid = strOpenid;
        this.strOpenkey = strOpenkey;
        this.uiExpireTime = uiExpireTime;
    }

    public void writeTo(JceOutputStream _os) {
        // Both strings are omitted when null, so a round trip turns null into an absent tag.
        if (null != strOpenid) {
            _os.write(strOpenid, 0);
        }
        if (null != strOpenkey) {
            _os.write(strOpenkey, 1);
        }
        _os.write(uiExpireTime, 2);
    }

    public void readFrom(JceInputStream _is) {
        this.strOpenid = _is.readString(0, false);
        this.strOpenkey = _is.readString(1, false);
        // Expiry keeps its previous value when tag 2 is missing from the stream.
        this.uiExpireTime = _is.read(this.uiExpireTime, 2, false);
    }
}
