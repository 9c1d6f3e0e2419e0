package com.tencent.karaoke.module.splash.business;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Window;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.main.R;
import com.tencent.karaoke.common.database.entity.splash.NewSplashCacheData;
import com.tencent.karaoke.module.splash.SplashGlobal;
import com.tencent.karaoke.module.splash.ui.NewSplashAdView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import privovan.WebAppAdSplashSelectRsp;

/**
 * Runs the select request with a 500 ms timeout and shows kara ads in a full-screen dialog.
 */
public class SplashAdKaraController implements ISplashAdController {

    private WeakReference<Activity> activityRef;
    private boolean isFromLaunch;
    private GlobalAdListenerWeakWrapper resultCallback;
    private volatile boolean isRequestError;
    private volatile WebAppAdSplashSelectRsp selectRsp;
    private Dialog containerDialog;
    private NewSplashAdView adView;
    private AtomicBoolean isRequestTimeout = new AtomicBoolean(false);
    private AtomicBoolean isProcessingDialog = new AtomicBoolean(false);

    public SplashAdKaraController(GlobalAdListenerWeakWrapper listener, WeakReference<Activity> activity
            , boolean fromLaunch) {
        activityRef = activity;
        resultCallback = listener;
        isFromLaunch = fromLaunch;
    }

    /**
     * Resets per-request state so a reused controller does not keep the last error or timeout.
     */
    public void requestAd(final IRequestAdListener listener, boolean fromLaunch) {
        isRequestError = false;
        isFromLaunch = fromLaunch;
        isRequestTimeout.set(false);
        // 超时计时器
        Timer timer = new Timer();
        SplashTimeoutTask timerTask = new SplashTimeoutTask(listener);
        // Whichever fires first, the timer or the response, calls onRequestFinish; the other
        // returns early. The response still sets selectRsp and isRequestError even after a
        // timeout.
        timer.schedule(timerTask, 500L);
        SplashGlobal.getBusiness().selectAdBeforeShow(new SplashAdKaraBusiness.IOnGetNewSplashListener() {
            @Override
            public void onGetNewSplashListener(WebAppAdSplashSelectRsp result, int retCode) {
                LogUtil.i("SplashAdKaraController", "onGetNewSplashListener, retCode: " + retCode);
                selectRsp = result;
                if (selectRsp == null || retCode != 0) {
                    isRequestError = true;
                }
                if (isRequestTimeout.get()) {
                    LogUtil.d("SplashAdKaraController", "request kara ad timeout, ignore result");
                    return;
                }
                timerTask.cancel();
                listener.onRequestFinish();
            }

            @Override
            public void sendErrorMessage(String error) {
                LogUtil.e("SplashAdKaraController", "sendErrorMessage, errMsg: " + error);
                isRequestError = true;
                if (isRequestTimeout.get()) {
                    LogUtil.d("SplashAdKaraController", "request kara ad timeout, ignore result");
                    return;
                }
                timerTask.cancel();
                listener.onRequestFinish();
            }
        }, fromLaunch);
    }

    @Override
    public void showAd(final NewSplashCacheData cacheData) {
        LogUtil.i("SplashAdKaraController", "showAd, cacheData: " + cacheData);
        if (cacheData == null) {
            LogUtil.e("SplashAdKaraController", "showAd, cacheData is null.");
            resultCallback.notifyFinish();
            return;
        }
        final Activity tmpActivity = activityRef.get();
        if (tmpActivity == null || tmpActivity.isFinishing()) {
            LogUtil.e("SplashAdKaraController", "activity is null or finishing");
            resultCallback.notifyFinish();
            return;
        }
        // The dialog must be built on the main thread.
        SplashGlobal.getMainHandler().post(() -> showAdOnUi(tmpActivity, cacheData));
    }

    private void showAdOnUi(Activity tmpActivity, NewSplashCacheData cacheData) {
        LogUtil.i("SplashAdKaraController", "showAd run");
        // Blocks a second show while a dialog is being set up or shown.
        if (isProcessingDialog.get()) {
            LogUtil.e("SplashAdKaraController", "showAd run  is mIsProcessDialog");
            return;
        }

        if (containerDialog != null && containerDialog.isShowing()) {
            LogUtil.e("SplashAdKaraController", "showAd onFinish, mContainerDialog is showing ");
            return;
        }
        isProcessingDialog.set(true);
        // The listener is told the splash is showing before the dialog exists.
        resultCallback.onSplashShow();
        adView = new NewSplashAdView(tmpActivity, cacheData, isFromLaunch ? 0 : 1
                , splashJumpUrl -> onAdFinish(tmpActivity, splashJumpUrl));

        int resultBase = isFromLaunch ? -1000 : -2000;
        if (tmpActivity == null || tmpActivity.isFinishing()) {
            LogUtil.e("SplashAdKaraController", "showAd onFinish, cause activity is null or finish, activity: "
                    + tmpActivity);
            resultBase -= 3;
            SplashAdGlobalManager.reportMM(resultBase);
        } else {
            containerDialog = new Dialog(tmpActivity, R.style.dialog_newer_guider_style_full_screen_no_title);
            containerDialog.setContentView(adView);
            containerDialog.setCanceledOnTouchOutside(false);
            containerDialog.setCancelable(false);
            try {
                containerDialog.show();
                // Cleared once show succeeds; on an exception it is cleared in the catch below and
                // the listener is told the splash closed and finished.
                isProcessingDialog.set(false);
                Window mWindow = containerDialog.getWindow();
                if (mWindow != null) {
                    mWindow.setLayout(-1, -1);
                }
            } catch (Exception e) {
                LogUtil.e("SplashAdKaraController", "showAd onFinish, cause exception occurred while dialog.show() ", e);
                resultBase -= 3;
                SplashAdGlobalManager.reportMM(resultBase);
                isProcessingDialog.set(false);
                resultCallback.onSplashClose();
                resultCallback.notifyFinish();
            }
        }
    }

    private void onAdFinish(Activity tmpActivity, String jumpUrl) {
        LogUtil.i("SplashAdKaraController", "showAd onFinish, jumpUrl: " + jumpUrl);
        // 立刻通知.
        resultCallback.onSplashClose();

        // An empty jump URL means a plain close; otherwise the URL goes to onSplashFinish.
        if (TextUtils.isEmpty(jumpUrl)) {
            resultCallback.notifyFinish();
        } else {
            resultCallback.onSplashFinish(jumpUrl);
        }

        isProcessingDialog.set(false);

        if (adView != null) {
            if (containerDialog != null && containerDialog.isShowing()) {
                // Dismissing a dialog of a finishing activity can throw, so it is skipped.
                if (tmpActivity.isFinishing()) {
                    LogUtil.e("SplashAdKaraController", "showAd onFinish, cannot dismiss dialog cause, activity is null or finishing. activity: "
                            + tmpActivity);
                } else {
                    try {
                        containerDialog.dismiss();
                    } catch (Throwable e) {
                        LogUtil.e("SplashAdKaraController", "showAd onFinish, exception occurred while dialog dismiss", e);
                    }
                }
            } else {
                LogUtil.e("SplashAdKaraController", "showAd onFinish, cannot dismiss dialog cause, mContainerDialog is null or not showing. mContainerDialog: "
                        + containerDialog);
            }
        } else {
            LogUtil.e("SplashAdKaraController", "showAd onFinish, mNewSplashAdView is null");
        }
    }

    /**
     * On error, ads are skipped only when not from launch. Without a response, as after a timeout,
     * they are always skipped. Otherwise the server's i32Skip decides.
     */
    public boolean isSkipAd() {
        if (isRequestError) {
            LogUtil.w("SplashAdKaraController", "isSkipAd, request error");
            return !isFromLaunch;
        } else if (selectRsp != null) {
            LogUtil.w("SplashAdKaraController", "isSkipAd,i32Skip : " + selectRsp.i32Skip);
            return (selectRsp.i32Skip > 0);
        } else {
            return true;
        }
    }

    /**
     * With no usable response, every ad is banned except on a launch start. Otherwise only a state
     * value of 1 bans an ad.
     */
    public boolean isBannedBySelectMap(int adId) {
        if (isRequestError) {
            LogUtil.w("SplashAdKaraController", "banAdBySelectMap, request error");
            return !isFromLaunch;
        }
        if (selectRsp == null || selectRsp.mapSplashState == null) {
            LogUtil.w("SplashAdKaraController", "banAdBySelectMap, mAdSplashSelectRsp or mapSplashState is empty, mAdSplashSelectRsp: " + selectRsp);
            return !isFromLaunch;
        } else {
            return selectRsp.mapSplashState.containsKey(adId) && selectRsp.mapSplashState.get(adId).intValue() == 1;
        }
    }

    private class SplashTimeoutTask extends TimerTask {

        IRequestAdListener listener;

        private SplashTimeoutTask(IRequestAdListener l) {
            listener = l;
        }

        /**
         * Runs on the Timer's own thread, so onRequestFinish can arrive off the main thread.
         */
        @Override
        public void run() {
            isRequestTimeout.set(true);
            listener.onRequestFinish();
        }
    }

}
