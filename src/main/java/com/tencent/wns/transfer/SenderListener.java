package com.tencent.wns.transfer;

/**
 * Per-request callbacks, run on the TransferManager handler thread; their return values are
 * ignored there.
 */
public interface SenderListener {
    public boolean onReply(Request reqInfo, Response respInfo);

    public boolean onError(Request reqInfo, int errCode, String errMsg);
}
