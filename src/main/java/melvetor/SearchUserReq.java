package melvetor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SearchUserReq extends JceStruct {

    private static final long serialVersionUID = 0L;

    public SearchUserReq() {
    }

    public SearchUserReq(String strSearchKey) {
        this.strSearchKey = strSearchKey;
    }

    public SearchUserReq(String strSearchKey, String strSearchID) {
        this.strSearchKey = strSearchKey;
        this.strSearchID = strSearchID;
    }

    public SearchUserReq(String strSearchKey, String strSearchID, byte[] vctPassback) {
        this.strSearchKey = strSearchKey;
        this.strSearchID = strSearchID;
        this.vctPassback = vctPassback;
    }

    @Nullable
    public String strSearchKey = "";

    @Nullable
    public String strSearchID = "";

    @Nullable
    public byte[] vctPassback = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null fields are skipped, so the peer sees the tag as absent rather than empty; readFrom
        // treats every tag as optional to match.
        if (null != strSearchKey) {
            jceOutputStream.write(strSearchKey, 0);
        }
        if (null != strSearchID) {
            jceOutputStream.write(strSearchID, 1);
        }
        if (null != vctPassback) {
            jceOutputStream.write(vctPassback, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        strSearchKey = jceInputStream.readString(0, false);
        strSearchID = jceInputStream.readString(1, false);

        // The static one-byte array only tells the stream the element type to decode; the returned
        // array is a new value, not this instance.
        vctPassback = jceInputStream.read(cache_vctPassback, 2, false);
    }

    /**
     * Shared by all instances, so it must never be mutated or handed out as data.
     */
    static byte[] cache_vctPassback;
    static {
        cache_vctPassback = new byte[1];
        cache_vctPassback[0] = 0;
    }
}
