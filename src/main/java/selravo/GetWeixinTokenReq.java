package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request carrying a single code at tag 0.
 */
public final class GetWeixinTokenReq extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String strCode;

    public GetWeixinTokenReq() {
        this.strCode = "";
    }

    public GetWeixinTokenReq(String strCode) {
        this.strCode = "";
        this.strCode = strCode;
    }

    /**
     * A null code writes nothing, leaving an empty message on the wire.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.strCode != null) {
            _os.write(this.strCode, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.strCode = _is.readString(0, false);
    }
}
