package calvelia;

/**
 * Response struct whose single int value is carried under tag 0.
 */
public final class DemoRsp extends com.qq.taf.jce.JceStruct {
    private static final long serialVersionUID = 0;

    @java.lang.Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        _os.write(rsp_value, 0);

    }

    @java.lang.Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // The current value is passed in as the fallback used when tag 0 is absent.
        this.rsp_value = _is.read(rsp_value, 0, false);
    }

    public int rsp_value;

    public DemoRsp() {
        this.rsp_value = 0;
    }

    public DemoRsp(int rsp_value) {
        this.rsp_value = rsp_value;
    }

}
