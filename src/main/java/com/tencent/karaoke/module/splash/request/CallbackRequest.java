package com.tencent.karaoke.module.splash.request;

import com.qq.taf.jce.JceStruct;
import com.tencent.intoo.common.business.BusinessResponse;
import com.tencent.intoo.common.business.ICallBack;
import com.tencent.karaoke.common.network.ErrorListener;
import com.tencent.karaoke.common.network.NetworkConstants;
import com.tencent.karaoke.common.network.Response;
import com.tencent.karaoke.common.network.SenderListener;

import java.lang.ref.WeakReference;

/**
 * Request that forwards the reply or error to an ICallBack. Each request acts as its own reply and
 * error listener.
 */
@SuppressWarnings("rawtypes")
public class CallbackRequest<T extends JceStruct> extends NetworkConstants implements ErrorListener, SenderListener {
    private boolean allowEmptyReply = false; // 是否允许空回包，默认不允许。
    private ICallBack<T> callBack;
    private WeakReference<ICallBack> weakCallBack;

    public CallbackRequest(String cmd, String uid) {
        super(cmd, uid);

        setErrorListener(new WeakReference<ErrorListener>(this)); // init the error listener.
        setListener(this); // init the reply listener.
    }

    /**
     * A strong callback wins over the weak one. The result is null once the weak target has been
     * collected.
     */
    private ICallBack<T> getCallBack() {
        if (callBack != null) {
            return callBack;
        } else if (weakCallBack != null) {
            return (ICallBack<T>) weakCallBack.get();
        } else {
            return null;
        }
    }

    @Override
    public boolean onReply(final NetworkConstants request, final Response response) {
        if (response.getResultCode() == 0) {
            // 成功的回包
            final ICallBack<T> target = getCallBack();
            if (target != null) {
                if (!allowEmptyReply && response.getJceResponse() == null) {
                    // 非法回包
                    onError(request, -1983040105, "返回数据空");
                } else {
                    // 返回正常的数据
                    target.onSuccess(new BusinessResponse<>(0, request, response));
                }

                callBack = null; // 置null
            }
            // Returns true only on the success path. Failures return the result of onError, which
            // is false.
            return true;
        } else {
            // 失败，走onError逻辑。
            final boolean ret = onError(request, response.getResultCode(), response.getResultMessage());
            callBack = null; // 置null
            return ret;
        }
    }

    @Override
    public boolean onError(final NetworkConstants request, final int errCode, final String errMsg) {
        final ICallBack<T> target = getCallBack();
        if (target != null) {
            target.onError(new BusinessResponse<>(errCode, request, errMsg));
        }

        return false;
    }

    @Override
    public void sendErrorMessage(final String errMsg) {
        final ICallBack<T> target = getCallBack();
        if (target != null) {
            target.onError(new BusinessResponse<>(-1, this, errMsg));
        }
    }

    @Override
    public String toString() {
        return "Request [mPriority=" + priority + ", mRequestRetryCount=" + requestRetryCount
                + ", mCanRequestRetry=" + canRetry + ", mPkgId=" + pkgId
                + ", mIsSupportPiece=[default false.], mTimeout=" + timeout + ", mCmd=" + getCmd()
                + ", mListener=[this]" + identity() + ", mErrorListener=[this]"
                + identity() + ", mUid=" + getUid() + ", req=" + jceRequest + ", mRequestType="
                + getRequestType() + ", mType=" + getType() + "]";
    }

    private String identity() {
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }
}
