package com.tencent.intoo.common.business;

import com.qq.taf.jce.JceStruct;
import com.tencent.base.os.network.NetworkUtil;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.business.initial.AppRuntime;
import com.tencent.karaoke.common.network.NetworkConstants;
import com.tencent.karaoke.common.network.Response;
import com.tencent.karaoke.common.network.SenderListener;
import com.tencent.karaoke.common.network.SenderManager;

import java.lang.ref.WeakReference;

/**
 * 业务处理类
 *         <p>
 *         Base业务封装类
 *         如果是单包请求可以使用
 *         {@linkplain #sendRequest(BusinessRequest, ICallBack)}方法
 *         <p>
 *         如果ProxyCallback使用弱引用请使用
 *         {@linkplain #sendWeakRequest(WeakReference, WeakReference)}方法
 */
public class BusinessBase implements SenderListener {
    private final SenderManager sender;

    public BusinessBase() {
        this(AppRuntime.INSTANCE.getSenderManager());
    }

    public BusinessBase(SenderManager sender) {
        this.sender = sender;
    }

    @Override
    public boolean onReply(NetworkConstants req, Response rsp) {
        // Dispatches to the listener stored on the request; always reports the reply as unhandled.
        SenderListener listener = req.getListener();
        if (listener != null) {
            listener.onReply(req, rsp);
        }

        return false;
    }

    @Override
    public boolean onError(NetworkConstants req, int errCode, String errMsg) {
        SenderListener listener = req.getListener();
        if (listener != null) {
            listener.onError(req, errCode, errMsg);
        }
        return false;
    }

    protected static <T> WeakReference<T> toWeakReference(T t) {
        return new WeakReference<>(t);
    }

    /**
     * 发送弱引用请求
     *
     * @param weakRequest      弱引用{@link BusinessRequest}
     * @param weakProxyCallBak 弱引用代理回调
     */
    public void sendWeakRequest(final WeakReference<? extends BusinessRequest> weakRequest,
                                final WeakReference<? extends ICallBack> weakProxyCallBak) {
        // Both references are read once; if either has been collected the request is dropped with
        // only a log line.
        final BusinessRequest request = weakRequest.get();
        final ICallBack callback = weakProxyCallBak.get();
        if (request == null || callback == null) {
            LogUtil.e("BusinessBase", "sendData. req=" + weakRequest + ", cb=" + weakProxyCallBak +
                    ", request=" + request + ", callback=" + callback);
            return;
        }
        // The request also holds the callback weakly, so a collected callback just gets no result.
        request.setWeakCallback(toWeakReference(callback));
        if (NetworkUtil.isAvailable()) {
            // The request is its own listener, so BusinessRequest.onReply and onError deliver the
            // result.
            sender.sendData(request, request);
        } else {
            // Offline errors take the same path as server errors and reach the callback
            // synchronously.
            request.onError(request, -602, "网络不可用, 请检查网络设置");
        }
    }

    public void sendRequest(BusinessRequest request, ICallBack<? extends JceStruct> proxyCallBak) {
        if (request == null || proxyCallBak == null) {
            return;
        }

        // Held strongly until the first reply, after which onReply clears it.
        request.setCallback(proxyCallBak);

        if (NetworkUtil.isAvailable()) {
            sender.sendData(request, request);
        } else {
            request.onError(request, -602, "网络不可用, 请检查网络设置");
        }
    }
}
