package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Paged request keyed by strKey, using tags 0 to 3.
 */
public final class SmartBoxReq extends JceStruct {
    private static final long serialVersionUID = 0L;
    @Nullable
    public String strKey = "";
    public long uCurPage = 0;
    /**
     * 15 is the page size sent when the caller sets none. It is also kept on read when tag 2 is
     * absent.
     */
    public long uNumPerPage = 15;
    @Nullable
    public String strSearchId = "";

    public SmartBoxReq() {
    }

    public SmartBoxReq(String strKey) {
        this.strKey = strKey;
    }

    public SmartBoxReq(String strKey, long uCurPage) {
        this.strKey = strKey;
        this.uCurPage = uCurPage;
    }

    public SmartBoxReq(String strKey, long uCurPage, long uNumPerPage) {
        this.strKey = strKey;
        this.uCurPage = uCurPage;
        this.uNumPerPage = uNumPerPage;
    }

    public SmartBoxReq(String strKey, long uCurPage, long uNumPerPage, String strSearchId) {
        this.strKey = strKey;
        this.uCurPage = uCurPage;
        this.uNumPerPage = uNumPerPage;
        this.strSearchId = strSearchId;
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.strKey, 0);
        stream.write(this.uCurPage, 1);
        stream.write(this.uNumPerPage, 2);
        if(this.strSearchId != null) {
            stream.write(this.strSearchId, 3);
        }
    }

    /**
     * Only strKey is required on read. strSearchId is optional and is skipped on write when null.
     */
    public void readFrom(JceInputStream stream) {
        this.strKey = stream.readString(0, true);
        this.uCurPage = stream.read(this.uCurPage, 1, false);
        this.uNumPerPage = stream.read(this.uNumPerPage, 2, false);
        this.strSearchId = stream.readString(3, false);
    }
}
