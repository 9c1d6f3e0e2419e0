package com.tencent.component.network.downloader.handler;

/**
 * Checks the content a download receives.
 */
public interface ContentHandler {
}
