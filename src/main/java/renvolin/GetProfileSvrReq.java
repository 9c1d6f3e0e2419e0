package renvolin;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetProfileSvrReq extends JceStruct {

    private static final long serialVersionUID = 0L;
    
    public long uiUid = 0;
    public long mask = 0;

    public GetProfileSvrReq() {
    }

    public GetProfileSvrReq(long uiUid) {
        this.uiUid = uiUid;
    }

    public GetProfileSvrReq(long uiUid, long mask) {
        this.uiUid = uiUid;
        this.mask = mask;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uiUid, 0);
        _os.write(this.mask, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Same tag layout as GetProfileReq. The uid at tag 0 is required, and the mask at tag 1 is
        // optional and keeps its current value when absent.
        this.uiUid = _is.read(this.uiUid, 0, true);
        this.mask = _is.read(this.mask, 1, false);
    }
}
