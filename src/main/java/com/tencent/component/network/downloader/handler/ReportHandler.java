package com.tencent.component.network.downloader.handler;

/**
 * Reports the start and end of downloads.
 */
public interface ReportHandler {
}
