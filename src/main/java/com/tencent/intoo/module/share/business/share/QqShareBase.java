package com.tencent.intoo.module.share.business.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.module.share.OnShareResultListener;
import com.tencent.intoo.module.share.business.modle.ShareDataItem;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public abstract class QqShareBase {
    private Activity mActivity;
    private ShareDataItem shareModel;
    private Tencent tencent;
    private OnShareResultListener listener;
    private Handler mainHandler;
    /**
     * Used only when creating mainHandler. A race can build a second Handler on the same main
     * looper, which behaves the same.
     */
    private Object handlerLock = new Object();

    public QqShareBase(Activity activity) {
        this.mActivity = activity;
        initTencent();
    }

    private void initTencent() {
        try {
            // May leave tencent null. ensureTencent retries creation before each share and each
            // activity result.
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity);
        } catch (Throwable e) {
            LogUtil.e("ShareTag", "initTencentAPI failed. " + e);
        }

    }

    public void share(ShareDataItem shareModel, OnShareResultListener listener) {
        if (shareModel == null) {
            return;
        }

        this.shareModel = shareModel;
        this.listener = listener;
        Bundle params = buildParams(shareModel);
        // If the SDK still can't be created, the share is dropped without notifying the listener.
        if (ensureTencent()) {
            doShare(params);
        }
    }

    // 检查TencentAPI是否初始化，如果没有初始化，从新初始化下
    private boolean ensureTencent() {
        if (tencent == null) {
            LogUtil.w("ShareTag", "tencent instance is null, initTencentAPI again. ");
            initTencent();
        }

        return tencent != null;
    }

    /**
     * The SDK call is posted to the main thread, so share may be called from any thread.
     */
    protected void postQZoneShare(final Bundle params) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                tencent.shareToQzone(mActivity, params, uiListener);
            }
        });
    }

    protected void postQqShare(final Bundle params) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                tencent.shareToQQ(mActivity, params, uiListener);
            }
        });
    }

    private IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object object) {
            if (listener != null) {
                LogUtil.i("ShareTag", "share success.");
                listener.onComplete(shareModel);
            }
            // Clearing the caller's listener after the first result means each share call
            // delivers only one result.
            clearListener();
        }

        @Override
        public void onError(UiError uiError) {
            if (listener != null) {
                LogUtil.i("ShareTag", "share error." + uiError.errorMessage);
                listener.onError(uiError.errorMessage);
            }
            clearListener();
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                LogUtil.i("ShareTag", "share cancel.");
                listener.onCancel();
            }
            clearListener();
        }
    };

    private Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (handlerLock) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }

    private void clearListener() {
        LogUtil.i("ShareTag", "clear Listener");
        listener = null;
    }

    protected abstract Bundle buildParams(ShareDataItem shareModel);

    protected abstract void doShare(Bundle params);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ensureTencent()) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
    }
}
