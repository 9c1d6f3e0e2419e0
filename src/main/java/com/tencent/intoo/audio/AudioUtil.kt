package com.tencent.intoo.audio

import com.tencent.component.utils.LogUtil
import com.tencent.karaoke.decodesdk.M4aDecoder
import java.io.File

private const val TAG = "AudioUtil"

fun getAudioDuration(sourceM4aPath: String): Long {
    // Empty path or missing file yields 0 rather than an error, so callers cannot tell a
    // zero-length track from a failure.
    if (sourceM4aPath.isEmpty() || !File(sourceM4aPath).exists()) {
        LogUtil.e(TAG, "invalid arguments musicPath:$sourceM4aPath or file not exists.")
        return 0
    }

    val decoder = M4aDecoder()
    val initRet = decoder.init(sourceM4aPath)
    LogUtil.i(TAG, "initRet: $initRet")

    val mediaInformation = decoder.audioInformation
    LogUtil.i(TAG, "audioInformation: $mediaInformation")
    val duration = mediaInformation?.duration?.toLong() ?: 0L

    // The decoder is released before returning; the init result is only logged, not checked.
    decoder.release()
    return duration.toLong()
}

/** The callers' name for this file's function. */
object AudioUtil {
    @JvmStatic
    fun getAudioDuration(sourceM4aPath: String): Long = com.tencent.intoo.audio.getAudioDuration(sourceM4aPath)
}
