package com.tencent.intoo.component.utils.download

import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.network.downloader.Downloader
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.main.R
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.DownloadManager
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import com.tencent.intoo.component.wrap.sdk.SdkFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.LazyThreadSafetyMode

/**
 * Singleton that turns url-keyed downloader callbacks into effect-id-keyed listener events, and
 * keeps the ids of finished downloads across sessions.
 */
class EffectDownloadManager private constructor() {

    private val mDownloadManager: DownloadManager = SdkFactory.downloadManager

    private val downloadedList = arrayListOf<String>("")
    /**
     * Copy-on-write, so a listener may register or unregister while an event is being dispatched;
     * each forEach walks a snapshot.
     */
    private var effectDownloadListenerList = CopyOnWriteArrayList<EffectDownloadListener>()
    var effectIdReqUrlMap = ConcurrentHashMap<String, String>()
    private var effectMidPercentMap = ConcurrentHashMap<String, Float>()
    var urlEffectInfoMap = ConcurrentHashMap<String, DownloadSongInfo>()
    var myDownloadListener: MyDownloadListener = MyDownloadListener()

    companion object {
        val TAG = "EffectDownloadManager"

        // Synchronized lazy init gives every thread the same instance.
        val instance: EffectDownloadManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            EffectDownloadManager()
        }

        private val EFFECT_DOWNLOAD_KEY = "effectdownload_list"
    }

    private var effectMidUrlMap: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    init {
        // Restore the ids of effects downloaded in earlier sessions
        val set = MMKVManager.instance.getMMKV().getStringSet(EFFECT_DOWNLOAD_KEY, setOf(""))
        // getStringSet may return null, so the restore is skipped in that case.
        set?.let {
            for (e in it) {
                LogUtil.i(TAG, "load from mmkv item :$e ")
                downloadedList.add(e)
            }
        }
        LogUtil.i(TAG, "load from mmkv: ${set?.size}")
    }

    private fun notifyFail(url: String, errorMsg: String, result: DownloadResult?) {
        LogUtil.e(TAG, "notifyFail,  url: $url")
        // Urls not in effectIdReqUrlMap are ignored, so a late or repeated callback for a finished
        // download does nothing.
        val effectMid = effectIdReqUrlMap[url] ?: return
        // The three tracking maps are cleared before listeners run, so a listener that checks them
        // sees the download as no longer in progress.
        effectIdReqUrlMap.remove(url)
        effectMidUrlMap.remove(effectMid)
        effectMidPercentMap.remove(effectMid)
        effectDownloadListenerList.forEach {
            it.onDownloadFailed(effectMid, errorMsg, result)
        }
        ReportManager.create("status_download_theme_failure").apply {
            // urlEffectInfoMap is not cleared above, so theme details can still be read for the
            // report.
            add("theme_id", urlEffectInfoMap[url]?.themeId)
            add("theme_name", urlEffectInfoMap[url]?.themeName)
            report()
        }
    }

    private fun saveDownloadedList() {
        // The list may hold the same id more than once; the set removes duplicates, e.g. [a, a, b]
        // is stored as {a, b}.
        LogUtil.i(TAG, "save downloadedList : ${downloadedList.toHashSet().size}")
        MMKVManager.instance.getMMKV().putStringSet(EFFECT_DOWNLOAD_KEY, downloadedList.toHashSet())
    }

    private fun notifySucceed(url: String, result: DownloadResult?) {
        LogUtil.i(TAG, "notifySucceed($url)")
        val effectMid = effectIdReqUrlMap[url] ?: return
        effectIdReqUrlMap.remove(url)
        effectMidUrlMap.remove(effectMid)
        effectMidPercentMap.remove(effectMid)
        // The id is saved before reports and listeners run, so it is kept even if one of them
        // throws.
        downloadedList.add(effectMid)
        saveDownloadedList()

        ReportManager.create("status_download_theme_success").apply {
            add("theme_id", urlEffectInfoMap[url]?.themeId)
            add("theme_name", urlEffectInfoMap[url]?.themeName)
            report()
        }
        ReportManager.create("stay_time_download_theme").apply {
            add("theme_id", urlEffectInfoMap[url]?.themeId)
            add("theme_name", urlEffectInfoMap[url]?.themeName)
            end("stay_time")
        }
        effectDownloadListenerList.forEach {
            it.onDownloadSucceed(effectMid, result)
        }
    }

    private fun notifyProgress(url: String, total: Long, percent: Float) {
        val effectMid = effectIdReqUrlMap[url] ?: return
        // Keeps only the latest percent for each effect.
        effectMidPercentMap.put(effectMid, percent)
        effectDownloadListenerList.forEach {
            it.onDownloadProgress(effectMid, total, percent)
        }
    }

    private fun notifyCanceled(url: String) {
        LogUtil.i(TAG, "notifyCanceled: $url")
        val effectMid = effectIdReqUrlMap[url] ?: return
        effectIdReqUrlMap.remove(url)
        effectMidUrlMap.remove(effectMid)
        effectMidPercentMap.remove(effectMid)
        effectDownloadListenerList.forEach {
            it.onDownloadCanceled(effectMid)
        }
    }

    inner class MyDownloadListener() : Downloader.DownloadListener {
        override fun onDownloadFailed(url: String, result: DownloadResult?) {
            val status: DownloadResult.Status? = result?.status
            val failReason = status?.errorCode
            val httpCode = status?.retryCount
            val exception = status?.error
            val errMsg = AppContextHolder.getString(R.string.msg_download_effect_pkg_failed)

            LogUtil.e(TAG, "MyDownloadListener->onDownloadFailed, downloadUrl: $url," +
                    " failReason:$failReason, httpCode: $httpCode," +
                    " Exception: ${exception?.message}")

            this@EffectDownloadManager.notifyFail(url, errMsg, result)
        }

        override fun onDownloadCanceled(downloadUrl: String) {
            LogUtil.e(TAG, "MyDownloadListener->onDownloadCanceled, errMsg:$downloadUrl")
            this@EffectDownloadManager.notifyCanceled(downloadUrl)
        }

        override fun onDownloadSucceed(url: String, result: DownloadResult?) {
            LogUtil.i(TAG, "MyDownloadListener->onDownloadSucceed")
            this@EffectDownloadManager.notifySucceed(url, result)
        }

        override fun onDownloadProgress(downloadUrl: String, rspSize: Long, percent: Float) {
            this@EffectDownloadManager.notifyProgress(downloadUrl, rspSize, percent)
        }
    }
}
