/*
 * Callback contract for an effect package update; because every method has an empty body, an
 * implementer overrides only the events it handles and a caller may fire any of them.
 */
package com.tencent.intoo.component.utils.download.effect

import com.tencent.component.network.downloader.DownloadResult

/**
 * What an effect package update reports: its progress (0..100), the package's unpacked path once
 * ready, or why it failed. Each step has an empty default, so a listener takes only what it needs.
 */
interface OnUpdateListener {
    fun onProgress(progress: Int) {}

    fun onReady(effectPath: String) {}

    fun onFail(message: String) {}

    fun onCancel() {}

    /**
     * Carries the download result, which may be null, next to the message for listeners that need
     * more than onFail's text.
     */
    fun onDownloadFailDetail(message: String, result: DownloadResult?) {}

    fun onDownloadSuccessDetail(result: DownloadResult?) {}

    fun onUnzipFail(zipPath: String) {}
}
