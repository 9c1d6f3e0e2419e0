package com.tencent.intoo.component.utils.download.down_task

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.tencent.component.thread.ThreadPool
import com.tencent.component.thread.ThreadExecutor
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.download.font.FontErrorInfo
import com.tencent.intoo.story.config.InfoWordStyle
import java.io.File

class ParseEffectFontIdTask(
        private val infoWordPath: String,
        private val id: Int
) : Task<ArrayList<Long>>(id) {

    private var errorMsg = ""

    private var errorCode = 0

    /**
     * Parsing and file reads happen on the default thread pool, so complete or onError are called
     * off the caller's thread.
     */
    override fun run() {
        ThreadExecutor.getInstance().submit(object : ThreadPool.Job<Any> {
            override fun run(jc: ThreadPool.JobContext?): Any? {
                handleResult(jc)
                return Unit
            }

            private fun handleResult(jc: ThreadPool.JobContext?) {
                val result = parseFontList()
                val fontIds = result.first
                if (!result.second) {
                    LogUtil.i(TAG, "parse fontList is illegal")
                    onError(this@ParseEffectFontIdTask)
                } else {
                    complete(fontIds)
                }
            }
        })
    }

    /**
     * Returns the parsed ids (empty when none) with the legality flag taken only from
     * parseInfoWord.
     */
    private fun parseFontList(): Pair<ArrayList<Long>, Boolean> {
        var isLegal = true
        val list = ArrayList<Long>()
        val result = parseInfoWord()
        result.first?.let {
            list.addAll(it)
        }
        isLegal = result.second

        return list to isLegal
    }

    /**
     * 解析Effect id文件
     */
    private fun parseInfoWord(): Pair<List<Long>?, Boolean> {
        var map: Map<String, InfoWordStyle>? = null
        var isLegal = false
        // A missing file is treated as legal with no ids, so the task completes with an empty
        // list.
        if (!File(infoWordPath).exists()) {
            LogUtil.i(TAG, "local EffectId= " + infoWordPath + " infoWordPath is not exist")
            return null to true
        }
        val jsonGson = Gson()
        try {
            val file = File(infoWordPath)
            // Malformed JSON is caught here and yields a null map, which later makes the result
            // illegal without setting the error code.
            map = if (file.exists() && file.isFile) {
                val txt = file.readText(Charsets.UTF_8)
                try {
                    jsonGson.fromJson(txt, EffectConfigType().type)
                } catch (e: JsonSyntaxException) {
                    LogUtil.e(TAG, "invalid config: $infoWordPath", e)
                    null
                }
            } else {
                null
            }
            // Reached only when reading did not throw; an I/O failure leaves this false and
            // records the word error.
            isLegal = true
        } catch (e: Throwable) {
            errorMsg = FontErrorInfo.getWordError().second
            errorCode = FontErrorInfo.getWordError().first
            LogUtil.i(TAG, "parseInfoWord json is error ", e)
        }
        // A map that could not be built is never legal, even if no exception was raised.
        isLegal = isLegal && map != null
        val result = map?.let {
            val validColor = ArrayList<Long?>(it.size)
            for (entry in it) {
                val style = entry.value
                val fontId = style.fontId?.let{ id -> id.toLong()}
                // One style without a fontId marks the whole file illegal, though the other ids
                // are still returned.
                isLegal = isLegal && fontId != null
                validColor.add(fontId)
            }
            // For example, three styles with fontIds 5, null, 7 give [5, 7] and isLegal false.
            validColor.filterNotNull()
        }
        LogUtil.i(TAG, "parseInfoWord isLegal" + isLegal)
        return result to isLegal
    }

    override fun cancel() {

    }

    class EffectConfigType : TypeToken<Map<String, InfoWordStyle>>()

    companion object {
        private const val TAG = "TaskManager_ParseEffectFontIdTask"
    }
}
