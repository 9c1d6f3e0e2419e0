package com.tencent.component.network.downloader.handler;

/**
 * Handles the files a download writes.
 */
public interface FileHandler {
}
