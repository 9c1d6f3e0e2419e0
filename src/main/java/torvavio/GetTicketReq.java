package torvavio;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Ticket request with the key at tag 0 and the ticket type at tag 1.
 */
public final class GetTicketReq extends JceStruct {

    private static final long serialVersionUID = 0L;
    @Nullable
    public String strExkey = "";
    public int iTicketType = 0;

    public GetTicketReq() {
    }

    public GetTicketReq(String strExkey) {
        this.strExkey = strExkey;
    }

    public GetTicketReq(String strExkey, int iTicketType) {
        this.strExkey = strExkey;
        this.iTicketType = iTicketType;
    }

    public void writeTo(JceOutputStream _os) {
        // Skipping a null key means the receiver cannot tell null from a missing field.
        if (null != strExkey) {
            _os.write(strExkey, 0);
        }
        _os.write(iTicketType, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.strExkey = _is.readString(0, false);
        this.iTicketType = _is.read(this.iTicketType, 1, false);
    }
}
