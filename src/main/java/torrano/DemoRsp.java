package torrano;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Response with one int at tag 0; an absent tag on read keeps the current value.
 */
public final class DemoRsp extends JceStruct {
    private static final long serialVersionUID = 0;
    
    public int rsp_value;

    public DemoRsp() {
        this.rsp_value = 0;
    }

    public DemoRsp(int rsp_value) {
        this.rsp_value = 0;
        this.rsp_value = rsp_value;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.rsp_value, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A missing tag 0 leaves rsp_value as it was, 0 for a fresh instance.
        this.rsp_value = jceInputStream.read(this.rsp_value, 0, false);
    }
}
