package com.tencent.intoo.component.utils.download.effect

import com.tencent.component.network.downloader.DownloadResult
import java.util.concurrent.ConcurrentHashMap

/**
 * Where each effect's unpacked package lies, as the last download or check of it found it.
 */
object EffectPackageCacheManager {
    private val paths = ConcurrentHashMap<String, String>()
    private val updating = ConcurrentHashMap<String, EffectPackageDownloadTask>()

    fun isReady(info: EffectPackageInfo): Boolean {
        if (!info.getCompleteMarkFile().exists()) {
            return false
        }
        paths[info.effectId] = info.getUnzipDir().path
        return true
    }

    fun putEffectPackagePath(effectId: String, path: String) {
        paths[effectId] = path
    }

    @JvmStatic
    fun getEffectPackagePath(effectId: String): String = paths[effectId] ?: ""

    /**
     * Brings the package of this version on disk: one already unpacked is ready at once, else it is
     * downloaded (progress 0..90) and unpacked (90..100).
     */
    fun update(info: EffectPackageInfo, listener: OnUpdateListener) {
        if (isReady(info)) {
            listener.onProgress(100)
            listener.onReady(info.getUnzipDir().path)
            return
        }
        if (info.url.isNullOrEmpty()) {
            listener.onFail("特效下载失败，请稍后重试")
            return
        }
        val zipFile = info.prepareZipSavedLocation()
        val task = EffectPackageDownloadTask(info)
        task.setListener(object : EffectPackageDownloadTask.OnDownloadListener {
            override fun onProgress(progress: Int) {
                listener.onProgress(progress * 90 / 100)
            }

            override fun onSuccess(result: DownloadResult?) {
                updating.remove(info.effectId)
                listener.onDownloadSuccessDetail(result)
                unzip(info, zipFile.path, listener)
            }

            override fun onFail(result: DownloadResult?) {
                updating.remove(info.effectId)
                listener.onDownloadFailDetail("特效下载失败，请稍后重试", result)
                listener.onFail("特效下载失败，请稍后重试")
            }

            override fun onCancel() {
                updating.remove(info.effectId)
                listener.onCancel()
            }
        })
        updating[info.effectId] = task
        task.start()
    }

    fun cancelUpdate(info: EffectPackageInfo) {
        updating.remove(info.effectId)?.cancel()
    }

    private fun unzip(info: EffectPackageInfo, zipPath: String, listener: OnUpdateListener) {
        val unzip = EffectPackageUnzipTask(zipPath, info.prepareUnzipDir().path)
        unzip.setListener(object : EffectPackageUnzipTask.OnUnzipListener {
            override fun onProgress(progress: Int) {
                listener.onProgress(90 + progress / 10)
            }

            override fun onSuccess() {
                putEffectPackagePath(info.effectId, info.getUnzipDir().path)
                listener.onReady(info.getUnzipDir().path)
            }

            override fun onFail(message: String) {
                listener.onUnzipFail(zipPath)
                listener.onFail(message)
            }
        })
        unzip.start()
    }
}
