/*
 * Turns a collection of font infos into file requests and hands them all to one EngineJob, which
 * reports each file's progress and outcome to the given listener. Files go into the fonts
 * directory, each named by font id plus its file type. An empty collection reports total success
 * at once, with a null result, without touching the disk or the EngineJob.
 */
package com.tencent.intoo.component.utils.download.font

import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.FileUtil
import talvivan.FontInfo
import java.io.File

/**
 * Fetches the files of a list of fonts, one after another ([EngineJob]), into the fonts folder,
 * each named by its font id.
 */
class FontFileDownloadManager(private val listener: FontFileListener) {

    interface FontFileListener {
        fun onStart(url: String, resultData: FontResultData?)

        fun onFailed(key: String, errorMsg: String, result: DownloadResult?, resultData: FontResultData?)

        fun onCanceled(key: String, resultData: FontResultData?)

        fun onSucceed(key: String, result: DownloadResult?, resultData: FontResultData?)

        fun onTotalSucceed(resultData: FontResultData?)

        fun onProgress(key: String, bytesRead: Long, progress: Float, resultData: FontResultData?)
    }

    private val engineJob = EngineJob(listener)

    fun download(fonts: Collection<FontInfo>) {
        if (fonts.isEmpty()) {
            listener.onTotalSucceed(null)
            return
        }
        val dir = FileUtil.getFontsDir()
        // The result of mkdirs is ignored; the call only makes sure the folder exists before any
        // file is written into it.
        File(dir).mkdirs()
        val jobs = fonts.map {
            // The type falls back to ttf when null or empty: font 12 with type null or "" becomes
            // "12.ttf", with type "otf" it becomes "12.otf".
            val fileName = "${it.uFontId}." + (it.strFileType?.takeIf { type -> type.isNotEmpty() } ?: "ttf")
            // A null url becomes an empty string instead of dropping the font, and every job
            // reports to the same EngineJob listener so the whole set is tracked in one place.
            RequestJob(it.strFileUrl ?: "", fileName, dir + File.separator + fileName, null, engineJob.requestListener)
        }
        LogUtil.i("FontFileDownloadManager", "download ${jobs.size} fonts")
        engineJob.startRequest(jobs)
    }

    fun cancel() {
        engineJob.cancelRequest()
    }
}
