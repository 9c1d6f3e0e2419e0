package com.tencent.intoo.component.wrap.sdk;

import android.text.TextUtils;

import com.tencent.component.network.downloader.strategy.DownloadPreprocessStrategy;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;

/**
 * URLs are left unchanged, and downloadPool returns null.
 */
class ProxyDownloadStrategy implements DownloadPreprocessStrategy {
    @Override
    public String prepareUrl(String srcUrl) {
        return srcUrl;
    }

    @Override
    public void prepareRequest(String srcUrl, String destLocalPath, HttpRequest request) {
        // Reads the JVM-wide proxy properties. A proxy is set only for a non-empty host and a port
        // that parses to nonzero: "8080" gives 8080, while "abc" stays 0 and sets none.
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPortStr = System.getProperty("http.proxyPort");
        int proxyPort = 0;
        if (!TextUtils.isEmpty(proxyPortStr)) {
            try {
                proxyPort = Integer.parseInt(proxyPortStr);
            } catch (NumberFormatException e) {
            }
        }
        if (!TextUtils.isEmpty(proxyHost) && proxyPort != 0) {
            HttpHost proxy = new HttpHost(proxyHost, proxyPort);
            // The proxy is set on this request's parameters only.
            request.getParams().setParameter("http.route.default-proxy", proxy);
        }
    }

    @Override
    public DownloadPool downloadPool(String srcUrl, String destLocalPath) {
        return null;
    }
}
