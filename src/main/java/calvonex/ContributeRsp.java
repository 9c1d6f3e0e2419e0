package calvonex;

/**
 * Wire struct for the reply to a contribute request; the result code is carried under tag 0.
 */
public final class ContributeRsp extends com.qq.taf.jce.JceStruct {
    private static final long serialVersionUID = 0;

    static int cache_eResult;

    @java.lang.Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        _os.write(eResult, 0);

    }

    @java.lang.Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // The current value is passed in as the fallback used when tag 0 is absent.
        this.eResult = _is.read(eResult, 0, false);
    }

    public int eResult;

    public ContributeRsp() {
        this.eResult = 0;
    }

    public ContributeRsp(int eResult) {
        this.eResult = eResult;
    }

}
