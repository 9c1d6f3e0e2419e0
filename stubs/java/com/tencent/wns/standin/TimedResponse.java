// Stand-in for the WNS client SDK, whose IPC service and native library are not in the build:
// the answer to one timed request.
package com.tencent.wns.standin;

/**
 * wnsCode is the transport's result (0 when the server answered); bizCode is the server's.
 */
public class TimedResponse {
    private final int wnsCode;
    private final int bizCode;
    private final String errMsg;
    private final byte[] busiBuff;

    public TimedResponse(int wnsCode, int bizCode, String errMsg, byte[] busiBuff) {
        this.wnsCode = wnsCode;
        this.bizCode = bizCode;
        this.errMsg = errMsg;
        this.busiBuff = busiBuff;
    }

    public int getWnsCode() {
        return wnsCode;
    }

    public int getBizCode() {
        return bizCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public byte[] getBusiBuff() {
        return busiBuff;
    }

    /** Bodies are sent plain here. */
    public boolean isCompressed() {
        return false;
    }

    public boolean isEncrypted() {
        return false;
    }
}
