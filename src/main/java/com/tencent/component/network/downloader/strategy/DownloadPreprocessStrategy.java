/*
 * Every method receives the source url. prepareRequest and downloadPool also see the local path
 * the download is written to, and prepareRequest changes the request in place.
 */
package com.tencent.component.network.downloader.strategy;

import org.apache.http.HttpRequest;

/**
 * Lets the app change a download before it starts: its url, its request, and the pool it runs in.
 */
public interface DownloadPreprocessStrategy {
    enum DownloadPool {
        COMMON,
        SPECIFIC
    }

    String prepareUrl(String srcUrl);

    void prepareRequest(String srcUrl, String destLocalPath, HttpRequest request);

    DownloadPool downloadPool(String srcUrl, String destLocalPath);
}
