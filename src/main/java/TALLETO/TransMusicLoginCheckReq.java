package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TransMusicLoginCheckReq extends JceStruct {
    private static final long serialVersionUID = 0;
    @Nullable
    public String strMusicId = "";
    @Nullable
    public String strMusicKey = "";
    public long uMusicPcClient = 0;

    public TransMusicLoginCheckReq() {
    }

    public TransMusicLoginCheckReq(String strMusicId) {
        this.strMusicId = strMusicId;
    }

    public TransMusicLoginCheckReq(String strMusicId, String strMusicKey) {
        this.strMusicId = strMusicId;
        this.strMusicKey = strMusicKey;
    }

    public TransMusicLoginCheckReq(String strMusicId, String strMusicKey, long uMusicPcClient) {
        this.strMusicId = strMusicId;
        this.strMusicKey = strMusicKey;
        this.uMusicPcClient = uMusicPcClient;
    }

    /**
     * Tags 0 and 1 are written only when non-null, so a null id or key is simply absent on the
     * wire and reads back as null. Tag 2 is always written.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.strMusicId) {
            _os.write(this.strMusicId, 0);
        }
        if (null != this.strMusicKey) {
            _os.write(this.strMusicKey, 1);
        }
        _os.write(this.uMusicPcClient, 2);
    }

    public void readFrom(JceInputStream _is) {
        // All three tags are optional here, so a missing id or key leaves the field null rather
        // than failing the read.
        this.strMusicId = _is.readString(0, false);
        this.strMusicKey = _is.readString(1, false);
        this.uMusicPcClient = _is.read(this.uMusicPcClient, 2, false);
    }
}
