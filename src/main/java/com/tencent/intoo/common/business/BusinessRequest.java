package com.tencent.intoo.common.business;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.qq.taf.jce.JceStruct;
import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;
import com.tencent.karaoke.common.network.ErrorListener;
import com.tencent.karaoke.common.network.NetworkConstants;
import com.tencent.karaoke.common.network.Response;
import com.tencent.karaoke.common.network.SenderListener;

import java.lang.ref.WeakReference;

/**
 * A request that is its own reply and error listener; results go to a strong callback, or to the
 * weak one if none is set.
 */
public class BusinessRequest<T extends JceStruct> extends NetworkConstants implements ErrorListener, SenderListener {
    private ICallBack<T> callback;
    private WeakReference<ICallBack> weakCallback;
    private boolean allowEmptyBody = false;

    /**
     * 构建业务请求
     *
     * @param cmd 命令字
     * @param uid 请求用户id
     */
    public BusinessRequest(String cmd, String uid) {
        super(cmd, uid);
        // Wrapped in a WeakReference, so this registration does not itself keep the request
        // reachable.
        setErrorListener(new WeakReference<ErrorListener>(this));
        setListener(this);
    }

    public void setAllowEmptyBody(boolean allowEmptyBody) {
        this.allowEmptyBody = allowEmptyBody;
    }

    private ICallBack<T> getCallback() {
        // The strong callback wins; the weak one may return null once collected.
        return this.callback != null ? this.callback : this.weakCallback != null ? this.weakCallback.get() : null;
    }

    @Override
    public boolean onReply(NetworkConstants req, Response rsp) {
        if (rsp.getResultCode() == 0) {
            ICallBack<T> proxy = getCallback();
            if (proxy != null) {
                // Unless allowEmptyBody is set, a success code with no body is reported as an
                // error carrying emptyBodyMessage.
                if (!this.allowEmptyBody && rsp.getJceResponse() == null) {
                    onError(req, -1983040105, ICallBack.emptyBodyMessage);
                } else {
                    proxy.onSuccess(new BusinessResponse<T>(0, req, rsp));
                }

                // Cleared after one delivery, so a repeated reply reaches only the weak callback,
                // if any.
                callback = null;
            }

            // Any zero result code counts as handled, even when no callback remains.
            return true;
        } else {
            boolean result = onError(req, rsp.getResultCode(), rsp.getResultMessage());
            callback = null;
            return result;
        }
    }

    @Override
    public boolean onError(NetworkConstants req, int errCode, String errMsg) {
        ICallBack<T> proxy = getCallback();

        LogUtil.i("RequestBase", "errorCode " + errCode + " errorMsg " + errMsg);
        // These codes also send a local "wechat.token.expired" broadcast before the callback is
        // called.
        if (isTokenExpired(errCode)) {
            LogUtil.i("RequestBase", "onError wx token is expired");

            Context context = AppContext.getContext();
            LocalBroadcastManager bm = LocalBroadcastManager.getInstance(context);
            Intent intent = new Intent("wechat.token.expired");
            bm.sendBroadcast(intent);
        }

        if (proxy != null) {
            proxy.onError(new BusinessResponse<T>(errCode, req, errMsg));
        }

        // Errors are always reported as unhandled.
        return false;
    }

    public void setCallback(ICallBack<T> callback) {
        this.callback = callback;
    }

    public void setWeakCallback(WeakReference<ICallBack> weakCallback) {
        this.weakCallback = weakCallback;
    }

    @Override
    public void sendErrorMessage(String errMsg) {
        ICallBack<T> proxy = getCallback();
        if (proxy != null) {
            // Errors raised through the error listener carry code -1.
            proxy.onError(new BusinessResponse<T>(-1, this, errMsg));
        }
    }

    @SuppressWarnings({"deprecation"})
    @Override
    public String toString() {
        return "Request [" + "mPriority=" + (int) priority + ", mRequestRetryCount=" + requestRetryCount
                + ", mCanRequestRetry=" + canRetry + ", mPkgId=" + pkgId
                + ", " + "mIsSupportPiece=[default false.]" + ", " + "mTimeout=" + timeout + ", " + "mCmd=" + getCmd() + ", " + "mListener=[this]" + getIdentity() + ", " +
                "mErrorListener=[this]" + getIdentity() + ", mUid=" + getUid() + ", req=" + jceRequest + ", " +
                "mRequestType=" + getRequestType() + ", mType=" + getType() + "]";
    }

    private String getIdentity() {
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    /**
     * Only one leading "yp." is removed: "yp.yp.x" becomes "yp.x". A null cmd throws
     * NullPointerException.
     */
    public static String stripPrefix(String cmd) {
        if (cmd.startsWith("yp.")) {
            return cmd.substring("yp.".length());
        }
        return cmd;
    }

    private boolean isTokenExpired(int errorCode) {
        // The codes listed here trigger the token-expired broadcast in onError.
        return errorCode == 1941 || errorCode == 1950 || errorCode == 1951 || errorCode == 1952 || errorCode == 1953;
    }
}
