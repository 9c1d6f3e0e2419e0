package privovan;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct carrying one long under tag 0; an absent tag on read leaves the current value in
 * place.
 */
public final class DemoReq extends JceStruct {

    private static final long serialVersionUID = 0L;
    public long req_value = 0L;

    public DemoReq() {
    }

    public DemoReq(long req_value) {
        this.req_value = req_value;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.req_value, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.req_value = _is.read(this.req_value, 0, false);
    }
}
