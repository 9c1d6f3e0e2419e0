package com.tencent.karaoke.module.splash.business;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.base.os.info.NetworkMonitor;
import com.tencent.base.os.network.NetworkUtil;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.thread.ThreadPool;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.wrap.sdk.SdkFactory;
import com.tencent.karaoke.common.database.entity.splash.NewSplashCacheData;
import com.tencent.karaoke.common.network.ErrorListener;
import com.tencent.karaoke.common.network.NetworkConstants;
import com.tencent.karaoke.common.network.Response;
import com.tencent.karaoke.common.network.SenderListener;
import com.tencent.karaoke.module.splash.SplashEnv;
import com.tencent.karaoke.module.splash.SplashGlobal;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import privovan.SplashMaterial;
import privovan.WebAppAdSplashPreLoadRsp;
import privovan.WebAppAdSplashSelectRsp;

/**
 * Fetches splash ads on a timer, caches them and downloads their pictures one at a time.
 */
public class SplashAdKaraBusiness implements SenderListener {
    /**
     * The refresh delay is in seconds, and scheduleNextRequest keeps it between 5 and 86400.
     */
    private static int refreshInterval = 60;
    /**
     * Per-URL failure score. Each failure adds 2, and each skipped check takes off 1, with a floor
     * of 0.
     */
    private HashMap<String, Integer> failureCounts = new HashMap<>();
    private volatile NewSplashCacheData downloadingAd;

    public Handler mHandler = new Handler(Looper.getMainLooper()) { // 消息处理，定时请求
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the only timer message. scheduleNextRequest removes any pending one
            // before posting it again.
            switch (msg.what) {
                case 0:
                    requestNewSplash(); // 拉取预配信息
                    break;
            }
        }
    };

    /**
     * A URL that was never counted is stored as 0.
     */
    public void decrementFailCount(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (failureCounts.containsKey(url)) {
            int count = failureCounts.get(url);
            count--;
            failureCounts.put(url, count < 0 ? 0 : count);
        } else {
            failureCounts.put(url, 0);
        }
    }

    /**
     * Reaching 6 means three failures. Example: 2+2+2=6, so the URL is skipped. Each skip
     * decrements, so it gets retried after one skip (6→5).
     */
    public boolean isTooManyFailures(final String url) {
        boolean result = false;
        if (failureCounts.containsKey(url)) {
            result = failureCounts.get(url) >= 6;
        }
        return result;
    }

    public void incrementFailCount(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (failureCounts.containsKey(url)) {
            int count = failureCounts.get(url);
            count += 2;
            failureCounts.put(url, count);
        } else {
            failureCounts.put(url, 2);
        }
    }

    // 回包。
    @Override
    public boolean onReply(NetworkConstants request, Response response) {
        if (request instanceof SplashSelectRequest) {
            LogUtil.i("NewSplashBusiness", "SelectSplashAdRequest, response.getResultCode(): "
                    + (response == null ? -100 : response.getResultCode()) + ", response.getResultMsg(): "
                    + (response == null ? " response is null" : response.getResultMessage()));
            SplashSelectRequest myRequest = (SplashSelectRequest) request;
            IOnGetNewSplashListener listener = myRequest.mOnGetNewSplashListenerWef.get();
            if (listener != null) {
                listener.onGetNewSplashListener(response==null?null:(WebAppAdSplashSelectRsp)response.getJceResponse(), response==null? -100 : response.getResultCode());
            } else {
                LogUtil.e("NewSplashBusiness", "onReply -> SelectSplashAdRequest -> listener is null.");
            }
            if(response != null && response.getJceResponse() != null) {
                sendSelectReport(myRequest.showFlag, ((WebAppAdSplashSelectRsp)response.getJceResponse()).mapSplashState, (int) (System.currentTimeMillis() - myRequest.createTime), response.getResultCode());
            }else{
                sendSelectReport(myRequest.showFlag, null, (int) (System.currentTimeMillis() - myRequest.createTime), response == null ? -100 : response.getResultCode());
            }
        } else if (request instanceof SplashPreLoadRequest) {
            if(response == null) {
                LogUtil.e("NewSplashBusiness", "response is null");
                scheduleNextRequest(false);// 本次拉取结束，稍后再拉取
                return false;
            }
            WebAppAdSplashPreLoadRsp webAppAdSplashPreLoadRsp = (WebAppAdSplashPreLoadRsp) response.getJceResponse();
            // A non-empty message counts as failure even when the result code is 0.
            if (response.getResultCode() != 0 || !TextUtils.isEmpty(response.getResultMessage())) {
                LogUtil.e("NewSplashBusiness", "resultCode is not zero, resultCode: " + response.getResultCode() + ", msg: " + response.getResultMessage());
                scheduleNextRequest(false);// 本次拉取结束，稍后再拉取
                return false;
            }
            if (webAppAdSplashPreLoadRsp == null) {
                LogUtil.e("NewSplashBusiness", "rsp is null");
                scheduleNextRequest(false);// 本次拉取结束，稍后再拉取
                return false;
            }
            // The server value is in seconds and is stored in milliseconds. Example: 10800 s
            // becomes 10800000 ms.
            ShowAdIntervalUtil.setShowInterval(webAppAdSplashPreLoadRsp.i32B2FRefreshInterval * 1000);// 更新广告展示间隔
            ArrayList<NewSplashCacheData> list = new ArrayList<>();
            if(webAppAdSplashPreLoadRsp.vecAdInfos != null && !webAppAdSplashPreLoadRsp.vecAdInfos.isEmpty()) {
                for (SplashMaterial material : webAppAdSplashPreLoadRsp.vecAdInfos) {
                    NewSplashCacheData newSplashCacheData = NewSplashCacheData.createFromMaterial(material);
                    if (newSplashCacheData != null)
                        list.add(newSplashCacheData);
                }
            }
            LogUtil.i("NewSplashBusiness", "get new ad, list: " + list.size());
            ArrayList<NewSplashCacheData> droplist = SplashAdGlobalManager.getAdCache().refreshCache(list); // 更新缓存, 获取被删除的旧数据
            // When an ad whose picture changed is still downloading, its download is cancelled.
            // The cancel callback then picks the next resource.
            if(downloadingAd != null && droplist != null && !droplist.isEmpty()) {
                for(NewSplashCacheData newSplashCacheData : droplist) {
                    if(newSplashCacheData != null && downloadingAd.i32AdID == newSplashCacheData.i32AdID) { // ID一样，资源URL一定不同，说明这个广告的资源被更改了
                        SdkFactory.INSTANCE.getDownloadManager().cancelDownload(downloadingAd.strJumUrl, downloadListener); // 停止下载。
                    }
                }

            }
            // No new download starts while one is running, which keeps a single download at a
            // time.
            if(downloadingAd == null) {
                checkAndStartDownload();
            }
            // The server interval is applied before scheduling, and scheduleNextRequest clamps it.
            refreshInterval = webAppAdSplashPreLoadRsp.i32RefreshInterval;
            scheduleNextRequest(false);// 本次拉取结束，稍后再拉取
        } else if (request instanceof SplashSelectReportRequest) {
            LogUtil.i("NewSplashBusiness", "on reply, SplashAdSelectReportRequest");
        }
        return false;
    }

    private Downloader.DownloadListener downloadListener =
            new Downloader.DownloadListener() {
                @Override
                public void onDownloadCanceled(String url) {
                    LogUtil.i("NewSplashBusiness", "onDownloadCanceled, s: " + url);
                    // Progress is reset so logging for the next download starts again from 0.
                    downloadProgress = 0;
                    checkAndStartDownload();
                }

                @Override
                public void onDownloadFailed(String url, DownloadResult result) {
                    LogUtil.i("NewSplashBusiness", "onDownloadFailed, s: " + url);
                    downloadProgress = 0;
                    incrementFailCount(url);
                    checkAndStartDownload();
                }

                @Override
                public void onDownloadSucceed(String url, DownloadResult result) {
                    LogUtil.i("NewSplashBusiness", "onDownloadSucceed, s: " + url);
                    downloadProgress = 0;
                    // The ad is copied into a local variable so a concurrent reset of
                    // downloadingAd does not change which entry is being finished.
                    NewSplashCacheData currentDownloadCache = downloadingAd;
                    if (currentDownloadCache == null) {
                        LogUtil.e("NewSplashBusiness", "download finish but current downloadcache is null.");
                        checkAndStartDownload();
                        return;
                    }
                    if (!TextUtils.isEmpty(downloadingAd.getLocalPicPath() + ".tmp")) {
                        File tmp = new File(downloadingAd.getLocalPicPath() + ".tmp");
                        if (tmp.exists()) {
                            String newPath = currentDownloadCache.getLocalPicPath();
                            File newFile = new File(newPath);
                            // The final path is cleared first, so the rename does not land on an
                            // existing file.
                            if (newFile.exists()) { // 删除旧的图片，以防因用户行为导致的旧的图片错误保留
                                LogUtil.e("NewSplashBusiness", "delete old resource");
                                newFile.delete();
                            }
                            tmp.renameTo(newFile);

                            tmp.delete();
                            LogUtil.i("NewSplashBusiness", "download resource success, s: " + url + ", info: " + currentDownloadCache);
                        } else {
                            LogUtil.e("NewSplashBusiness", "download finish but not find file. cannot finish download");
                            incrementFailCount(url);
                        }
                    } else {
                        LogUtil.e("NewSplashBusiness", "download finish but result is failed");
                        incrementFailCount(url);
                    }
                    // 检测图片是否下载完，下载新图片
                    checkAndStartDownload();
                }

                @Override
                public void onDownloadProgress(String url, long downloadedSize, float progress) {
                    // Logs only when progress advances by more than 0.1.
                    if (progress - downloadProgress > 0.1) {
                        LogUtil.i("NewSplashBusiness", "onDownloadProgress, l: " + downloadedSize + ", v: " + progress + "s: " + url);
                        downloadProgress = progress;
                    }
                }
            };

    private float downloadProgress = 0f;

    /**
     * Starts at most one download: the first cached ad with no local file. downloadingAd stays
     * null when nothing starts.
     */
    private void checkAndStartDownload() {
        LogUtil.i("NewSplashBusiness", "checkAndStartDownload");
        downloadingAd = null; // check之前置downloadcache为null。
        if (!NetworkMonitor.isAvailable()) {
            LogUtil.i("NewSplashBusiness", "network is not available");
            return;
        }
        List<NewSplashCacheData> list = SplashAdGlobalManager.getAdCache().getAllCacheData();
        if (list == null || list.isEmpty()) {
            LogUtil.i("NewSplashBusiness", "no data, no downlaod");
        } else {
            for (NewSplashCacheData info : list) {
                if(info.isSourceOne()){
                    //静态依赖，已经下载了
                    continue;
                }
                String path = info.getLocalPicPath();
                File file = new File(path);
                if (file.exists()) {
                    continue;
                } else {
                    // 如果此时没有Wifi
                    if (!NetworkMonitor.isWifi()) {
                        // Videos are downloaded only on Wi-Fi, while pictures are downloaded on
                        // any network.
                        if(info.isVideo()){
                            LogUtil.i("NewSplashBusiness", "not wifi, will not download video resource, info: " + info);
                            continue;
                        }
                    }

                    if (isTooManyFailures(info.strSplashPic)) {
                        LogUtil.i("NewSplashBusiness", "failed too many times, info: " + info);
                        decrementFailCount(info.strSplashPic);
                        continue;
                    }
                    LogUtil.i("NewSplashBusiness", "start download splash: " + info);
                    downloadingAd = info;
                    // The file downloads to a .tmp path and is renamed only on success, so a
                    // partial file never appears under the final path.
                    SdkFactory.INSTANCE.getDownloadManager().download(info.getLocalPicPath() + ".tmp", info.strSplashPic, downloadListener);
                    return;
                }
            }
            LogUtil.i("NewSplashBusiness", "no need download resource.");
        }
    }

    @Override
    public boolean onError(NetworkConstants request, int errCode, String errMsg) {
        LogUtil.e("NewSplashBusiness", "onError, request:  " + request + ", errCode: " + errCode + ", errMsg: " + errMsg);
        if (request instanceof SplashSelectRequest) {
            SplashSelectRequest myRequest = (SplashSelectRequest) request;
            IOnGetNewSplashListener listener = myRequest.mOnGetNewSplashListenerWef.get();
            if (listener != null) {
                listener.onGetNewSplashListener(null, errCode);
            } else {
                LogUtil.e("NewSplashBusiness", "onError -> SelectSplashAdRequest -> listener is null");
            }
            sendSelectReport(myRequest.showFlag,null, (int)(System.currentTimeMillis() - myRequest.createTime), errCode);
        } else if (request instanceof SplashPreLoadRequest) {
            // Only error 2452 doubles the delay, and the cap is 86400 s.
            if (errCode == 2452) {
                scheduleNextRequest(true);// 出错之后，加倍时间，重新拉取
            } else {
                scheduleNextRequest(false);// 出错之后，重新拉取
            }
        } else if (request instanceof SplashSelectReportRequest) {
            LogUtil.i("NewSplashBusiness", "on onError, SplashAdSelectReportRequest");
        }
        return false;
    }

    /**
     * With no network, the method only reschedules. Otherwise the current cache goes to the server
     * from a pool thread.
     */
    public void requestNewSplash() {
        LogUtil.i("NewSplashBusiness", "getNewSplash");
        if (!NetworkUtil.isAvailable()) {
            scheduleNextRequest(false);
        } else {
            SplashGlobal.getThreadPool().submit(new ThreadPool.Job<Object>() {
                @Override
                public Object run(ThreadPool.JobContext jobContext) {
                    List<NewSplashCacheData> list = SplashAdGlobalManager.getAdCache().getAllCacheData();
                    ArrayList<SplashMaterial> results = null;
                    if (list != null && !list.isEmpty()) {
                        results = new ArrayList<>();
                        for (NewSplashCacheData data : list) {
                            SplashMaterial material = data.toSplashMaterial();
                            if(material != null) {
                                results.add(material);
                            }
                        }
                    }
                    SplashPreLoadRequest request =
                            new SplashPreLoadRequest(SplashEnv.uid, results);

                    SplashGlobal.getSenderManager().sendData(request, SplashAdKaraBusiness.this);
                    return null;
                }
            });
        }
    }

    /**
     * Reports are dropped when offline and are not retried.
     */
    public void sendSelectReport(final int flag, final Map<Integer, Integer> stateMap, final int costTime, final int resultCode) {
        if (!NetworkUtil.isAvailable()) {
            LogUtil.i("NewSplashBusiness", "sendSelectFinishReport network is not available.");
        } else {
            SplashGlobal.getThreadPool().submit(new ThreadPool.Job<Object>() {
                @Override
                public Object run(ThreadPool.JobContext jobContext) {
                    List<NewSplashCacheData> list = SplashAdGlobalManager.getAdCache().getAllCacheData();
                    ArrayList<SplashMaterial> results = null;
                    if (list != null && !list.isEmpty()) {
                        results = new ArrayList<>();
                        for (NewSplashCacheData data : list) {
                            SplashMaterial material = data.toSplashMaterial();
                            if(material != null)
                                results.add(material);
                        }
                    }

                    SplashSelectReportRequest request =
                            new SplashSelectReportRequest(results, flag, stateMap, costTime, resultCode);

                    SplashGlobal.getSenderManager().sendData(request, SplashAdKaraBusiness.this);
                    return null;
                }
            });
        }
    }

    /**
     * 开启新的Runnable
     *
     * @param needIncrease 是否需要增加延时时间
     */
    public void scheduleNextRequest(boolean needIncrease) {
        LogUtil.i("NewSplashBusiness", "startNewRunnable, CURRENT_INTERVAL: " + refreshInterval + ", needInincreaseInterval: " + needIncrease);
        if (needIncrease) {
            refreshInterval = refreshInterval * 2;
        }

        // Example: 60 s doubled over eleven errors becomes 122880 s, which is clamped to 86400.
        refreshInterval = refreshInterval > 86400 ? 86400 : refreshInterval; // 最多24小时
        refreshInterval = refreshInterval < 5 ? 5 : refreshInterval; // 最少5秒

        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, refreshInterval * 1000);
    }

    public interface IOnGetNewSplashListener extends ErrorListener {


        /**
         * 选取广告的结果回调
         * */
        void onGetNewSplashListener(WebAppAdSplashSelectRsp result, int code);
    }

    /**
     * listener must not be null when offline, because it is called directly with -1. The select
     * request runs on the caller thread.
     */
    public void selectAdBeforeShow(IOnGetNewSplashListener listener, boolean showFlag) {
        LogUtil.i("NewSplashBusiness", "selectAdBeforeShow " + SplashEnv.uid);
        if (!NetworkUtil.isAvailable()) {
            LogUtil.i("NewSplashBusiness", "net work is not available");
            listener.onGetNewSplashListener(null, -1);
        } else {
            List<NewSplashCacheData> list = SplashAdGlobalManager.getAdCache().getAllCacheData();
            ArrayList<SplashMaterial> results = null;
            if (list != null && !list.isEmpty()) {
                results = new ArrayList<>();
                for (NewSplashCacheData data : list) {
                    SplashMaterial material = data.toSplashMaterial();
                    if(material != null)
                        results.add(material);
                }
            }
            SplashSelectRequest request = new SplashSelectRequest(SplashEnv.uid, results, listener, showFlag);
            SplashGlobal.getSenderManager().sendData(request, this);
        }
    }
}
