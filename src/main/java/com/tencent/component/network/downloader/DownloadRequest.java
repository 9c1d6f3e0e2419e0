package com.tencent.component.network.downloader;

import com.tencent.component.network.downloader.common.DownloadCommon;
import com.tencent.component.utils.AssertUtils;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * One download request: a url, one or more target paths, a listener and per-request options.
 * cancel only sets a flag, which the code running the download has to check.
 */
public class DownloadRequest {
    private final String mUrl;
    private final String[] paths;
    private final Downloader.DownloadListener listener;
    private Map<String, String> mParams;
    private boolean mIsCanceled = false;
    private boolean resumable = false;

    /** 下载模式 */
    public Downloader.DownloadMode mode = Downloader.DownloadMode.FastMode;

    /** 强制覆盖 */
    public boolean overwrite = false;

    /**
     * 下载文件存放的文件 OutputStream
     */
    public OutputStream outputStream;

    /**
     * 对应在下载文件的偏移位置
     */
    public long offset;

    public DownloadRequest(String url, String[] paths, boolean resumable, Downloader.DownloadListener listener) {
        // The url must be valid and paths non-null. Downloader.downloadAll checks both before
        // constructing a request.
        AssertUtils.assertTrue(DownloadCommon.isValidUrl(url) && paths != null);
        this.mUrl = url;
        this.paths = paths;
        this.listener = listener;
        this.resumable = resumable;
    }

    /**
     * 添加一个下载参数, 这个可以在预处理的时候重置掉
     *
     * @param key
     * @param value
     */
    public void addParam(String key, String value) {
        // Null keys or values are ignored. The map is created on the first add, so getParams
        // returns null until then.
        if (key != null && value != null) {
            if (mParams == null) {
                mParams = new HashMap<String, String>();
            }
            mParams.put(key, value);
        }
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public boolean isResumable() {
        return resumable;
    }

    public void cancel() {
        mIsCanceled = true;
    }

    public boolean isCanceled() {
        return mIsCanceled;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * The first path is the primary one; an empty array gives null.
     */
    public String getPath() {
        if (paths != null && paths.length > 0) {
            return paths[0];
        } else {
            return null;
        }
    }

    public String[] getPaths() {
        return paths;
    }

    public Downloader.DownloadListener getListener() {
        return listener;
    }

    private static boolean equalsNullable(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Two requests match when their urls are equal ignoring case and they share the same listener.
     * Paths, mode and resumable are not compared.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object == null || !(object instanceof DownloadRequest)) {
            return false;
        }
        DownloadRequest other = (DownloadRequest) object;
        return mUrl.equalsIgnoreCase(other.mUrl) && equalsNullable(listener, other.listener);
    }

    private static int hashOrZero(Object object) {
        return (object == null) ? 0 : object.hashCode();
    }

    @Override
    public int hashCode() {
        // 527 is 17 * 31, the usual seed for this hash pattern.
        return 31 * (527 + mUrl.hashCode()) + hashOrZero(listener);
    }
}
