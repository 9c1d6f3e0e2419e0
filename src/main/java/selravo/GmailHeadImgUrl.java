package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wrapper for one head image URL at tag 0; used as the struct type at tag 14 of GetUserInfoRsp.
 */
public final class GmailHeadImgUrl extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String strHeadImgUrl;

    public GmailHeadImgUrl() {
        this.strHeadImgUrl = "";
    }

    public GmailHeadImgUrl(String strHeadImgUrl) {
        this.strHeadImgUrl = "";
        this.strHeadImgUrl = strHeadImgUrl;
    }

    /**
     * A null URL is omitted, so the struct is written with no fields.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.strHeadImgUrl != null) {
            _os.write(this.strHeadImgUrl, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.strHeadImgUrl = _is.readString(0, false);
    }
}
