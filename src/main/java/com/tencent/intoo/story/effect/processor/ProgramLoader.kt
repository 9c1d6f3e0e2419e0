package com.tencent.intoo.story.effect.processor

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.CryptoUtil
import com.tencent.intoo.component.wrap.report.ExceptionReporter
import com.tencent.intoo.story.config.LyricShaderInfo
import com.tencent.intoo.story.config.PathHelper
import com.tencent.intoo.story.config.TransformDescription
import com.tencent.intoo.story.effect.caption.CaptionFilter
import com.tencent.intoo.story.effect.filters.TransformFilter
import com.tencent.intoo.story.effect.lyric.LyricFilter
import com.tencent.intoo.story.effect.text.TextFilter
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

/**
 * 管理特效、歌词、文字和字幕的OpenGL Program缓存：
 * 使用之前先作 load 操作，使用完之后再作 release 操作
 */
class ProgramLoader(
    private val effectPackagePath: String,
    private val lyricEffectPath: String
) {
    companion object {
        private const val TAG = "ProgramLoader"

        private const val DEFAULT_FRAG_SHADER = """
void main()
{
    gl_FragColor = vec4(1.0, 1.0, 1.0, 1.0);
}
"""
    }

    // 特效程序缓存列表
    private val transformProgramCache = mutableMapOf<String, TransformFilter>()
    // 歌词程序缓存列表
    private val lyricProgramCache = mutableMapOf<String, LyricFilter>()
    // 文字特效程序缓存列表
    private val textProgramCache = mutableMapOf<String, TextFilter>()
    // 字幕特效缓存
    private val captionProgramCache = CaptionFilter()

    /**
     * 预加载特效程序，该操作在OpenGL线程中调用
     *
     * @param programMap 特效程序名和特效描述之间的映射
     */
    fun glLoadTransform(programMap: Map<String, TransformDescription>) {
        for ((name, desc) in programMap) {
            if (transformProgramCache.containsKey(name)) {
                LogUtil.i(TAG, "already exist transform program: $name")
                continue
            }
            LogUtil.i(TAG, "building transform program >>> : $name")
            val st = System.currentTimeMillis()

            transformProgramCache[name] = loadTransformFilter(name, desc.textureCount)

            LogUtil.i(TAG, "building transform program <<< : $name [${System.currentTimeMillis() - st}ms]")

            // 加载后处理程序
            val postProcessName = desc.postProcessName
            // A post-process program is built with one texture, and only once, even when several
            // transforms name it.
            if (!postProcessName.isNullOrBlank() && !transformProgramCache.containsKey(postProcessName)) {
                LogUtil.i(TAG, "building post processor transform program >>> : $name")
                val st2 = System.currentTimeMillis()
                transformProgramCache[postProcessName] = loadTransformFilter(postProcessName, 1)

                LogUtil.i(TAG, "building post processor transform program <<< : $name [${System.currentTimeMillis() - st2}ms]")
            }
        }
    }

    /**
     * 加载歌词特效程序，需在OpenGL线程中调用
     *
     * @param lyricMap 歌词特效程序名和歌词Shader信息之间的映射
     */
    fun glLoadLyric(lyricMap: Map<String?, LyricShaderInfo?>?) {
        if (lyricMap != null) {
            // Null names are skipped and logged as already existing; the shader info value is
            // never read, only the key.
            for ((name, _) in lyricMap) {
                if (name != null && !lyricProgramCache.containsKey(name)) {
                    LogUtil.i(TAG, "building lyric program >>> : $name")
                    val st = System.currentTimeMillis()
                    lyricProgramCache[name] = loadLyricFilter(name)
                    LogUtil.i(TAG, "building lyric program <<< : $name [${System.currentTimeMillis() - st}ms]")
                } else {
                    LogUtil.i(TAG, "already exist lyric program: $name")
                }
            }
        }
    }

    /**
     * 加载Text特效程序，需在OpenGL线程中调用
     *
     * @param sourceFileNames 源码文件名
     */
    fun glLoadText(sourceFileNames: List<String>) {
        for (it in sourceFileNames) {
            if (textProgramCache.containsKey(it)) {
                LogUtil.i(TAG, "text effect program exist already: $it")
                continue
            }
            LogUtil.i(TAG, "building text effect program >>> : $it")
            val st = System.currentTimeMillis()
            textProgramCache[it] = loadTextFilter(it)
            LogUtil.i(TAG, "building text effect program <<< : $it [${System.currentTimeMillis() - st}ms]")
        }
    }

    /**
     * Frees every cached program and empties the maps, so a later load rebuilds them.
     */
    fun glRelease() {
        for ((_, prog) in transformProgramCache) {
            prog.release()
        }
        transformProgramCache.clear()
        for ((_, prog) in lyricProgramCache) {
            prog.release()
        }
        lyricProgramCache.clear()
        for ((_, prog) in textProgramCache) {
            prog.release()
        }
        textProgramCache.clear()
        captionProgramCache.release()
    }

    // 根据file name获取对应的图层绘制器, 需要在load之后调用
    fun glGetLyricFilter(shaderName: String): LyricFilter {
        // Throws if the name was never loaded or was passed with a different spelling, because the
        // cache has no fallback.
        return lyricProgramCache[shaderName]!!
    }

    // 根据file name获取对应的Shader program, 需要在load之后调用
    fun glGetShaderProgram(shaderName: String): TransformFilter {
        return transformProgramCache[shaderName]!!
    }

    // 根据file name获取对应的文字特效
    fun glGetTextFilter(shaderName: String): TextFilter {
        return textProgramCache[shaderName]!!
    }

    fun glGetCaptionFilter(): CaptionFilter {
        return captionProgramCache
    }

    private fun loadTransformFilter(
        shaderId: String,
        textureCount: Int
    ): TransformFilter {
        val programIO = PathHelper.withSeparator(effectPackagePath) + shaderId

        // 优先使用解析的预编译Shader
        val binaryFilePath = "$programIO.bin"
        // A missing, short or mismatched .bin gives null here, which falls through to compiling
        // the source.
        var binProg: BinaryProgramInfo? = parseBinaryProgram(File(binaryFilePath))
        // The texture count is passed to the filter both for a binary program and for source.
        var filter = if (binProg != null) {
            TransformFilter(
                binProg.format,
                binProg.data,
                textureCount
            )
        } else {
            null
        }

        // Binary data can parse yet still be rejected when the program is built, so validity is
        // checked before the cache keeps it.
        if (filter?.isValid() == true) {
            LogUtil.i(TAG, "using [BINARY] transform program $shaderId")
            return filter
        }

        // 如果预编译Shader无效，则使用普通文本代码编译
        LogUtil.i(TAG, "using [SOURCE] transform code program $shaderId")
        val code = decryptShader(effectPackagePath, shaderId)
        filter = TransformFilter(code, textureCount)
        return filter
    }

    private fun loadLyricFilter(
        shaderId: String
    ): LyricFilter {
        val programIO = PathHelper.withSeparator(lyricEffectPath) + shaderId

        // 优先使用解析的预编译Shader
        val binaryFilePath = "$programIO.bin"
        val binFile: File = File(binaryFilePath)
        var binProg: BinaryProgramInfo? = parseBinaryProgram(binFile)
        var filter: LyricFilter? = null
        if (binProg != null) {
            filter = LyricFilter(binProg.format, binProg.data)
        }

        if (filter?.isValid() == true) {
            LogUtil.i(TAG, "using [BINARY] lyric program $shaderId")
            return filter
        }

        // 如果预编译Shader无效，则使用普通文本代码编译
        LogUtil.i(TAG, "using [SOURCE] lyric program $shaderId")
        // 如果编译失败，binary文件也删除
        if (filter != null) {
            binFile.delete()
        }

        val code = decryptShader(lyricEffectPath, shaderId)
        filter = LyricFilter(code)
        return filter
    }

    private fun loadTextFilter(
        shaderId: String
    ): TextFilter {
        val programIO = PathHelper.withSeparator(effectPackagePath) + shaderId

        // 优先使用解析的预编译Shader
        val binaryFilePath = "$programIO.bin"
        var binProg: BinaryProgramInfo? = parseBinaryProgram(File(binaryFilePath))
        var filter = if (binProg != null) {
            TextFilter(binProg.format, binProg.data)
        } else {
            null
        }

        // Text programs share the effect package folder with transform programs, so one name there
        // maps to one file for either kind.
        if (filter?.isValid() == true) {
            LogUtil.i(TAG, "using [BINARY] lyric program $shaderId")
            return filter
        }

        // 如果预编译Shader无效，则使用普通文本代码编译
        LogUtil.i(TAG, "using [SOURCE] lyric program $shaderId")

        val code = decryptShader(effectPackagePath, shaderId)
        filter = TextFilter(code)
        return filter
    }

    @Suppress("TooGenericExceptionCaught", "InstanceOfCheck")
    private fun parseBinaryProgram(shaderBinFile: File): BinaryProgramInfo? {
        if (!shaderBinFile.exists() || !shaderBinFile.isFile) {
            LogUtil.d(TAG, "binary program file exist")
            return null
        }
        val dis = try {
            DataInputStream(BufferedInputStream(FileInputStream(shaderBinFile)))
        } catch (e: FileNotFoundException) {
            LogUtil.w(TAG, "can not create input stream for ${shaderBinFile.absoluteFile}", e)
            return null
        }

        var result: BinaryProgramInfo? = null
        try {
            // Layout is a big-endian int format, an int byte count, then the program bytes to the
            // end of the file; if the count differs from the bytes read, the binary is rejected.
            val format = dis.readInt()
            val binLength = dis.readInt()
            val bin = dis.readBytes()
            if (binLength != bin.size) {
                LogUtil.i(
                    TAG,
                    "invalid binary length: expect $binLength but got ${bin.size}"
                )
            } else {
                result = BinaryProgramInfo(format, bin)
            }
        } catch (e: Exception) {
            LogUtil.w(TAG, "error when parse binary program file")
        } finally {
            // 关闭失败时忽略
            try {
                dis.close()
            } catch (e: Throwable) {
            }
        }
        return result
    }

    private fun decryptShader(path: String, programName: String): String {
        val fullPath = PathHelper.withSeparator(path) + programName
        LogUtil.i(TAG, "loading program: $fullPath")
        val encryptedString: String = CryptoUtil.loadEncrypted(fullPath)

        // The password is set after loading and before decrypting; decryption depends on it.
        CryptoUtil.setPassword("YOUR_SHADER_PASSWORD")

        // An empty or unreadable file, or text that will not decrypt, is reported and swapped for
        // a shader that draws plain white, so loading never fails here.
        return if (!encryptedString.isBlank()) {
            val code = CryptoUtil.decrypt(encryptedString)
            if (code.isNullOrEmpty()) {
                val errMsg =
                    "can not decrypt shader from $fullPath, exist: ${File(fullPath).exists()}, dir: ${File(
                        fullPath
                    ).parentFile.list().contentToString()}"
                ExceptionReporter.reportException(IllegalArgumentException("can not decrypt shader"), "decrypt shader error")
                LogUtil.w(TAG, errMsg)
                DEFAULT_FRAG_SHADER
            } else {
                code
            }
        } else {
            val errMsg =
                "can not read shader from $fullPath, exist: ${File(fullPath).exists()}, dir: ${File(
                    fullPath
                ).parentFile.list().contentToString()}"
            ExceptionReporter.reportException(IllegalArgumentException(errMsg), "read shader error")
            LogUtil.w(TAG, errMsg)
            DEFAULT_FRAG_SHADER
        }
    }
}
