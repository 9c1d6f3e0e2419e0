package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Reply to a favorite change. Here eResult is optional, unlike in SearchRsp, so a missing tag 0
 * keeps the current value, which is 0 on a fresh object.
 */
public final class TrackFavoritesSetRsp extends JceStruct {
    private static final long serialVersionUID = 0L;
    static int cache_eResult;
    public int eResult = 0;
    @Nullable
    public String emErrorPrompt = "";

    public TrackFavoritesSetRsp() {
    }

    public TrackFavoritesSetRsp(int eResult) {
        this.eResult = eResult;
    }

    public TrackFavoritesSetRsp(int eResult, String emErrorPrompt) {
        this.eResult = eResult;
        this.emErrorPrompt = emErrorPrompt;
    }

    /**
     * A null emErrorPrompt is omitted from the stream.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.eResult, 0);
        if(this.emErrorPrompt != null) {
            stream.write(this.emErrorPrompt, 1);
        }
    }

    public void readFrom(JceInputStream stream) {
        this.eResult = stream.read(this.eResult, 0, false);
        this.emErrorPrompt = stream.readString(1, false);
    }
}
