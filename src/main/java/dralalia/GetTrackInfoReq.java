package dralalia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The static cache_emBgmType is never read here; emBgmType is decoded straight from its own
 * current value.
 */
public final class GetTrackInfoReq extends JceStruct {

    static int cache_emBgmType;

    private static final long serialVersionUID = 0L;

    public GetTrackInfoReq() {
    }

    public GetTrackInfoReq(String strTrackMid) {
        this.strTrackMid = strTrackMid;
    }

    public GetTrackInfoReq(String strTrackMid, int emBgmType) {
        this.strTrackMid = strTrackMid;
        this.emBgmType = emBgmType;
    }

    @Nullable
    public String strTrackMid = "";

    public int emBgmType = 0;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != strTrackMid) {
            jceOutputStream.write(strTrackMid, 0);
        }
        // Written unconditionally, so the default 0 is always sent explicitly.
        jceOutputStream.write(emBgmType, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        strTrackMid = jceInputStream.readString(0, false);
        emBgmType = jceInputStream.read(emBgmType, 1, false);
    }
}
