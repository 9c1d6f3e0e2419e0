package com.tencent.intoo.component.utils.download.effect.extension

import com.tencent.component.network.downloader.DownloadResult
import com.tencent.intoo.compoent_wrap.EffectTabItemInfo
import com.tencent.intoo.component.utils.download.down_task.Task
import com.tencent.intoo.component.utils.download.effect.EffectPackageCacheManager
import com.tencent.intoo.component.utils.download.effect.EffectPackageInfo
import com.tencent.intoo.component.utils.download.effect.OnUpdateListener

class EffectPackageUpdateTask(effectInfo: EffectTabItemInfo, private val id: Int) : Task<String>(id) {
    /**
     * A null id, name or url becomes an empty string, so the package info never holds nulls.
     */
    private val effectPackageInfo = EffectPackageInfo(
        effectInfo.mId ?: "", effectInfo.mTimeStamp, effectInfo.mEffectName ?: "", effectInfo.mZipUrl ?: ""
    )

    override fun run() {
        EffectPackageCacheManager.update(effectPackageInfo, object : OnUpdateListener {
            override fun onCancel() {
                super.onCancel()
            }

            override fun onDownloadFailDetail(message: String, result: DownloadResult?) {
                super.onDownloadFailDetail(message, result)
            }

            override fun onDownloadSuccessDetail(result: DownloadResult?) {
                super.onDownloadSuccessDetail(result)
            }

            override fun onUnzipFail(zipPath: String) {
                super.onUnzipFail(zipPath)
            }

            override fun onProgress(progress: Int) {
                super.onProgress(progress)
                // Listener progress is divided by 100, so 50 reaches the task as 0.5.
                setProgress(progress / 100f)
            }

            override fun onReady(effectPath: String) {
                super.onReady(effectPath)
                complete(effectPath)
            }

            override fun onFail(message: String) {
                super.onFail(message)
                // Only onFail ends the task with an error. Download and unzip failure callbacks
                // just fall through to their defaults.
                onError(this@EffectPackageUpdateTask)
            }
        })
    }

    override fun cancel() {
        // Cancel is looked up by the same package info that run passed to update.
        EffectPackageCacheManager.cancelUpdate(effectPackageInfo)
    }
}
