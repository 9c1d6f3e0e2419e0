package com.tencent.component.network.downloader;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.component.network.downloader.common.DownloadCommon;
import com.tencent.component.network.downloader.handler.ContentHandler;
import com.tencent.component.network.downloader.handler.FileHandler;
import com.tencent.component.network.downloader.handler.ReportHandler;
import com.tencent.component.network.downloader.impl.strategy.QzoneResumeTransfer;
import com.tencent.component.network.downloader.strategy.CacheKeyStrategy;
import com.tencent.component.network.downloader.strategy.DownloadPreprocessStrategy;
import com.tencent.component.network.downloader.strategy.IPStrategy;
import com.tencent.component.network.downloader.strategy.KeepAliveStrategy;
import com.tencent.component.network.downloader.strategy.ResumeTransfer;
import com.tencent.component.network.module.cache.FileCacheFactory;
import com.tencent.component.network.module.cache.file.FileCacheService;
import com.tencent.component.thread.ThreadExecutor;

import java.util.UUID;
import java.util.concurrent.Executor;

import org.apache.http.HttpHost;

/**
 * Base downloader. Subclasses implement submit, pause, cancel and cache cleanup, while this class
 * holds the shared strategies and builds requests.
 */
public abstract class Downloader {
    protected Context mContext = null;

    /**
     * 当前的下载模式
     *
     * @see DownloadMode
     */
    protected DownloadMode mode = DownloadMode.FastMode;

    /** 文件缓存实现类 {@link FileCacheService} */
    protected FileCacheService cacheService;

    protected String name;
    /** 重试次数 */
    protected int maxRetry = 0;

    /** 缓冲大小 */
    protected int bufferSize = 0;

    /** 下载的回调入口 */
    protected ContentHandler contentHandler = null;

    /**
     * 下载前回调入口
     */
    protected ReportHandler startReportHandler = null;

    /**
     * 下载后回调入口
     */
    protected ReportHandler finishReportHandler = null;

    /** 文件落地处理接口 */
    protected FileHandler fileHandler = null;

    /**
     * 续传策略入口
     */
    protected ResumeTransfer resumeTransfer = null;

    protected KeepAliveStrategy keepAliveStrategy = null;

    /** 预处理策略 */
    protected DownloadPreprocessStrategy preprocessStrategy = null;

    /** ip模式下的ip列表 */
    protected IPStrategy ipStrategy = null;

    /** 备份ip列表 */
    protected IPStrategy backupIpStrategy = null;

    /** key值生成策略 */
    protected UrlKeyGenerator urlKeyGenerator;

    /** key 生成 */
    protected CacheKeyStrategy keyStrategy;

    /** 网络流量统计接口 */
    protected NetworkFlowStatistics flowStatistics;

    /** 代理配置 */
    protected HttpHost proxyHost = null;

    /** 线程池 */
    protected ThreadExecutor executor;

    public interface NetworkFlowStatistics {
        /**
         * 上传流量统计
         *
         * @param key 下载内容标识
         * @param sentBytes 已经发送的数据
         * @param totalBytes 总共需要下载的数据
         */
        void onUploadFlow(String key, long sentBytes, long totalBytes);

        /**
         * 下载流量统计
         *
         * @param key 下载内容标识
         * @param receivedBytes 已经下载的数据
         * @param totalBytes 总共需要下载的数据
         */
        void onDownloadFlow(String key, long receivedBytes, long totalBytes);
    }

    public static interface DownloadListener {
        /**
         * 下载出错回调
         *
         * @param url 下载的网络url
         * @param result 下载出错信息
         */
        void onDownloadFailed(String url, DownloadResult result);

        /**
         * 下载进度回调
         *
         * @param url 下载的网络url
         * @param process 下载的数据大小
         * @param progress 下载进度
         */
        void onDownloadProgress(String url, long process, float progress);

        /**
         * 下载成功回调
         *
         * @param url 下载的网络url
         * @param result 下载结果信息
         */
        void onDownloadSucceed(String url, DownloadResult result);

        /**
         * 下载取消回调
         *
         * @param url 下载的网络url
         */
        void onDownloadCanceled(String url);
    }

    /**
     * 下载模式
     */
    public enum DownloadMode {
        /** 快速模式 */
        FastMode,
        /** 严格模式 */
        StrictMode;
    }

    /**
     * 创建一个下载器
     *
     * @param context app context
     * @param name 下载器的名字，用于将同一个app内的多个下载器区分开
     */
    public Downloader(Context context, String name) {
        this.mContext = context;
        this.name = name;
        // The file cache is looked up from the context at construction, so the context must
        // already be usable here.
        this.cacheService = FileCacheFactory.getFileCacheService(mContext);
    }

    public HttpHost getProxyHost() {
        return this.proxyHost;
    }

    /**
     * 给下载器设置一个线程池执行下载操作
     *
     * @param executor {@link Executor}
     */
    public void setExecutor(Executor executor) {
        // Passing null clears the executor; any other executor is wrapped in a ThreadExecutor.
        if (executor == null) {
            this.executor = null;
        } else {
            this.executor = new ThreadExecutor(executor);
        }
    }

    /**
     * 将下载内容写到指定path
     *
     * @param url 下载的url
     * @param path 下载的文件路径
     * @param resumable 是否支持断点续传
     * @param listener {@link DownloadListener} 下载回调
     * @return 成功或失败
     */
    public final boolean download(String url, String path, final boolean resumable, DownloadListener listener) {
        // An empty path is rejected without building a request.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Uses the downloader's current default mode.
        return download(url, path, resumable, listener, mode);
    }

    /**
     * 将下载内容写到指定path
     *
     * @param url 下载的url
     * @param path 下载的文件路径
     * @param resumable 是否支持断点续传
     * @param listener {@link DownloadListener} 下载回调
     * @param mode 下载模式 {@link DownloadMode}
     * @return 成功或失败
     */
    public final boolean download(String url, String path, final boolean resumable, DownloadListener listener,
            DownloadMode mode) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return downloadAll(url, new String[] { path }, resumable, false, listener, mode);
    }

    /**
     * 将下载内容写到指定Path
     *
     * @param url 下载的url
     * @param paths 下载的文件路径数组
     * @param sync 是同步下载 true 同步; false 异步
     * @param listener {@link DownloadListener} 下载回调
     * @return
     */
    public final boolean downloadAll(String url, String[] paths, boolean sync, DownloadListener listener) {
        return downloadAll(url, paths, false, sync, listener, mode);
    }

    /**
     * 将下载内容写到指定Path
     *
     * @param url 下载的url
     * @param paths 下载的文件路径数组
     * @param sync 是同步下载 true 同步; false 异步
     * @param listener {@link DownloadListener} 下载回调
     * @param mode 下载模式 {@link DownloadMode}
     * @return
     */
    public final boolean downloadAll(String url, String[] paths, boolean sync, DownloadListener listener,
            DownloadMode mode) {
        return downloadAll(url, paths, false, sync, listener, mode);
    }

    /**
     * 将下载内容写到指定Path
     *
     * @param url 下载的url
     * @param paths 下载的文件路径数组
     * @param sync 是同步下载 true 同步; false 异步
     * @param listener {@link DownloadListener} 下载回调
     * @param mode 下载模式 {@link DownloadMode}
     * @return
     */
    public final boolean downloadAll(String url, String[] paths, final boolean resumable, boolean sync,
            DownloadListener listener, DownloadMode mode) {
        // Checked here, before building the request, because the request constructor asserts the
        // same conditions. An empty paths array passes this check.
        if (!DownloadCommon.isValidUrl(url) || paths == null) {
            return false;
        }
        DownloadRequest task = new DownloadRequest(url, paths, resumable, listener);
        task.mode = mode;
        return submit(task, sync);
    }

    public String getUrlKey(String url) {
        // Falls back to the raw url when no generator is set or the generator yields a null or
        // empty key, for example a url with no path under the path generator.
        String key = urlKeyGenerator == null ? url : urlKeyGenerator.getKey(url);
        if (!TextUtils.isEmpty(key)) {
            return key;
        } else {
            return url;
        }
    }

    /**
     * The file name is the decimal hash of the url key, so it may start with a minus sign.
     */
    protected String getCacheFileName(String url) {
        String key = getUrlKey(url);
        if (TextUtils.isEmpty(key)) {
            // Only reached when the url itself is null or empty, since getUrlKey falls back to the
            // url. A random name keeps such calls from sharing one file.
            return UUID.randomUUID().toString();
        }
        return String.valueOf(key.hashCode());
    }

    /**
     * 提交一个下载请求
     *
     * @param task {@link DownloadRequest}
     * @param sync
     * @return
     */
    public abstract boolean submit(DownloadRequest task, boolean sync);

    /**
     * 暂停url的下载
     *
     * @param url
     * @param listener 监听
     */
    public abstract void pause(String url, DownloadListener listener);

    /**
     * 取消url的下载
     *
     * @param url
     * @param listener 监听
     */
    public abstract void cancel(String url, DownloadListener listener);

    /**
     * 清除所有的cache
     */
    public abstract void cleanCache();

    /**
     * 清除url的cache
     *
     * @param url
     */
    public abstract void cleanCache(String url);

    public void setPreprocessStrategy(DownloadPreprocessStrategy strategy) {
        preprocessStrategy = strategy;
    }

    public void init() {
        init(false);
    }

    /**
     * init downloader
     *
     * @param reset 重新下载
     */
    public void init(boolean reset) {
        // Builds a fresh resume transfer with no extra domains.
        initResumeTransfer(reset, null, false);
    }

    public void initResumeTransfer(boolean reset, String[] extraDomains, boolean isSameStr) {
        // The temp store is named from the process name and this downloader's name, so downloaders
        // in different processes or with different names keep separate resume data.
        QzoneResumeTransfer qzr = new QzoneResumeTransfer(mContext,
                "tmp_" + DownloadCommon.getProcessName(mContext) + "_" + name, cacheService, true);
        qzr.reset = reset;
        qzr.setUrlKeyGenerator(urlKeyGenerator);
        // Extra domains are applied only when at least one is given.
        if (extraDomains != null && extraDomains.length > 0) {
            qzr.setSupportDomains(extraDomains, isSameStr);
        }
        // Each call replaces any earlier resume transfer.
        resumeTransfer = qzr;
    }

    public void setUrlKeyGenerator(UrlKeyGenerator urlKeyGenerator) {
        // Forwarded to the resume transfer if one exists. If it is set before init,
        // initResumeTransfer picks it up, so the order of the two calls does not matter.
        this.urlKeyGenerator = urlKeyGenerator;
        if (resumeTransfer != null) {
            resumeTransfer.setUrlKeyGenerator(this.urlKeyGenerator);
        }
    }

    public void setContentHandler(ContentHandler handler) {
        contentHandler = handler;
    }

    public void setFileHandler(FileHandler handler) {
        fileHandler = handler;
    }
}
