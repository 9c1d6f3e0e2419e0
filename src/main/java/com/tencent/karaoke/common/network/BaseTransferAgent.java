/*
 * A thin layer over TransferAgent that gives subclasses named hooks. Replies and errors are
 * forwarded to the notify methods, and a resend is a plain send of the same request.
 */
package com.tencent.karaoke.common.network;

/**
 * A transfer agent that hands replies and errors back to the engine, and can send a request again.
 */
public abstract class BaseTransferAgent extends TransferAgent {

    protected void onReply(NetworkConstants req, Response resp) {
        notifyRecvData(req, resp);
    }

    protected void onError(NetworkConstants req, int code, String msg) {
        notifyError(req, code, msg);
    }

    /**
     * Sends the request again on the default path.
     */
    protected void resend(NetworkConstants req) {
        send(req);
    }
}
