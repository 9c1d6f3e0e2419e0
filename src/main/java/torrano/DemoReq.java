package torrano;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request with one long at tag 0; an absent tag on read keeps the current value, 0 by default.
 */
public final class DemoReq extends JceStruct {
    private static final long serialVersionUID = 0;
    
    public long req_value;

    public DemoReq() {
        this.req_value = 0L;
    }

    public DemoReq(long req_value) {
        this.req_value = 0L;
        this.req_value = req_value;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.req_value, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Passing the field itself as the default means a missing tag leaves the value unchanged.
        this.req_value = jceInputStream.read(this.req_value, 0, false);
    }
}
