package privovan;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct carrying one int under tag 0; an absent tag on read keeps the current value.
 */
public final class DemoRsp extends JceStruct {

    private static final long serialVersionUID = 0L;
    public int rsp_value = 0;

    public DemoRsp() {
    }

    public DemoRsp(int rsp_value) {
        this.rsp_value = rsp_value;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.rsp_value, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.rsp_value = _is.read(this.rsp_value, 0, false);
    }
}
