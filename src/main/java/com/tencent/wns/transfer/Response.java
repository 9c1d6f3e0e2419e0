package com.tencent.wns.transfer;

import com.qq.taf.jce.JceStruct;

/**
 * Built by decodeResponse. body stays null in raw mode, for null data, or after a failed decode;
 * reportUnpackAccess relies on that.
 */
public class Response {


    public void setResultCode(int resultCode) {
        mResultCode = resultCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Response message code
     */
    private int mResultCode;
    /**
     * Optional, the error msg could be returned with response
     */
    private String errorMsg;
    /**
     * The wup packet the body was decoded from
     */
    private Object wupData;
    /**
     * Decoded jce struc body
     */
    private JceStruct body;
    private boolean needRetry;
    private boolean isFinal;

    public void setWupData(Object wupData) {
        this.wupData = wupData;
    }

    public JceStruct getBody() {
        return body;
    }

    public void setBody(JceStruct body) {
        this.body = body;
    }

    public void setNeedRetry(boolean needRetry) {
        this.needRetry = needRetry;
    }

    public void setFinal(boolean isFinal) {
        this.isFinal = isFinal;
    }

    public void setRawBytes(byte[] rawBytes) {
        this.rawBytes = rawBytes;
    }

    private byte[] rawBytes;
}
