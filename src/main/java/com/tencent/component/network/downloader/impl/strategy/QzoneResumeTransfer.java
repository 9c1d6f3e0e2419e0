/*
 * Gives the downloader a cache file per url to resume into, or null when resuming is off, there is
 * no cache service, or the url's host is not supported. keyOf turns a url into the file name, and
 * both getResumeFile and clear use it, so the file one hands out is the one the other removes.
 */
package com.tencent.component.network.downloader.impl.strategy;

import android.content.Context;
import android.net.Uri;

import com.tencent.component.network.downloader.strategy.ResumeTransfer;
import com.tencent.component.network.module.cache.file.FileCacheService;

import java.io.File;

/**
 * Keeps arrived parts in the download cache, one file per url key, under a name prefix. Any host
 * can resume unless supported domains are set; then only those (the exact host when isSameStr,
 * else the host or any subdomain of it).
 */
public class QzoneResumeTransfer extends ResumeTransfer {
    /**
     * When true, every getResumeFile call deletes the kept file before returning it, so the
     * download starts again from zero; the File object is still returned.
     */
    public boolean reset;

    private final String prefix;
    private final FileCacheService cacheService;
    private String[] supportDomains;
    private boolean sameStr;
    /**
     * With this false getResumeFile always returns null, but clear still removes the file.
     */
    private final boolean enabled;

    public QzoneResumeTransfer(Context context, String prefix, FileCacheService cacheService, boolean enabled) {
        this.prefix = prefix;
        this.cacheService = cacheService;
        this.enabled = enabled;
    }

    public void setSupportDomains(String[] domains, boolean isSameStr) {
        this.supportDomains = domains;
        this.sameStr = isSameStr;
    }

    private boolean supports(String url) {
        if (supportDomains == null || supportDomains.length == 0) {
            return true;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String domain : supportDomains) {
            // Example: with domain "qq.com" and sameStr false, host "a.qq.com" matches, while
            // "aqq.com" does not, because the dot is required before the domain.
            if (sameStr ? host.equals(domain) : (host.equals(domain) || host.endsWith("." + domain))) {
                return true;
            }
        }
        return false;
    }

    private String keyOf(String url) {
        String key = urlKeyGenerator != null ? urlKeyGenerator.getKey(url) : url;
        // The url stands in when there is no generator or it gives null. toHexString prints a
        // negative hash as eight digits with no sign: prefix "img" and hashCode -1 give
        // "img_ffffffff".
        return prefix + "_" + Integer.toHexString((key != null ? key : url).hashCode());
    }

    @Override
    public File getResumeFile(String url) {
        if (!enabled || cacheService == null || !supports(url)) {
            return null;
        }
        File file = cacheService.getFile(keyOf(url));
        if (reset) {
            file.delete();
        }
        return file;
    }

    @Override
    public void clear(String url) {
        // Ignores enabled and the supported domains, so an entry can be dropped even where none
        // would be handed out.
        if (cacheService != null) {
            cacheService.remove(keyOf(url));
        }
    }
}
