package privovan;

/*
 * 启动页上报结果
 */
public final class WebAppAdSplashSelectReportRsp extends com.qq.taf.jce.JceStruct {

    /**
     * The tag numbers passed to write and read form the wire format, so they must match the peer's
     * definition and stay the same in writeTo and readFrom.
     */
    private static final long serialVersionUID = 0L;
    public int i32RetCode = 0;

    public WebAppAdSplashSelectReportRsp() {
    }

    public WebAppAdSplashSelectReportRsp(int i32RetCode) {
        this.i32RetCode = i32RetCode;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        _os.write(i32RetCode, 0);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // The field is optional, so a missing tag 0 keeps the current value, 0 by default.
        i32RetCode = _is.read(i32RetCode, 0, false);
    }
}
