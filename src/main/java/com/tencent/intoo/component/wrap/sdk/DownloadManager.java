package com.tencent.intoo.component.wrap.sdk;

import android.content.Context;

import com.tencent.component.network.NetworkComponent;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.utils.LogUtil;

/**
 * 下载管理
 */
public class DownloadManager {

    private Context mAppContext;

    public DownloadManager(Context context) {
        mAppContext = context;
    }

    private Downloader downloader;

    public boolean download(String localPath, String url, Downloader.DownloadListener listener) {
        ensureDownloader();
        if (downloader == null) {
            return false;
        }
        return downloader.download(url, localPath, false, listener);
    }

    /**
     * Pauses, then cancels, the same url and listener pair.
     */
    public void cancelDownload(String url, Downloader.DownloadListener listener) {
        LogUtil.d("DownloadManager", "接收到取消下载：" + url);
        ensureDownloader();
        if (downloader == null) {
            return;
        }
        downloader.pause(url, listener);
        downloader.cancel(url, listener);
    }

    /**
     * Builds the "song_downloader" instance once. A null result is not kept, so the next call
     * tries again. The proxy strategy is set before init.
     */
    private void ensureDownloader() {
        if (downloader == null) {
            NetworkComponent.init(mAppContext);
            downloader = NetworkComponent.getDownloader("song_downloader");
            if (downloader == null) {
                return;
            }
            downloader.setPreprocessStrategy(new ProxyDownloadStrategy());
            downloader.init();
        }
    }
}
