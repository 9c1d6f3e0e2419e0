/*
 * Subclasses map each url to a file. setUrlKeyGenerator stores a generator they may use to derive
 * the file's key.
 */
package com.tencent.component.network.downloader.strategy;

import com.tencent.component.network.downloader.UrlKeyGenerator;

import java.io.File;

/**
 * Keeps the part of a download that has arrived, so that a resumable download that stops can go
 * on from there.
 */
public abstract class ResumeTransfer {
    /**
     * May stay null; QzoneResumeTransfer then keys its files on the raw url.
     */
    protected UrlKeyGenerator urlKeyGenerator;

    public void setUrlKeyGenerator(UrlKeyGenerator urlKeyGenerator) {
        this.urlKeyGenerator = urlKeyGenerator;
    }

    /** The file the arrived part of url is kept in, or null where url cannot be resumed. */
    public abstract File getResumeFile(String url);

    /** Drops the kept part of url. */
    public abstract void clear(String url);
}
