package dralalia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetTrackUgcListReq extends JceStruct {

    static int cache_emBgmType;

    static int cache_uSortType;

    private static final long serialVersionUID = 0L;

    public GetTrackUgcListReq() {
    }

    public GetTrackUgcListReq(String strTrackMid) {
        this.strTrackMid = strTrackMid;
    }

    public GetTrackUgcListReq(String strTrackMid, byte[] vctPassback) {
        this.strTrackMid = strTrackMid;
        this.vctPassback = vctPassback;
    }

    public GetTrackUgcListReq(String strTrackMid, byte[] vctPassback, int uSortType) {
        this.strTrackMid = strTrackMid;
        this.vctPassback = vctPassback;
        this.uSortType = uSortType;
    }

    public GetTrackUgcListReq(String strTrackMid, byte[] vctPassback, int uSortType, int emBgmType) {
        this.strTrackMid = strTrackMid;
        this.vctPassback = vctPassback;
        this.uSortType = uSortType;
        this.emBgmType = emBgmType;
    }

    @Nullable
    public String strTrackMid = "";

    @Nullable
    public byte[] vctPassback = null;

    /**
     * Defaults to 1, so a request built without a sort type still sends 1 at tag 2.
     */
    public int uSortType = 1;

    public int emBgmType = 0;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != strTrackMid) {
            jceOutputStream.write(strTrackMid, 0);
        }
        if (null != vctPassback) {
            jceOutputStream.write(vctPassback, 1);
        }
        // Both ints are written every time, even at their defaults, so the peer always receives
        // tags 2 and 3.
        jceOutputStream.write(uSortType, 2);
        jceOutputStream.write(emBgmType, 3);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        strTrackMid = jceInputStream.readString(0, false);
        // Passback is opaque bytes returned by an earlier response; null leaves tag 1 off the wire
        // entirely.
        vctPassback = jceInputStream.read(cache_vctPassback, 1, false);
        // Passing the current value as the default means an absent tag keeps whatever was set
        // before reading.
        uSortType = jceInputStream.read(uSortType, 2, false);
        emBgmType = jceInputStream.read(emBgmType, 3, false);
    }

    static byte[] cache_vctPassback;
    static {
        cache_vctPassback = new byte[1];
        cache_vctPassback[0] = 0;
    }
}
