package torvavio;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Auth response keyed by tags 0, 1, 2, 10 and 11; renumbering any tag breaks decoding of data
 * written by the other side.
 */
public final class AuthRsp extends JceStruct {

    private static final long serialVersionUID = 0L;
    public int iResult = 0;
    @Nullable
    public String strOpenid = "";
    @Nullable
    public String strLoginQua = "";
    public long uiUin = 0L;
    public long uiUid = 0L;

    public AuthRsp() {
    }

    public AuthRsp(int iResult) {
        this.iResult = iResult;
    }

    public AuthRsp(int iResult, String strOpenid) {
        this.iResult = iResult;
        this.strOpenid = strOpenid;
    }

    public AuthRsp(int iResult, String strOpenid, String strLoginQua) {
        this.iResult = iResult;
        this.strOpenid = strOpenid;
        this.strLoginQua = strLoginQua;
    }

    public AuthRsp(int iResult, String strOpenid, String strLoginQua, long uiUin) {
        this.iResult = iResult;
        this.strOpenid = strOpenid;
        this.strLoginQua = strLoginQua;
        this.uiUin = uiUin;
    }

    public AuthRsp(int iResult, String strOpenid, String strLoginQua, long uiUin, long uiUid) {
        this.iResult = iResult;
        this.strOpenid = strOpenid;
        this.strLoginQua = strLoginQua;
        this.uiUin = uiUin;
        this.uiUid = uiUid;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(iResult, 0);
        // Null strings are skipped rather than written, so the reader sees them as absent tags.
        if (null != strOpenid) {
            _os.write(strOpenid, 1);
        }
        if (null != strLoginQua) {
            _os.write(strLoginQua, 2);
        }
        _os.write(uiUin, 10);
        _os.write(uiUid, 11);
    }

    public void readFrom(JceInputStream _is) {
        // Reads are all optional; missing tags keep the prior field value, except the strings.
        this.iResult = _is.read(this.iResult, 0, false);
        // readString takes no default, so an absent tag 1 or 2 sets the field to whatever the
        // stream returns for a missing tag, not to the old value.
        this.strOpenid = _is.readString(1, false);
        this.strLoginQua = _is.readString(2, false);
        this.uiUin = _is.read(this.uiUin, 10, false);
        this.uiUid = _is.read(this.uiUid, 11, false);
    }
}
