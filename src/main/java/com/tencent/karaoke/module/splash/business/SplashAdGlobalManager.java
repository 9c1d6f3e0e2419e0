package com.tencent.karaoke.module.splash.business;

import android.app.Activity;
import android.os.Looper;
import android.support.annotation.WorkerThread;

import com.tencent.base.os.info.NetworkMonitor;
import com.tencent.component.utils.LazyCache;
import com.tencent.component.utils.LogUtil;
import com.tencent.karaoke.common.database.entity.splash.NewSplashCacheData;
import com.tencent.karaoke.module.splash.SplashEnv;
import com.tencent.karaoke.module.splash.SplashReport;
import com.tencent.karaoke.module.splash.cache.NewSplashCacheService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Coordinates one splash request: asks the controller for the select response, then picks the
 * first showable cached ad and either shows it or finishes the callback.
 */
public class SplashAdGlobalManager {

    /**
     * One cache service is shared by every manager instance and created on first use by
     * getAdCache.
     */
    private static LazyCache<NewSplashCacheService, Void> sCacheHolder = new LazyCache<NewSplashCacheService, Void>() {
        @Override
        protected NewSplashCacheService create(Void aVoid) {
            NewSplashCacheService cacheService = new NewSplashCacheService();
            cacheService.init("0");
            return cacheService;
        }
    };

    private SplashAdKaraController adController;

    private GlobalAdListenerWeakWrapper resultCallback;
    /**
     * Never set to true in this class, so every OMG candidate goes through the wait window below.
     */
    private volatile boolean omgDoubleChecked = false;

    private Object waitLock = new Object();
    private long requestStartTime = 0;

    private volatile boolean isShowingSplashAd = false;
    private boolean isFromLaunch;

    /**
     * Result codes are built as base (-1000 from launch, -2000 otherwise) minus an offset: 1 means
     * an ad was chosen, 2 means none, 3 means showing failed.
     */
    public static void reportMM(int resultCode) {
        SplashReport.reportMM(resultCode);
    }

    /**
     * @param listener        结果回调
     * @param activityRef     activity 弱引用
     * @param launchFromLaunch 是否是从 launch 页面过来的
     */
    public SplashAdGlobalManager(IGlobalAdListener listener, WeakReference<Activity> activityRef
            , boolean launchFromLaunch) {
        LogUtil.i("SplashAdGlobalManager", "SplashAdGlobalManager, isFromLaunch: " + launchFromLaunch);
        resultCallback = new GlobalAdListenerWeakWrapper(listener);
        adController = new SplashAdKaraController(resultCallback, activityRef, launchFromLaunch);
        isFromLaunch = launchFromLaunch;
    }

    /**
     * Every path ends in exactly one notifyFinish or a controller showAd, so the listener is
     * always released.
     */
    public void startRequestAd(boolean fromLaunch) {
        isFromLaunch = fromLaunch;
        LogUtil.i("SplashAdGlobalManager", "startRequestAd, isShowingSplashAd: "
                + isShowingSplashAd);
        // is cycle too fast, return directly.
        if (!isFromLaunch && !ShowAdIntervalUtil.shouldShowAd()) {
            LogUtil.i("SplashAdGlobalManager", "startRequestAd, skip by interval, will Ignore.");
            resultCallback.notifyFinish();
            return;
        }
        if (isShowingSplashAd) {
            LogUtil.i("SplashAdGlobalManager", "startRequestAd, splash is showing, will Ignore.");
            resultCallback.notifyFinish();
            return;
        }

        // Recorded before the request so getNeedShowAd can measure how long the select call took.
        requestStartTime = System.currentTimeMillis();
        adController.requestAd(new IRequestAdListener() {
            @Override
            public void onRequestFinish() {
                LogUtil.i("SplashAdGlobalManager", "mAdKaraController -> onRequestFinish" + Thread.currentThread().getName() + ", totalCost(ms): " + (System.currentTimeMillis() - requestStartTime));
                onKaraAdRequestFinish();
            }
        }, isFromLaunch);
    }

    /**
     * Runs on whatever thread ends the request, either the response callback or the 500 ms timer
     * thread.
     */
    @WorkerThread
    private void onKaraAdRequestFinish() {
        LogUtil.i("SplashAdGlobalManager", "onKaraAdRequestFinish");
        if (adController.isSkipAd()) {
            LogUtil.i("SplashAdGlobalManager", "onKaraAdRequestFinish -> isSkipAd()");
            resultCallback.notifyFinish();
        } else {
            // select Cache Data if can show.
            NewSplashCacheData kaiPingResult = getNeedShowAd();
            int err;
            if (kaiPingResult == null) {
                LogUtil.i("SplashAdGlobalManager", "onKaraAdRequestFinish, will not show ad cause by 'getNeedShowAd return null'");
                resultCallback.notifyFinish();
                // Example: from launch with nothing to show this reports -1000 - 2 = -1002.
                err = isFromLaunch ? -1000 : -2000;
                err -= 2;
                reportMM(err);
            } else {
                // For an OMG ad the manager only finishes the callback; the ad itself is not shown
                // here.
                if (kaiPingResult.isSourceOne()) {
                    // omg ad.
                    resultCallback.notifyFinish();
                    LogUtil.i("SplashAdGlobalManager", "onKaraAdRequestFinish, will show OMG ad");
                    ShowAdIntervalUtil.recordShowTime();
                } else {
                    // 有能展示的 kara ad.
                    LogUtil.i("SplashAdGlobalManager", "onKaraAdRequestFinish, will show Kara ad");
                    adController.showAd(kaiPingResult);
                    ShowAdIntervalUtil.recordShowTime();
                }
                // Example: a non-launch start with an ad chosen reports -2000 - 1 = -2001.
                err = isFromLaunch ? -1000 : -2000;
                err--;
                reportMM(err);
            }
        }
    }

    @WorkerThread
    private NewSplashCacheData getNeedShowAd() {
        LogUtil.i("SplashAdGlobalManager", "getNeedShowAd, " + Thread.currentThread().getName());
        // In debug builds this blocks main-thread calls, since the lookup may wait up to 500 ms.
        if (SplashEnv.DEBUG && Looper.getMainLooper() == Looper.myLooper() && NetworkMonitor.isAvailable()) {
            throw new RuntimeException("getNeedShowAd, wrong thread");
        }
        List<NewSplashCacheData> list = getAdCache().getAllCacheData();
        if (list == null || list.isEmpty()) {
            LogUtil.d("SplashAdGlobalManager", "splash list(Local DB) is empty, will not show ad");

        } else {
            LogUtil.i("SplashAdGlobalManager", ", getNeedShowAd, cacheList.size():" + list.size());
            for (NewSplashCacheData cacheData : list) {
                LogUtil.i("SplashAdGlobalManager", "--selectNeedShowAd, select cache:" + cacheData);
                if (cacheData == null) {
                    LogUtil.e("SplashAdGlobalManager", "cacheData in db is null.");
                } else if (adController.isBannedBySelectMap(cacheData.i32AdID)) {
                    LogUtil.i("SplashAdGlobalManager", "ad cannot show by splashStateMap. id: " + cacheData.i32AdID);
                } else {
                    // OMG entries skip the expiry and file checks applied to kara ads below.
                    if (cacheData.isSourceOne()) {
                        LogUtil.i("SplashAdGlobalManager", "is OmgAd");
                        // 1. for omg, record is Shown.
                        if (cacheData.getShowNum() > 0) {
                            LogUtil.w("SplashAdGlobalManager", "is already showed, continue.");
                            continue;
                        }
                        // 2. try wait double check.
                        if (!omgDoubleChecked) {
                            try {
                                synchronized (waitLock) {
                                    long currentTime = System.currentTimeMillis();
                                    long passedTime = currentTime - requestStartTime;
                                    // Waits only when 50 to 500 ms have passed, topping the total
                                    // up to 500 ms. Example: after 200 ms it waits 300 ms. Outside
                                    // that range it returns the OMG entry without waiting.
                                    if (passedTime < 500L && passedTime > 50L) {
                                        // 判断 当前时间 距离 请求Splash开屏 过去了多长时间.
                                        long mustWaitTime = 500L - passedTime;
                                        LogUtil.w("SplashAdGlobalManager", " will wait omg-ad-double-check for " + passedTime + "(ms), will wait " + mustWaitTime + "(ms)");
                                        // 只有在必要的情况下, 才阻塞当前线程
                                        waitLock.wait(mustWaitTime);
                                    } else {
                                        LogUtil.w("SplashAdGlobalManager", " From Request-OMG-AD Till now already cost(ms): " + passedTime + ", will ignore OMG-AD.");
                                    }
                                }
                            } catch (InterruptedException e) {
                                LogUtil.e("SplashAdGlobalManager", "error occurred while lock.wait", e);
                            }
                        }
                        // 3. return is Available cache.
                        return cacheData;
                    } else {
                        // 4. else, for kara ad.
                        if (cacheData.isAvailable()) {
                            String localPath = cacheData.getLocalPicPath();
                            // A kara ad is shown only once its picture is on disk, so a pending
                            // download skips it.
                            File file = new File(localPath);
                            if (file.exists()) {
                                LogUtil.d("SplashAdGlobalManager", "cacheData is ready, will show this one.");
                                return cacheData;
                            } else {
                                LogUtil.d("SplashAdGlobalManager", "cacheData cannot show,  local resource is not ready yet.");
                            }
                        } else {
                            LogUtil.d("SplashAdGlobalManager", "cacheData cannot show, it is expire or has shown before. cacheData has Shown: " + (cacheData.getShowNum() > 0));
                        }
                    }
                }
            }
        }
        LogUtil.d("SplashAdGlobalManager", "no splash can show.");
        return null;
    }

    /**
     * Called when the splash ad closes, allowing the next startRequestAd to proceed.
     */
    public void onSplashDismissed() {
        isShowingSplashAd = false;
    }

    public static NewSplashCacheService getAdCache() {
        return sCacheHolder.get(null);
    }

}
