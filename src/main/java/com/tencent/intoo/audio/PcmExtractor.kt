package com.tencent.intoo.audio

import com.tencent.component.utils.LogUtil
import com.tencent.karaoke.decodesdk.M4aDecoder
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import kotlin.math.max

private const val TAG = "PcmExtractor"

/**
 * 基于M4aDecoder，将一段或整个音频解码为PCM
 *
 */
class PcmExtractor(private val sourceM4aPath: String) {

    /**
     * 根据输入的m4a音频文件，生成一段定长、裁剪好起始位的PCM数据
     *
     * @param dstFilePath 目标文件路径
     * @param startTimeMillis 起始时间
     * @param durationTimeMillis 截取时长
     *
     * @return 是否成功
     */
    fun cut(dstFilePath: String, startTimeMillis: Int, durationTimeMillis: Int): Boolean {
        // 校验输入参数
        if (sourceM4aPath.isEmpty() || !File(sourceM4aPath).exists()) {
            LogUtil.w(TAG, "file not found: [$sourceM4aPath]")
            return false
        }
        val dstAccessFile = try {
            RandomAccessFile(dstFilePath, "rw")
        } catch (e: FileNotFoundException) {
            LogUtil.w(TAG, "file not found: $dstFilePath", e)
            return false
        }

        // Negative inputs are clamped to 0 for logging only; decoding below still uses the raw
        // startTimeMillis and durationTimeMillis.
        val startTimeMs = max(0, startTimeMillis)
        val duration = max(0, durationTimeMillis)
        LogUtil.i(TAG, "cut $sourceM4aPath from $startTimeMs to $duration")

        // Truncates any existing destination content so the output holds only this cut.
        dstAccessFile.seek(0)
        dstAccessFile.setLength(0)

        val decoder = M4aDecoder()
        val initRet = decoder.init(sourceM4aPath)
        LogUtil.i(TAG, "initRet: $initRet")
        val audioInformation = decoder.audioInformation
        LogUtil.i(TAG, "audioInformation: $audioInformation")

        // This early return releases the decoder and closes the destination file.
        if (audioInformation == null) {
            LogUtil.w(TAG, "cannot get audio information")
            decoder.release()
            dstAccessFile.close()
            return false
        }

        decoder.seekTo(startTimeMillis)
        val buffer = ByteArray(1024 * 8)
        var lastTime = decoder.currentTime
        LogUtil.i(TAG, "start decode at $lastTime, total: ${audioInformation.duration}, remain: ${audioInformation.duration - lastTime}")
        var decodeRet = decoder.decode(buffer.size, buffer)
        var elapsed = 0
        while (decodeRet > 0) {
            // 写输出文件
            try {
                dstAccessFile.write(buffer, 0, decodeRet)
            } catch (ioe: IOException) {
                LogUtil.w(TAG, "write output failed", ioe)
                decoder.release()
                return false
            }
            val now = decoder.currentTime
            // Duration is tracked by decoder clock, not bytes written; e.g. chunks advancing
            // 0→186→372 ms give elapsed 372.
            elapsed += (now - lastTime)
            lastTime = now

            // The chunk that crosses the limit has already been written, so output can exceed the
            // requested duration by up to one buffer.
            if (elapsed > durationTimeMillis) {
                LogUtil.i(TAG, "decode stop, total: $elapsed, expected: $durationTimeMillis")
                break
            }
            decodeRet = decoder.decode(buffer.size, buffer)
            // A zero return means the end of the source was reached; seeking back to the start
            // loops the audio until the requested duration is filled.
            if (decodeRet == 0) {
                // nothing decoded: restart from the start position
                decoder.seekTo(startTimeMillis)
                lastTime = decoder.currentTime
                decodeRet = decoder.decode(buffer.size, buffer)
                LogUtil.i(TAG, "reset decode at $lastTime")
            }
        }
        dstAccessFile.close()
        decoder.release()
        // Negative decodeRet is an error code; zero or a positive value after break counts as
        // success.
        val success = decodeRet >= 0
        if (success) {
            LogUtil.i(TAG, "cut successfully")
        } else {
            LogUtil.w(TAG, "cut end with error code: $decodeRet")
        }
        return success
    }

    /**
     * 根据输入的m4a音频文件，推出音频点信息和总时长
     *
     * @param sampleStep 采样步长
     *
     * @return 音频点信息 - 总时长、音频点数组
     */
    fun generateAudiogramDataPoints(sampleStep: Int): Pair<Long, List<Int>> {
        // Step below 1 would divide by zero or give a negative point count.
        if (sampleStep < 1) {
            throw IllegalArgumentException("sample step must not less than 1")
        }
        val decoder = M4aDecoder()
        val initRet = decoder.init(sourceM4aPath)
        LogUtil.i(TAG, "initRet: $initRet")
        val audioInformation = decoder.audioInformation
        LogUtil.i(TAG, "audioInformation: $audioInformation")
        if (audioInformation == null) {
            LogUtil.w(TAG, "cannot get audio information")
            decoder.release()
            throw IllegalStateException("cannot get audio information")
        }
        val totalDuration = audioInformation.duration
        decoder.seekTo(0)
        // One point per sampleStep samples; each point is two bytes, e.g. 44100 samples with step
        // 441 gives 100 points in 200 bytes.
        val pointCount = audioInformation.numSamples / sampleStep
        val outputStreamForPoints = ByteArray(pointCount * 2)
        decoder.decodeSnapShot(outputStreamForPoints.size, outputStreamForPoints, sampleStep)
        decoder.release()
        val points = (0 until pointCount).map {
            // The high byte is made unsigned before shifting; the low byte is OR-ed as an unsigned
            // value.
            var hi = outputStreamForPoints[it * 2].toInt()
            if (hi < 0) {
                hi += 256
            }
            (hi shl 8) or (outputStreamForPoints[it * 2 + 1].toInt() and 0xFF)
        }
        return (totalDuration.toLong() to points)
    }
}
