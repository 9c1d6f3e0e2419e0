package com.tencent.intoo.common.business;

import com.qq.taf.jce.JceStruct;
import com.tencent.base.os.network.NetworkUtil;
import com.tencent.intoo.common.business.initial.AppRuntime;
import com.tencent.karaoke.common.network.NetworkConstants;
import com.tencent.karaoke.common.network.Response;
import com.tencent.karaoke.common.network.SenderListener;
import com.tencent.karaoke.common.network.SenderManager;

/**
 * Holds a single listener, so a second sendRequest replaces it and later replies to the first
 * request reach the newer listener.
 */
public class SimpleBusiness implements SenderListener {
    public interface OnWnsListener {
        void onReply(NetworkConstants req, Response rsp);
        void onError(NetworkConstants req, int errCode, String errMsg);
    }

    private final SenderManager sender;
    private OnWnsListener listener;

    public SimpleBusiness() {
        this(AppRuntime.INSTANCE.getSenderManager());
    }

    public SimpleBusiness(SenderManager sender) {
        this.sender = sender;
    }

    @Override
    public boolean onReply(NetworkConstants req, Response rsp) {
        // With no listener the reply is not handled.
        if (listener == null) {
            return false;
        }
        // Non-zero result codes go through onError, so the listener sees them only as errors.
        if (rsp.getResultCode() == 0) {
            listener.onReply(req, rsp);
            return true;
        } else {
            return onError(req, rsp.getResultCode(), rsp.getResultMessage());
        }
    }

    @Override
    public boolean onError(NetworkConstants req, int errCode, String errMsg) {
        if (listener != null) {
            listener.onError(req, errCode, errMsg);
        }
        return false;
    }

    public void sendRequest(BusinessRequest req, OnWnsListener listener) {
        // A null request or listener is ignored and no callback fires.
        if (req == null || listener == null) {
            return;
        }
        this.listener = listener;

        // When offline nothing is sent; the listener gets -602 at once, on the calling thread.
        if (NetworkUtil.isAvailable()) {
            sender.sendData(req, this);
        } else {
            this.listener.onError(req, -602, "网络不可用, 请检查网络设置");
        }
    }

    @SuppressWarnings({"unchecked"})
    public void sendRequest(String cmd, JceStruct req, String uid, OnWnsListener listener) {
        // A leading "yp." is stripped, so prefixed and bare command names both work.
        BusinessRequest br = new BusinessRequest<>(BusinessRequest.stripPrefix(cmd), uid);
        br.jceRequest = req;

        sendRequest(br, listener);
    }

    @SuppressWarnings({"unchecked"})
    public void sendRequestWithTimeout(String cmd, JceStruct req, String uid, int timeout, OnWnsListener listener) {
        BusinessRequest<JceStruct> br = new BusinessRequest<>(BusinessRequest.stripPrefix(cmd), uid);
        br.setTimeout(timeout);
        br.jceRequest = req;

        sendRequest(br, listener);
    }
}
