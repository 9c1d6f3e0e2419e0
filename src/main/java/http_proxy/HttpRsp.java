package http_proxy;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Jce response struct. Tags 0 to 2 must match between writeTo and readFrom.
 */
public final class HttpRsp extends JceStruct {
    private static final long serialVersionUID = 0;
    @Nullable
    public String strContent = "";
    public int iResult = 0;
    public int iHttpCode = 0;

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iResult, 0);
        _os.write(this.iHttpCode, 1);
        // A null strContent is left out of the output, which is why readFrom reads tag 2 as
        // optional.
        String content = this.strContent;
        if (content != null) {
            _os.write(content, 2);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // Optional int reads keep the current field value when a tag is absent, so a new instance
        // falls back to 0.
        this.iResult = _is.read(this.iResult, 0, false);
        this.iHttpCode = _is.read(this.iHttpCode, 1, false);
        this.strContent = _is.readString(2, false);
    }

    public HttpRsp() {
    }

    public HttpRsp(int iResult) {
        this.iResult = iResult;
    }

    public HttpRsp(int iResult, int iHttpCode) {
        this.iResult = iResult;
        this.iHttpCode = iHttpCode;
    }

    public HttpRsp(int iResult, int iHttpCode, String strContent) {
        this.iResult = iResult;
        this.iHttpCode = iHttpCode;
        this.strContent = strContent;
    }
}
