package com.tencent.karaoke.common.network;

/**
 * 转发代理回调
 */
public interface TransferAgentCallback {

    /**
     * Reached via TransferAgent.notifyError with code and msg passed through unchanged.
     */
    void onError(NetworkConstants request, int code, String msg);

    void onRecvData(NetworkConstants request, Response response);
}
