package com.tencent.intoo.component.utils.download.down_task

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.tencent.component.thread.ThreadPool
import com.tencent.component.thread.ThreadExecutor
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.download.font.FontErrorInfo
import com.tencent.intoo.story.config.LyricConfig
import java.io.File

class ParseLyricFontIdTask(
        private val lyricId: String,
        private val id: Int)
    : Task<ArrayList<Long>>(id) {

    private var errorMsg = ""

    private var errorCode = 0

    /**
     * 歌词Id
     */
    fun getLyricId() = lyricId


    /**
     * Runs on the default thread pool, so completion and errors arrive off the caller's thread.
     */
    override fun run() {
        ThreadExecutor.getInstance().submit(object : ThreadPool.Job<Any> {
            override fun run(jc: ThreadPool.JobContext?): Any? {
                handleResult(jc)
                return Unit
            }

            private fun handleResult(jc: ThreadPool.JobContext?) {
                val result = parseFontList(getLyricId())
                val fontIds = result.first
                if (!result.second) {
                    LogUtil.i(TAG, "parse fontList is illegal")
                    onError(this@ParseLyricFontIdTask)
                } else {
                    complete(fontIds)
                }
            }
        })
    }

    /**
     * 解析歌词可用的字体 id
     */
    private fun parseFontList(
            lyricId: String
    ): Pair<ArrayList<Long>, Boolean> {
        // This initial value is always overwritten by the flag from parseLryConfig.
        var isLegal = true
        val list = ArrayList<Long>()
        val result = parseLryConfig(lyricId)
        result.first?.let {
            list.addAll(it)
        }
        isLegal = result.second

        return list to isLegal
    }

    /**
     * 解析Lyric kcl文件
     */
    private fun parseLryConfig(fileName: String): Pair<List<Long>?, Boolean> {
        var lyrics: LyricConfig? = null
        // A null config path becomes an empty path, which fails the existence check and is treated
        // as legal with no ids.
        val lryConfigPath = FileUtil.getLrcConfigPath(fileName) ?: ""
        if (!File(lryConfigPath).exists()) {
            LogUtil.i(TAG, "local fileName=" + fileName + " lryConfigPath is not exist")
            // A missing config completes the task with an empty list instead of an error.
            return null to true
        }
        val jsonGson = Gson()
        try {
            val file = File(lryConfigPath)
            // Malformed JSON is caught here and gives null lyrics without recording the lyric
            // error code.
            lyrics = if (file.exists() && file.isFile) {
                val txt = file.readText(Charsets.UTF_8)
                try {
                    jsonGson.fromJson(txt, LyricConfigType().type)
                } catch (e: JsonSyntaxException) {
                    LogUtil.e(TAG, "invalid config: $lryConfigPath", e)
                    null
                }
            } else {
                null
            }
        } catch (e: Throwable) {
            errorMsg = FontErrorInfo.getLyricError().second
            errorCode = FontErrorInfo.getLyricError().first
            LogUtil.i(TAG, "lyricConfig json is error ", e)
        }
        // Only the single appearance fontId is used; for example a fontId of 12 gives [12].
        val fontList: List<Long>? = lyrics?.appearance?.fontId?.let {
            listOf(it.toLong())
        }
        // Any read or parse failure, or a config without an appearance fontId, ends as illegal and
        // the task reports an error.
        if (fontList != null) {
            return fontList to true
        }
        LogUtil.i(TAG, "parseLryConfig isLegal: false")
        return null to false
    }

    override fun cancel() {

    }

    /**
     * [LyricConfig]解析[LyricConfig]
     */
    class LyricConfigType : TypeToken<LyricConfig>()

    companion object {
        private const val TAG = "TaskManager_ParseLyricFontIdTask"
    }
}
