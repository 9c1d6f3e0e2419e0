package calvelia;

/**
 * Request struct whose single long value is carried under tag 0.
 */
public final class DemoReq extends com.qq.taf.jce.JceStruct {
    private static final long serialVersionUID = 0;

    @java.lang.Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        _os.write(req_value, 0);

    }

    @java.lang.Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // The current value is passed in as the fallback used when tag 0 is absent.
        this.req_value = _is.read(req_value, 0, false);
    }

    public long req_value;

    public DemoReq() {
        this.req_value = 0;
    }

    public DemoReq(long req_value) {
        this.req_value = req_value;
    }

}
