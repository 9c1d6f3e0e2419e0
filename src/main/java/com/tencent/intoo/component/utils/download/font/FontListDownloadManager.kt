/*
 * Singleton that prepares the fonts of an effect id in three steps: startDownload parses the font
 * ids from the package's word config on a Task, downloadFonts asks FontListBusiness for their
 * infos, and a FontFileDownloadManager per key fetches the files. Running file downloads are kept
 * in downloads by key so stopDownload can cancel them, while stopped marks keys whose pending
 * server reply must be dropped. FileListener forwards every file event under the effect key and
 * removes the map entry once the set ends by failure, cancel or total success.
 */
package com.tencent.intoo.component.utils.download.font

import com.tencent.component.network.downloader.DownloadResult
import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.download.down_task.ParseEffectFontIdTask
import com.tencent.intoo.component.utils.download.down_task.Task
import com.tencent.intoo.component.utils.download.effect.EffectPackageCacheManager
import selberel.GetFontInfoRsp
import java.util.concurrent.ConcurrentHashMap

/**
 * Makes sure the fonts an effect package uses are on disk: reads their ids from the package's
 * word-style config, asks the server for their files (`get_font_info`) and fetches them.
 */
class FontListDownloadManager private constructor() {

    interface FontDownLoadListener {
        fun onFailedGetFontInfo(effectId: String, reason: Int, errorMsg: String)

        fun onFailedFontFile(effectId: String, url: String, errorMsg: String, detail: DownloadResult?)

        fun onCanceled(effectId: String)

        fun onSucceed(effectId: String, url: String, detail: DownloadResult?)

        fun onTotalSucceed(effectId: String)

        fun onProgress(effectId: String, url: String, totalBytes: Long, progress: Float)
    }

    companion object {
        /**
         * Created on first access under a lock; every caller shares this one instance and
         * therefore the same running and stopped sets below.
         */
        val instance: FontListDownloadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FontListDownloadManager() }
    }

    /**
     * Effect id to its running file download; an entry exists from a complete font info reply
     * until the set fails, is canceled or fully succeeds.
     */
    private val downloads = ConcurrentHashMap<String, FontFileDownloadManager>()
    /**
     * Keys stopped while their font info request may still be pending; the reply handler checks
     * this set before starting any file download.
     */
    private val stopped = ConcurrentHashMap.newKeySet<String>()

    fun startDownload(effectId: String, listener: FontDownLoadListener) {
        // Clearing the mark first means a stop issued for an earlier run doesn't cancel this run's
        // font info reply.
        stopped.remove(effectId)
        val path = FileUtil.getInfoWordConfigPath(EffectPackageCacheManager.getEffectPackagePath(effectId))
        val task = ParseEffectFontIdTask(path, 0)
        task.setTaskListener(object : Task.TaskListener {
            override fun onStart(task: Task<*>) {
            }

            override fun onFinish(task: Task<*>) {
                // The task result is cast to a list of ids and copied into a new ArrayList, the
                // type downloadFonts takes.
                downloadFonts(effectId, ArrayList(task.result as List<Long>), listener)
            }

            override fun onProgress(task: Task<*>, progress: Float) {
            }

            override fun onError(task: Task<*>) {
                // Any parse failure of the word config is reported with code 1 through
                // onFailedGetFontInfo.
                val error = FontErrorInfo.getWordError()
                listener.onFailedGetFontInfo(effectId, error.first, error.second)
            }
        })
        task.start()
    }

    /**
     * Fetches the fonts [fontIds] under the name [key]; with no ids it succeeds at once.
     */
    fun downloadFonts(key: String, fontIds: ArrayList<Long>, listener: FontDownLoadListener) {
        if (fontIds.isEmpty()) {
            listener.onTotalSucceed(key)
            return
        }
        FontListBusiness().getFontInfo(fontIds, object : IBusinessCallback<GetFontInfoRsp> {
            override fun onSuccess(data: GetFontInfoRsp?, vararg extras: Any?) {
                // A stop between request and reply turns the reply into a cancel, so no file
                // download starts for that key.
                if (stopped.contains(key)) {
                    listener.onCanceled(key)
                    return
                }
                val fonts = data?.mapFontInfo?.values
                // Fewer infos than ids means some fonts are unknown to the server: 3 ids with 2
                // infos fails with code 3 rather than fetching a partial set.
                if (fonts == null || fonts.size < fontIds.size) {
                    val error = FontErrorInfo.getFontInfoError()
                    listener.onFailedGetFontInfo(key, error.first, error.second)
                    return
                }
                val files = FontFileDownloadManager(FileListener(key, listener))
                // Registered before download starts so that stopDownload can reach and cancel it
                // while files are in flight.
                downloads[key] = files
                files.download(fonts)
            }

            override fun onError(errMsg: String?, vararg extras: Any?) {
                // Uses the server response's code when the first extra is a BusinessResponse, else
                // code 3; a null message falls back to code 3's text.
                val code = (extras.firstOrNull() as? BusinessResponse<*>)?.code ?: FontErrorInfo.getFontInfoError().first
                listener.onFailedGetFontInfo(key, code, errMsg ?: FontErrorInfo.getFontInfoError().second)
            }
        })
    }

    fun stopDownload(effectId: String) {
        // Marking first drops a still pending info reply; the remove then cancels any file
        // download already running for the key.
        stopped.add(effectId)
        downloads.remove(effectId)?.cancel()
    }

    /**
     * Inner so it can remove its entry from the outer downloads map; this.key is the effect id,
     * while each callback's own key parameter is passed on as the file's url argument.
     */
    private inner class FileListener(private val key: String, private val listener: FontDownLoadListener)
        : FontFileDownloadManager.FontFileListener {
        override fun onStart(url: String, resultData: FontResultData?) {
        }

        override fun onFailed(key: String, errorMsg: String, result: DownloadResult?, resultData: FontResultData?) {
            downloads.remove(this.key)
            listener.onFailedFontFile(this.key, key, errorMsg, result)
        }

        override fun onCanceled(key: String, resultData: FontResultData?) {
            downloads.remove(this.key)
            listener.onCanceled(this.key)
        }

        override fun onSucceed(key: String, result: DownloadResult?, resultData: FontResultData?) {
            // A single file's success leaves the entry in place, since other files of the same set
            // may still be running.
            listener.onSucceed(this.key, key, result)
        }

        override fun onTotalSucceed(resultData: FontResultData?) {
            // No parameter shadows key here, so both calls use the effect id.
            downloads.remove(key)
            listener.onTotalSucceed(key)
        }

        override fun onProgress(key: String, bytesRead: Long, progress: Float, resultData: FontResultData?) {
            listener.onProgress(this.key, key, bytesRead, progress)
        }
    }
}
