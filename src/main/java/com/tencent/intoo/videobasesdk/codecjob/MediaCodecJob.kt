package com.tencent.intoo.videobasesdk.codecjob

import android.annotation.TargetApi
import android.media.AudioFormat
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Build
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.report.HubbleStatisticProxy
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer

/**
 * This class decodes the audio track of sourcePath between fromTimeStamp and endTimeStamp
 * (milliseconds) into raw PCM at dstPCMPath, writing mono as interleaved stereo, then hands off to
 * the next job. Its steps must run in order: extractor, track, output file, codec, decode. Each
 * failing step releases everything and reports its own error code.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class MediaCodecJob(private val sourcePath: String, private val dstPCMPath: String,
                    private val fromTimeStamp: Long, private val endTimeStamp: Long,
                    listener: ISaveListener) : Job(listener) {

    companion object {
        private const val TAG = "MediaCodecJob"

    }

    // bytes per sample: 2 for 16 bit PCM, otherwise 1
    var depth: Int = 2
        private set
    private lateinit var mediaFormat: MediaFormat
    var sampleRate: Int = 0
        private set
    var channels: Int = 0
        private set

    private var mediaExtractor: MediaExtractor? = null
    private var mediaCodec: MediaCodec? = null
    private lateinit var mediaMime: String
    private lateinit var mediaMetadataRetriever: MediaMetadataRetriever

    private var raf: RandomAccessFile? = null
    private var chunk: ByteArray? = null

    private var skip: Boolean = false
    private var mStartTime: Long = 0
    private var audioTrackUs: Long = -1

    override fun work(needJump: Boolean, lastJob: Job?) {
        LogUtil.i(TAG, "work() >>> sourcePath[$sourcePath]\n" +
                "dstPCMPath[$dstPCMPath]\ntime gap[$fromTimeStamp ~ $endTimeStamp]")
        if (!createExtractor()) return
        if (!traversalAudioTrack()) return
        if (!createRAF() || skip) return
        if (!createCodec() || skip) return
        // A failed or skipped decode leaves a partial PCM file, so it is deleted here. Earlier
        // failures happen before any data is written.
        if (!startDecode() || skip) {
            clearTempFile()
            return
        }

        // A successful decode must be followed by another job. Having none is a programming error
        // and throws.
        findNextJob()?.also { next ->
            LogUtil.i(TAG, "work() >>> decode finish and success, start next job")
            next.work(skip, this)
        } ?: run {
            LogUtil.e(TAG, "work() >>> no next job?")
            throw IllegalStateException("no next job after MediaCodec job")
        }
    }

    /**
     * @description 创建MediaExtractor，设置数据源
     */
    private fun createExtractor(): Boolean {
        try {
            mediaExtractor = MediaExtractor().also { extractor: MediaExtractor ->
                extractor.setDataSource(sourcePath)
                LogUtil.i(TAG, "createExtractor() >>> create MediaExtractor success[$sourcePath]")
            }
            return true
        } catch (e: Exception) {
            LogUtil.e(TAG, "createExtractor() >>> Exception while set data source to MediaExtractor:$e")
        }
        releaseResources(-2001)
        return false
    }

    /**
     * @description 遍历所有音轨，获取音频参数，选择需要解码的音轨
     */
    private fun traversalAudioTrack(): Boolean {
        mediaExtractor?.also { extractor ->
            val trackCount = extractor.trackCount
            LogUtil.d(TAG, "traversalAudioTrack() >>> trackCount[$trackCount]")
            if (trackCount <= 0) {
                LogUtil.e(TAG, "traversalAudioTrack() >>> invalid track count[$trackCount]")
                releaseResources(-2003)
                return false
            }
            var format: MediaFormat?
            for (i in 0 until trackCount) {
                format = try {
                    extractor.getTrackFormat(i)
                } catch (e: Exception) {
                    LogUtil.e(TAG, "getTrackFormatError", e)
                    null
                }
                format?.also {
                    val mime = it.getString(MediaFormat.KEY_MIME)
                    LogUtil.d(TAG, "traversalAudioTrack() >>> mime[$mime]")
                    if (!mime.isNullOrEmpty() && isAudioFormat(mime)) {
                        if (!it.containsKey(MediaFormat.KEY_SAMPLE_RATE) ||
                                !it.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ||
                                !it.containsKey(MediaFormat.KEY_DURATION)) {
                            releaseResources(-2003)
                            return false
                        }
                        sampleRate = it.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                        channels = it.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                        audioTrackUs = it.getLong(MediaFormat.KEY_DURATION)
                        // The input format may lack a PCM encoding. In that case depth stays at
                        // the 16-bit default of 2 until the output format reports one.
                        if (it.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
                            depth = if (it.getInteger(MediaFormat.KEY_PCM_ENCODING) != AudioFormat.ENCODING_PCM_16BIT)
                                1 else 2
                        } else {
                            LogUtil.w(TAG, "no pcm-encoding.")
                        }
                        // This accepts a track if either value is positive, not both. A track with
                        // neither falls through to the skip path.
                        if (sampleRate > 0 || channels > 0) {
                            LogUtil.i(TAG, "traversalAudioTrack() >>> get audio information success. " +
                                    "sampleRate[$sampleRate] channels[$channels] mime[$mime] track[$i] audioTrackUs[$audioTrackUs]")
                            extractor.selectTrack(i) // 解码选择的音频轨道
                            mediaMime = mime
                            mediaFormat = it
                            return true
                        }
                    }
                }
            }
            // No usable audio track is not reported as an error. The job sets skip and returns
            // true so that work() stops without calling onError.
            LogUtil.e(TAG, "traversalAudioTrack() >>> some param is invalid, or fail to find audio mime. " +
                    "sampleRate[$sampleRate] channels[$channels]")
            // work() checks skip right after the following steps. In that path the job returns
            // early without calling onError or starting the next job.
            skip = true
            releaseResources()
            return true
        } ?: LogUtil.w(TAG, "traversalAudioTrack() >>> mediaExtractor is null")
        return false
    }

    private fun isAudioFormat(mime: String): Boolean {
        return mime.startsWith("audio/")
    }

    /**
     * @description 创建RandomAccessFile，打开目标文件
     */
    private fun createRAF(): Boolean {
        try {
            // The file is truncated so that a previous run's data cannot remain past the new
            // output.
            raf = RandomAccessFile(dstPCMPath, "rw").also {
                it.setLength(0)
                it.seek(0)
                LogUtil.i(TAG, "createRAF() >>> create RAF success[$dstPCMPath]")
            }
            return true
        } catch (e: SecurityException) {
            LogUtil.e(TAG, "createRAF() >>> SecurityException while create RAF:$e")
        } catch (e: IllegalArgumentException) {
            LogUtil.e(TAG, "createRAF() >>> IllegalArgumentException while create RAF:$e")
        } catch (e: FileNotFoundException) {
            LogUtil.e(TAG, "createRAF() >>> FileNotFoundException while create RAF:$e")
        }
        releaseResources(-2005)
        return false
    }

    /**
     * @description 创建MediaCodec，开启解码器
     */
    private fun createCodec(): Boolean {
        try {
            mediaCodec = MediaCodec.createDecoderByType(mediaMime).also { codec: MediaCodec ->
                codec.configure(mediaFormat, null, null, 0)
                codec.start()
                LogUtil.i(TAG, """createCodec() >>> create [$mediaMime].MediaCodec success""")
            }
            return true
        } catch (e: IOException) {
            LogUtil.e(TAG, "createCodec() >>> IOException while createDecoderByType:$e")
        } catch (e: IllegalArgumentException) {
            LogUtil.e(TAG, "createCodec() >>> IllegalArgumentException while createDecoderByType/configure/start:$e")
        } catch (e: IllegalStateException) {
            LogUtil.e(TAG, "createCodec() >>> IllegalStateException while configure:$e")
        } catch (e: MediaCodec.CryptoException) {
            LogUtil.e(TAG, "createCodec() >>> MediaCodec.CryptoException while configure:$e")
        }
        releaseResources(-2002)
        return false
    }

    /******** 解码处理及资源释放 begin ********/
    /**
     * @description 执行解码
     */
    private fun startDecode(): Boolean {
        mediaExtractor?.also { extractor ->
            LogUtil.i(TAG, "startDecode() >>> seekTo[$fromTimeStamp]")
            // This seeks to the sync sample at or before the start, so decoding may begin slightly
            // earlier than fromTimeStamp.
            extractor.seekTo(fromTimeStamp * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            if (extractor.sampleTime < 0) {
                LogUtil.e(TAG, "startDecode() >>> invalid seek")
                releaseResources(-2006)
                return false
            }
            var inputBuffers = mediaCodec!!.inputBuffers
            var outputBuffers = mediaCodec!!.outputBuffers
            val info = MediaCodec.BufferInfo()
            var sampleSize: Int
            var inputIndex: Int
            var outIndex: Int
            var sampleTimeUs: Long = -1
            var eosQueued = false
            // Timestamps are in milliseconds and the codec uses microseconds. A non-positive end
            // means "to the end of the file", which is read from the metadata duration. For
            // example, a duration of "12000" ms gives 12_000_000 µs.
            val end: Long = when {
                endTimeStamp <= 0L -> {
                    mediaMetadataRetriever = MediaMetadataRetriever()
                    mediaMetadataRetriever.setDataSource(sourcePath)
                    val duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    mediaMetadataRetriever.release()
                    LogUtil.i(TAG, "startDecode(), auto getDuration:$duration")
                    // the metadata duration is in milliseconds; without it the track duration is used
                    duration?.toLong()?.times(1000) ?: audioTrackUs
                }
                else -> endTimeStamp * 1000
            }
            val endTimeStampUs = end
            LogUtil.i(TAG, "startDecode(), endTimeStampUs:$endTimeStampUs")

            // This uses the raw endTimeStamp, so when the end is automatic (<= 0) it is not
            // positive. updateProgress then ignores every update until the final 50.
            val maxProgress = endTimeStamp - fromTimeStamp
            listener.onProgress(0)
            mStartTime = System.currentTimeMillis()
            while (!isStopped) {
                try {
                    // A timeout of -1 blocks until an input buffer is free.
                    inputIndex = mediaCodec!!.dequeueInputBuffer(-1)
                } catch (e: IllegalStateException) {
                    LogUtil.e(TAG, "startDecode() >>> IllegalStateException while dequeueInputBuffer:$e")
                    releaseResources(-2004)
                    return false
                }
                if (inputIndex >= 0) {
                    if (inputIndex < inputBuffers.size) {
                        sampleSize = extractor.readSampleData(inputBuffers[inputIndex], 0)
                        // remember the last valid sample time
                        if (extractor.sampleTime >= 0) {
                            sampleTimeUs = extractor.sampleTime
                        }
                        // Reaching the end time leaves the loop without queuing end-of-stream.
                        // Output still held by the codec is not drained.
                        if (extractor.sampleTime >= endTimeStampUs) {
                            // reach endTimeStampUs, break loop
                            LogUtil.i(TAG, "startDecode() >>> reach end timestamp[$endTimeStamp], break!")
                            break
                        } else if (sampleSize < 0) {
                            // end of stream, queue the end of stream flag
                            LogUtil.i(TAG, "startDecode() >>> all samples decode complete, add end of stream flag!")
                            mediaCodec!!.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            eosQueued = true
                        } else {
                            mediaCodec!!.queueInputBuffer(inputIndex, 0, sampleSize, extractor.sampleTime, 0)
                            if (!extractor.advance()) {
                                LogUtil.i(TAG, "startDecode() >>> no more sample")
                            }
                            updateProgress(listener, extractor.sampleTime / 1000, fromTimeStamp, maxProgress)
                        }
                    } else {
                        LogUtil.e(TAG, "startDecode() >>> invalid inputIndex[$inputIndex]. buffer.size[${inputBuffers.size}]")
                        releaseResources(-2007)
                        return false
                    }
                    var needBreak = false
                    // Only one output buffer is dequeued for each input buffer queued. The 1000 µs
                    // timeout keeps the loop from blocking on output.
                    for (k in 0 until 1) {
                        outIndex = mediaCodec!!.dequeueOutputBuffer(info, 1000)
                        if (outIndex >= 0) {
                            if (!saveBuffer(outputBuffers, outIndex, info)) {
                                return false
                            }
                        } else if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                            // ignore
                        } else if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                            // The pre-API-21 buffer arrays must be refreshed when the codec
                            // replaces them. Otherwise stale buffers would be read.
                            outputBuffers = mediaCodec!!.outputBuffers
                        } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            val newFormat = mediaCodec!!.outputFormat
                            newFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE).also { newValue ->
                                if (sampleRate != newValue) {
                                    LogUtil.w(TAG, "samplerate changed: $sampleRate -> $newValue")
                                    sampleRate = newValue
                                }
                            }
                            newFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT).also { newValue ->
                                if (channels != newValue) {
                                    LogUtil.w(TAG, "channels changed: $channels -> $newValue")
                                    channels = newValue
                                }
                            }
                            // update the sample depth from the output encoding
                            if (newFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
                                depth = if (newFormat.getInteger(MediaFormat.KEY_PCM_ENCODING) != AudioFormat.ENCODING_PCM_16BIT)
                                    1 else 2
                            } else {
                                LogUtil.w(TAG, "no pcm-encoding.")
                            }
                        }

                        // end of stream reached
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                            LogUtil.i(TAG, "startDecode() >>> get end of stream flag! break")
                            needBreak = true
                            break
                        }
                    }
                    if (needBreak) {
                        break
                    }
                }
                // When the extractor has no more samples but the last valid sample is within 0.5 s
                // of the requested end, the output counts as complete rather than failed.
                if (extractor.sampleTime < 0
                        && sampleTimeUs > -1
                        && Math.abs(sampleTimeUs - endTimeStampUs) <= 500000) {
                    LogUtil.i(TAG, "startDecode() >>> error time interval too little, allow next step")
                    if (!drainDecoder(info, eosQueued)) return false
                    break
                }
                // 兼容 audioTrackUs
                if (extractor.sampleTime < 0
                        && sampleTimeUs > -1
                        && Math.abs(sampleTimeUs - audioTrackUs) <= 500000) {
                    LogUtil.i(TAG, "startDecode() >>> reach audio track time, allow next step")
                    if (!drainDecoder(info, eosQueued)) return false
                    break
                }
                // Running out of samples away from both reference points is treated as a decode
                // failure.
                if (extractor.sampleTime < 0) {
                    LogUtil.e(TAG, "startDecode() >>> invalid sample time[${extractor.sampleTime}]")
                    releaseResources(-2010)
                    return false
                }
                if (isStopped) {
                    LogUtil.i(TAG, "startDecode() >>> stop!")
                    break
                }
            }
            // Mono samples were written out as stereo by saveBuffer, so callers reading the PCM
            // file must see two channels. This runs after the loop because saveBuffer checks
            // channels == 1 to decide whether to duplicate.
            if (channels == 1) {
                channels = 2
                LogUtil.i(TAG, "update channels to 2")
            }
            reportPerformance(System.currentTimeMillis() - mStartTime, 0)
            releaseResources()
            return if (isStopped) {
                LogUtil.i(TAG, "clearTempFile() >>> stop positive, callback onStop()")
                listener.onStop()
                false
            } else {
                LogUtil.i(TAG, "startDecode() >>> stop negative")
                listener.onProgress(50)
                true
            }
        } ?: LogUtil.w(TAG, "startDecode() >>> mediaExtractor is null")
        return false
    }

    // report the decode time and the output file size
    private fun reportPerformance(ts: Long, error: Int) {
        (File(dstPCMPath).length() / 1024L).also { fileKB ->
            LogUtil.i(TAG, "reportPerformance() >>> media codec performance: fileKB[$fileKB] timeMs[$ts]")
            HubbleStatisticProxy.instance().reportMediaCodecTime(ts, fileKB, error)
        }
    }

    // writes the output still held by the codec until its end of stream
    private fun drainDecoder(info: MediaCodec.BufferInfo, eosQueued: Boolean): Boolean {
        val codec = mediaCodec!!
        if (!eosQueued) {
            val index = codec.dequeueInputBuffer(-1)
            if (index >= 0) codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
        }
        var outputBuffers = codec.outputBuffers
        while (!isStopped) {
            val outIndex = codec.dequeueOutputBuffer(info, 1000)
            if (outIndex >= 0) {
                val eos = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                if (!saveBuffer(outputBuffers, outIndex, info)) return false
                if (eos) return true
            } else if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = codec.outputBuffers
            }
        }
        return true
    }

    private fun saveBuffer(outputBuffers: Array<ByteBuffer>, outputIndex: Int, bufferInfo: MediaCodec.BufferInfo): Boolean {
        if (outputIndex < outputBuffers.size) {
            val buffer = outputBuffers[outputIndex]
            // The chunk is reused while output sizes match, so it must be exactly bufferInfo.size
            // for get() to read the whole payload.
            if (chunk == null || chunk!!.size != bufferInfo.size) {
                chunk = ByteArray(bufferInfo.size)
                LogUtil.i(TAG, "saveBuffer() >>> create chunk.size[${bufferInfo.size}]")
            }
            try {
                buffer.get(chunk)
            } catch (e: BufferUnderflowException) {
                LogUtil.e(TAG, "saveBuffer() >>> BufferUnderflowException while get bytes from output buffer:$e")
                releaseResources(-2009)
                return false
            }
            // The buffer is cleared before release so that its position does not affect the
            // codec's next fill.
            buffer.clear()
            try {
                // mono data is written duplicated into two channels
                if (channels == 1) {
                    // For mono input the duplicated buffer is twice the decoded size, so the
                    // written length is bufferInfo.size * 2. For example, 4096 decoded bytes
                    // become 8192 bytes on disk.
                    raf!!.write(if (depth != 2) byteMerger8(chunk!!) else byteMerger16(chunk!!), 0, bufferInfo.size * 2)
                } else {
                    raf!!.write(chunk!!, 0, bufferInfo.size)
                }
            } catch (e: IOException) {
                LogUtil.e(TAG, "saveBuffer() >>> IOException while write data to RAF:$e")
                releaseResources(-2009)
                return false
            }
            mediaCodec!!.also { codec ->
                try {
                    codec.releaseOutputBuffer(outputIndex, false /* render */)
                } catch (e: IllegalStateException) {
                    LogUtil.e(TAG, "saveBuffer() >>> IllegalStateException while release output buffer")
                    releaseResources(-2009)
                    return false
                }
            }
            return true
        } else {
            LogUtil.e(TAG, "saveBuffer() >>> invalid outputIndex[$outputIndex]. buffer.size[${outputBuffers.size}]")
            releaseResources(-2008)
            return false
        }
    }

    /**
     * A null errorCode means a normal release: no error report and no onError call. Any non-null
     * code is reported and passed to the listener.
     */
    private fun releaseResources(errorCode: Int? = null) {
        LogUtil.i(TAG, "releaseResources() >>> errorCode[$errorCode]")
        // stop() may throw if the codec never started. release() still runs in that case.
        mediaCodec?.also { codec ->
            try {
                codec.stop()
            } catch (e: IllegalStateException) {
                LogUtil.e(TAG, "releaseResources() >>> IllegalStateException while stop MediaCodec:$e")
            }
            codec.release()
        }
        mediaExtractor?.release()
        try {
            raf?.close()
        } catch (e: IOException) {
            LogUtil.e(TAG, "releaseResources() >>> IOException while close RAF:$e")
        }
        LogUtil.i(TAG, "releaseResources() >>> all procedure done, callback onError() if necessary")
        if (errorCode != null) {
            reportPerformance(System.currentTimeMillis() - mStartTime, errorCode)
            listener.onError(errorCode)
        }
    }

    // 删除中间文件
    private fun clearTempFile() {
        LogUtil.d(TAG, "clearTempFile() >>> dstPCMPath[$dstPCMPath]")
        val file = File(dstPCMPath)
        // Deletion failures are ignored here.
        if (file.isFile && file.exists()) {
            file.delete()
            LogUtil.d(TAG, "clearTempFile() >>> delete temp pcm file")
        }
    }

    private fun updateProgress(listener: ISaveListener, currentTimeMs: Long,
                               startTimeMs: Long, totalTimeMs: Long) {
        // Progress updates are dropped for invalid or pre-start times, so progress never goes
        // negative.
        if (currentTimeMs <= 0 || startTimeMs < 0 || totalTimeMs <= 0 || currentTimeMs < startTimeMs) {
            return
        }

        // decoding progress ranges from 0% to 50%
        val progress = (currentTimeMs - startTimeMs).toFloat() / totalTimeMs * 50
        listener.onProgress(progress.toInt())
    }
    /******** 解码处理及资源释放 end ********/

    private fun byteMerger16(byteIn: ByteArray): ByteArray {
        val byteByf = ByteArray(byteIn.size * 2)

        // For 16-bit mono, each 2-byte sample is written twice so left and right carry the same
        // value. Example: input bytes [a0 a1 b0 b1] become [a0 a1 a0 a1 b0 b1 b0 b1]. Even indices
        // copy their pair forward and odd indices copy it back, so each sample lands in four
        // consecutive bytes.
        byteIn.indices.forEach { i ->
            if (i % 2 == 0) {
                byteByf[2 * i] = byteIn[i]
                byteByf[2 * i + 1] = byteIn[i + 1]
            } else {
                byteByf[2 * i] = byteIn[i - 1]
                byteByf[2 * i + 1] = byteIn[i]
            }
        }
        return byteByf
    }

    private fun byteMerger8(byteIn: ByteArray): ByteArray {
        val byteByf = ByteArray(byteIn.size * 2)

        // For 8-bit mono, each byte is written twice, so [x y] becomes [x x y y].
        byteIn.indices.forEach { i ->
            byteByf[2 * i] = byteIn[i]
            byteByf[2 * i + 1] = byteIn[i]
        }
        return byteByf
    }
}
