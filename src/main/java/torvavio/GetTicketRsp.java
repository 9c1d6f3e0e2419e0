package torvavio;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Ticket response; tag order here is 0 to 3 and must match the peer's definition.
 */
public final class GetTicketRsp extends JceStruct {

    private static final long serialVersionUID = 0L;
    public int iResult = 0;
    public long uiUid = 0L;
    @Nullable
    public String strTicket = "";
    public long uiExpireTime = 0L;

    public GetTicketRsp() {
    }

    public GetTicketRsp(int iResult) {
        this.iResult = iResult;
    }

    public GetTicketRsp(int iResult, long uiUid) {
        this.iResult = iResult;
        this.uiUid = uiUid;
    }

    public GetTicketRsp(int iResult, long uiUid, String strTicket) {
        this.iResult = iResult;
        this.uiUid = uiUid;
        this.strTicket = strTicket;
    }

    public GetTicketRsp(int iResult, long uiUid, String strTicket, long uiExpireTime) {
        this.iResult = iResult;
        this.uiUid = uiUid;
        this.strTicket = strTicket;
        this.uiExpireTime = uiExpireTime;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(iResult, 0);
        _os.write(uiUid, 1);
        // Only the ticket string is null-guarded; numeric fields are always written, even when
        // zero.
        if (null != strTicket) {
            _os.write(strTicket, 2);
        }
        _os.write(uiExpireTime, 3);
    }

    public void readFrom(JceInputStream _is) {
        // Each numeric read falls back to the current value, so decoding into a reused instance
        // keeps stale numbers for absent tags.
        this.iResult = _is.read(this.iResult, 0, false);
        this.uiUid = _is.read(this.uiUid, 1, false);
        this.strTicket = _is.readString(2, false);
        this.uiExpireTime = _is.read(this.uiExpireTime, 3, false);
    }
}
