package torvavio;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Web ticket record with uid at tag 0, session at tag 1 and two times at tags 2 and 3.
 */
public final class WebTicket extends JceStruct {

    private static final long serialVersionUID = 0L;
    public long uiUid = 0L;
    @Nullable
    public String strSession = "";
    public long uiCreateTime = 0L;
    public long uiRenewalTime = 0L;

    public WebTicket() {
    }

    public WebTicket(long uiUid) {
        this.uiUid = uiUid;
    }

    public WebTicket(long uiUid, String strSession) {
        this.uiUid = uiUid;
        this.strSession = strSession;
    }

    public WebTicket(long uiUid, String strSession, long uiCreateTime) {
        this.uiUid = uiUid;
        this.strSession = strSession;
        this.uiCreateTime = uiCreateTime;
    }

    public WebTicket(long uiUid, String strSession, long uiCreateTime, long uiRenewalTime) {
        this.uiUid = uiUid;
        this.strSession = strSession;
        this.uiCreateTime = uiCreateTime;
        this.uiRenewalTime = uiRenewalTime;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(uiUid, 0);
        // A null session is not written, so a decoded copy gets the missing-tag result instead.
        if (null != strSession) {
            _os.write(strSession, 1);
        }
        _os.write(uiCreateTime, 2);
        _os.write(uiRenewalTime, 3);
    }

    public void readFrom(JceInputStream _is) {
        // Numeric fields keep their current values when the matching tag is absent, so a reused
        // instance can carry old data forward.
        this.uiUid = _is.read(this.uiUid, 0, false);
        this.strSession = _is.readString(1, false);
        this.uiCreateTime = _is.read(this.uiCreateTime, 2, false);
        this.uiRenewalTime = _is.read(this.uiRenewalTime, 3, false);
    }
}
