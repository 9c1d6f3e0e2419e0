package com.tencent.intoo.component.utils.download.effect

import com.tencent.component.network.downloader.DownloadResult
import com.tencent.intoo.component.wrap.report.ReportManager

class DownloadEffectStatistic(private val effectInfo: EffectPackageInfo) : OnUpdateListener {
    /**
     * The stay-time report begins as soon as this object is built, so build it when the download
     * starts.
     */
    init {
        val builder = ReportManager.create("stay_time_download_theme")
        builder.add("theme_id", effectInfo.getEffectId())
        builder.add("theme_name", effectInfo.getName())
        builder.begin()
    }

    override fun onProgress(progress: Int) {
    }

    override fun onReady(effectPath: String) {
    }

    override fun onCancel() {
    }

    override fun onFail(message: String) {

    }

    override fun onUnzipFail(zipPath: String) {

    }

    /**
     * Failure sends only a status event; the stay-time begun in init is not ended here.
     */
    override fun onDownloadFailDetail(message: String, result: DownloadResult?) {
        super.onDownloadFailDetail(message, result)
        val builder = ReportManager.create("status_download_theme_failure")
        builder.add("theme_id", effectInfo.getEffectId())
        builder.add("theme_name", effectInfo.getName())
        builder.report()
    }

    override fun onDownloadSuccessDetail(result: DownloadResult?) {
        super.onDownloadSuccessDetail(result)

        val statistic = ReportManager.create("status_download_theme_success")
        statistic.add("theme_id", effectInfo.getEffectId())
        statistic.add("theme_name", effectInfo.getName())
        statistic.report()

        // Uses the same key and theme fields as init, ending the stay_time measurement begun
        // there.
        val builder = ReportManager.create("stay_time_download_theme")
        builder.add("theme_id", effectInfo.getEffectId())
        builder.add("theme_name", effectInfo.getName())
        builder.end("stay_time")
    }
}
