package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TransMusicGetWxAccessKeyRsp
        extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String strOpenid = "";
    @Nullable
    public String strAccessKey = "";
    @Nullable
    public String strRefreshToken = "";
    public int iRspCode = 0;
    @Nullable
    public String strRspCodeDesc = "";

    public TransMusicGetWxAccessKeyRsp() {
    }

    public TransMusicGetWxAccessKeyRsp(String strOpenid) {
        this.strOpenid = strOpenid;
    }

    public TransMusicGetWxAccessKeyRsp(String strOpenid, String strAccessKey) {
        this.strOpenid = strOpenid;
        this.strAccessKey = strAccessKey;
    }

    public TransMusicGetWxAccessKeyRsp(String strOpenid, String strAccessKey, String strRefreshToken) {
        this.strOpenid = strOpenid;
        this.strAccessKey = strAccessKey;
        this.strRefreshToken = strRefreshToken;
    }

    public TransMusicGetWxAccessKeyRsp(String strOpenid, String strAccessKey, String strRefreshToken, int iRspCode) {
        this.strOpenid = strOpenid;
        this.strAccessKey = strAccessKey;
        this.strRefreshToken = strRefreshToken;
        this.iRspCode = iRspCode;
    }

    public TransMusicGetWxAccessKeyRsp(String strOpenid, String strAccessKey, String strRefreshToken, int iRspCode, String strRspCodeDesc) {
        this.strOpenid = strOpenid;
        this.strAccessKey = strAccessKey;
        this.strRefreshToken = strRefreshToken;
        this.iRspCode = iRspCode;
        this.strRspCodeDesc = strRspCodeDesc;
    }

    /**
     * Tag 3 is not used: iRspCode is tag 4 and strRspCodeDesc is tag 5. Renumbering them would
     * break decoding on the peer, which matches by tag.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.strOpenid) {
            _os.write(this.strOpenid, 0);
        }
        if (null != this.strAccessKey) {
            _os.write(this.strAccessKey, 1);
        }
        if (null != this.strRefreshToken) {
            _os.write(this.strRefreshToken, 2);
        }
        // iRspCode is always written, even when it is 0.
        _os.write(this.iRspCode, 4);
        if (null != this.strRspCodeDesc) {
            _os.write(this.strRspCodeDesc, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // All reads are optional. When tag 4 is absent, iRspCode keeps its current value.
        this.strOpenid = _is.readString(0, false);
        this.strAccessKey = _is.readString(1, false);
        this.strRefreshToken = _is.readString(2, false);
        this.iRspCode = _is.read(this.iRspCode, 4, false);
        this.strRspCodeDesc = _is.readString(5, false);
    }
}
