package com.tencent.karaoke.common.network;

import android.support.annotation.Nullable;

public abstract class TransferAgent {

    @Nullable
    private TransferAgentCallback callback;


    /**
     * 设置请求结果回调
     */
    public final void setCallback(@Nullable TransferAgentCallback callback) {
        this.callback = callback;
    }


    protected final void notifyError(NetworkConstants req, int code, String msg) {
        // Read once into a local so a concurrent setCallback(null) cannot clear it between the
        // check and the call.
        TransferAgentCallback callback = this.callback;
        if (callback != null) {
            callback.onError(req, code, msg);
        }
    }


    protected final void notifyRecvData(NetworkConstants req, Response resp) {
        TransferAgentCallback callback = this.callback;
        if (callback != null) {
            callback.onRecvData(req, resp);
        }
    }


    public boolean send(NetworkConstants req) {
        // The default path always asks for compression.
        return sendRequest(req, true);
    }


    public abstract boolean sendRequest(NetworkConstants req, boolean compressed);
}
