package renvolin;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetProfileReq extends JceStruct {

    private static final long serialVersionUID = 0L;
    
    public long uiUid = 0;
    public long mask = 0;

    public GetProfileReq() {
    }

    public GetProfileReq(long uiUid) {
        this.uiUid = uiUid;
    }

    public GetProfileReq(long uiUid, long mask) {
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
        // Only the uid at tag 0 is required. A missing mask keeps its current value, which is 0 on
        // a fresh instance.
        this.uiUid = _is.read(this.uiUid, 0, true);
        this.mask = _is.read(this.mask, 1, false);
    }
}
