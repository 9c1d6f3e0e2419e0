package com.tencent.intoo.codec

import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.ConditionVariable
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.report.ExceptionReporter
import com.tencent.intoo.story.codec.DURATION_TIME_MILLIS
import com.tencent.intoo.story.codec.HEIGHT
import com.tencent.intoo.story.codec.MIME
import com.tencent.intoo.story.codec.SIZE
import com.tencent.intoo.story.codec.strLEVEL
import com.tencent.intoo.story.codec.strPROFILE
import com.tencent.intoo.story.codec.timestampMillis
import com.tencent.intoo.story.codec.WIDTH
import com.tencent.intoo.story.codec.isEndOfStream
import com.tencent.intoo.story.codec.readableLevelOf
import com.tencent.intoo.story.codec.readableProfileOf
import com.tencent.intoo.story.codec.selectVideoTrack
import com.tencent.intoo.story.effect.utils.TimeConverter
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.math.min

/*
 ** 将视频中的帧给画到SurfaceTexture上 ***
 */
class VideoFrameProvider(
    private val filePath: String,
    textureId: Int,
    private val errorListener: OnErrorListener?
) {

    private var prepared = false
    fun isValid(): Boolean = prepared && !isStop.get()

    private var codec: MediaCodec? = null
    private var codecInfo: MediaCodecInfo? = null
    private var extractor: MediaExtractor? = null

    private var maxFramePts = 0L
    private var decoderEos = false
    private var extractorEos = false

    private var mediaFormat: MediaFormat? = null
    private var updateTexImageExceptionCount = 0
    private var illegalStateExceptionTimes = 0
    private var hadNotifyDecodingException = false
    private var duration = 0L
    /**
     * Each instance takes the next thread id, so its tag and decode thread name are unique.
     */
    private val myTag: String = "VideoDecoder_${VideoDecoderUtil.getDecodeThreadId().andIncrement}"
    private val lifecycleLock = ReentrantReadWriteLock()
    private val codecExtractorSync = Any()
    private val decodeThread = HandlerThread(myTag).apply { start() }
    private val handler = Handler(decodeThread.looper)
    val surfaceTextureTransform = FloatArray(16)
    private val surfaceTexture: SurfaceTexture = SurfaceTexture(textureId).apply {
        setOnFrameAvailableListener({
            if (VideoDecoderUtil.getDEBUG()) {
                LogUtil.i(myTag, "onFrameAvailable >>> ${it.timestampMillis}")
            }
            // This runs on the decode thread and wakes update waiting in frameSync.block.
            frameSync.open()
        }, handler)
    }


    private val isStop = AtomicBoolean(false)
    private val lagThreshold = 1000L
    private var maxFrameInterval = 34L
    private var framePts = -1L

    private val frameSync = ConditionVariable(false)
    private val outputBufferInfo = MediaCodec.BufferInfo()

    // size 是从格式的宽高中提取，不涉及解码
    var size: Size? = null
        private set
    fun prepare(): Boolean {
        LogUtil.i(myTag, "prepare >>>")

        val mediaExtractor = prepareExtractor(filePath)
        if (mediaExtractor == null) return false

        val format = mediaExtractor.selectVideoTrack() ?: run {
            mediaExtractor.release()
            return false
        }

        // A track with a zero or negative size is rejected before any codec is created.
        if (format.WIDTH <= 0 || format.HEIGHT <= 0) {
            mediaExtractor.release()
            return false
        }

        this.mediaFormat = format
        this.size = format.SIZE

        duration = format.DURATION_TIME_MILLIS
        LogUtil.i(myTag, "video size: $size, duration $duration ms")

        val decoder: MediaCodec = try {
            createDecoderByTypeWithCounter(format.MIME)
        } catch (e: Exception) {
            LogUtil.w(
                myTag,
                "can not create decoder for format: MIME=${format.MIME}, PROFILE=${format.strPROFILE}," +
                    " LEVEL=${format.strLEVEL} WxH=${format.WIDTH}x${format.HEIGHT}"
            )
            // On every failure path, whatever was acquired so far is released, and the codec
            // counter is decremented through releaseAndCountReference.
            mediaExtractor.release()
            notifyCreateException()
            return false
        }

        codec = decoder
        codecInfo = decoder.codecInfo

        // 格式不受支持时只记录并通知，仍然尝试使用该解码器
        if (!VideoDecoderUtil.isVideoFormatSupported(decoder, format)) {
            val capabilities = decoder.codecInfo.getCapabilitiesForType(format.MIME)
            val supportedLevel = VideoDecoderUtil.maxProfileLevel(capabilities)
            val levelMessage = "{PROFILE=${readableProfileOf(format.MIME, supportedLevel.profile)}, " +
                "LEVEL=${readableLevelOf(format.MIME, supportedLevel.level)}}, "

            val supportedSize = Size(
                capabilities.videoCapabilities.supportedWidths.upper,
                capabilities.videoCapabilities.supportedHeights.upper
            )

            LogUtil.w(myTag, "supported profile level: $levelMessage, size limits to: $supportedSize")
            LogUtil.w(
                myTag,
                "codec: ${decoder.name} not support this format: MIME=${format.MIME}, " +
                    "PROFILE=${format.strPROFILE}, LEVEL=${format.strLEVEL} " +
                    "WxH=${format.WIDTH}x${format.HEIGHT}, try anyway"
            )
            notifyCapabilitiesNotSupport()
        }

        LogUtil.i(
            myTag,
            "using codec: ${decoder.name} for format: MIME=${format.MIME}," +
                " PROFILE=${format.strPROFILE}}, LEVEL=${format.strLEVEL}," +
                " WxH=${format.WIDTH}x${format.HEIGHT}"
        )

        try {
            // The decoder renders into the SurfaceTexture's surface. Releasing an output buffer
            // with render true queues the frame for updateTexImage.
            val surface = Surface(surfaceTexture)
            decoder.configure(format, surface, null, 0)
        } catch (exception: Exception) {
            ExceptionReporter.reportException(exception, "error when config codec")
            LogUtil.w(myTag, "error when config codec", exception)
            mediaExtractor.release()
            decoder.releaseAndCountReference()
            notifyConfigureException()
            return false
        }

        try {
            decoder.start()
        } catch (exception: Exception) {
            LogUtil.w(myTag, "error when start codec", exception)
            mediaExtractor.release()
            decoder.releaseAndCountReference()
            notifyStartException()
            return false
        }

        extractor = mediaExtractor
        // prepared is set only after start succeeds, so update and decodeVideo do nothing on a
        // failed prepare.
        prepared = true
        handler.post { decodeVideo() }

        return true
    }

    fun update(targetPts: Long) {
        // The read lock lets update run alongside decoding, but release's write lock waits until
        // both are done before the codec is torn down.
        val lock = lifecycleLock.readLock()
        lock.lock()
        try {
            updateLocked(targetPts)
        } finally {
            lock.unlock()
        }
    }

    private fun updateLocked(pts: Long) {
        if (!prepared) {
            LogUtil.e(myTag, "update before prepare, this should not happen")
            return
        }

        if (isStop.get()) {
            return
        }

        var needAdvance = false
        // 第一帧不做假设，取回来之后认为是合理的，后面因为有 lag 或者幅度过大的时候 seek
        if (framePts > pts + 3 * maxFrameInterval || (framePts < pts - lagThreshold && framePts < duration - lagThreshold)) {
            framePts = -1L
            decoderEos = false
            seekTo(pts)
            needAdvance = true
        }

        var hadUpdateFrame = false
        var lastFrameTimeUs = framePts
        while (framePts < pts && !decoderEos) {
            try {
                outputBufferInfo.set(0, 0, 0L, 0)
                // The timeout is in microseconds, 10 * 100000 = 1,000,000 µs, so a single dequeue
                // can block this caller for up to one second.
                val bufferIndex = codec!!.dequeueOutputBuffer(outputBufferInfo, 10 * 100000L)

                when (bufferIndex) {
                    MediaCodec.INFO_OUTPUT_FORMAT_CHANGED, MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> continue
                    MediaCodec.INFO_TRY_AGAIN_LATER -> break
                    else -> {
                        val newFramePts = TimeConverter.toMillis(outputBufferInfo.presentationTimeUs)

                        // 记录相邻帧的最大间隔，上限 1000ms
                        if (lastFrameTimeUs >= 0) {
                            // The interval only grows, up to 1000 ms. It widens the seek-ahead
                            // test and the render window near the end. With frames at 0 and 40, 34
                            // becomes 40.
                            maxFrameInterval = min(maxOf(maxFrameInterval, newFramePts - lastFrameTimeUs), 1000L)
                            lastFrameTimeUs = newFramePts
                        }

                        framePts = newFramePts

                        if (VideoDecoderUtil.getDEBUG() && needAdvance) {
                            LogUtil.d(
                                myTag,
                                "after seek, target position $pts ms, picture pts $framePts ms, target - picture ${pts - framePts} ms"
                            )
                            needAdvance = false
                        }

                        decoderEos = (outputBufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0
                        if (decoderEos) {
                            // An end-of-stream buffer may carry no real pts, so the largest pts
                            // queued by the extractor is used. That also ends the while loop.
                            framePts = maxFramePts
                            LogUtil.i(myTag, "decoder eos")
                        }

                        // Frames before the target are dropped without rendering. Once the
                        // extractor has hit end of stream, a frame within one interval of the last
                        // pts is rendered, so the final frame still shows even when the target
                        // lies past it.
                        val notRender = framePts < pts && (!extractorEos || framePts + maxFrameInterval < maxFramePts) && !decoderEos
                        if (notRender) {
                            if (VideoDecoderUtil.getDEBUG()) {
                                LogUtil.d(myTag, "release frame $framePts ms")
                            }
                            codec!!.releaseOutputBuffer(bufferIndex, false)
                        } else {
                            // Only buffers with data are rendered. An empty buffer, for example
                            // the end-of-stream marker, is released without rendering and
                            // hadUpdateFrame stays false.
                            if (outputBufferInfo.size > 0) {
                                if (VideoDecoderUtil.getDEBUG()) {
                                    LogUtil.d(myTag, "render frame $framePts ms")
                                }
                                // The condition is closed before rendering, so the wait below can
                                // only be released by this frame's onFrameAvailable and not by an
                                // earlier one.
                                frameSync.close()
                                codec!!.releaseOutputBuffer(bufferIndex, true)
                                hadUpdateFrame = true
                            } else {
                                codec!!.releaseOutputBuffer(bufferIndex, false)
                            }
                            break
                        }
                    }
                }
            } catch (exception: IllegalStateException) {
                LogUtil.w(myTag, "dequeueOutputBuffer $exception")
                break
            }
        }

        if (hadUpdateFrame) {
            // This waits at most 50 ms for the frame to reach the SurfaceTexture. On timeout
            // updateTexImage is still called and may latch the previous image.
            val notTimeout = frameSync.block(50)
            if (!notTimeout && VideoDecoderUtil.getDEBUG()) {
                LogUtil.d(myTag, "waiting frame timeout")
            }

            try {
                surfaceTexture.updateTexImage()
                surfaceTexture.getTransformMatrix(surfaceTextureTransform)
            } catch (e: IllegalStateException) {
                reportUpdateTexImageException(e)
            } catch (e: RuntimeException) {
                reportUpdateTexImageException(e)
            }
        }

        if (VideoDecoderUtil.getDEBUG()) {
            val surfaceTextureTimeStamp = surfaceTexture.timestampMillis
            LogUtil.d(
                myTag,
                "update frame $hadUpdateFrame, request pts $pts, real pts $surfaceTextureTimeStamp, diff ${surfaceTextureTimeStamp - pts}"
            )
        }
    }

    private fun reportUpdateTexImageException(e: RuntimeException) {
        // Only every 100th failure is logged: the 1st, the 101st, and so on.
        if (updateTexImageExceptionCount % 100 == 0) {
            LogUtil.e("VideoDecoder", "updateTexImage failed", e)
        }
        updateTexImageExceptionCount++
    }

    fun release() {
        LogUtil.i(myTag, "release >>>")

        // The stop flag is set and the queue cleared before the write lock is taken. A decodeVideo
        // already inside the read lock then finishes and does not repost itself.
        isStop.set(true)
        handler.removeCallbacksAndMessages(null)
        decodeThread.quitSafely()

        val writeLock = lifecycleLock.writeLock()
        writeLock.lock()
        try {
            try {
                codec?.stop()
            } catch (exception: IllegalStateException) {
                LogUtil.w(myTag, "codec stop: $exception")
            }
            codec?.releaseAndCountReference()
            extractor?.release()
            surfaceTexture.release()
        } finally {
            writeLock.unlock()
        }

        LogUtil.i(myTag, "release <<<")
    }

    /**
     * This holds the same monitor as input feeding, so flush and the extractor seek never
     * interleave with queueInputBuffer on the decode thread.
     */
    private fun seekTo(targetPts: Long): Unit = synchronized(codecExtractorSync) {
        try {
            codec?.flush()
        } catch (exception: IllegalStateException) {
            LogUtil.w(myTag, "codec flush: $exception")
        }

        extractorEos = false

        // The seek time is clamped to the duration. SEEK_TO_PREVIOUS_SYNC lands on the key frame
        // at or before it, so decoding restarts earlier than the target and update drops the
        // frames in between.
        val extractorSeekTime = min(targetPts, duration)

        LogUtil.d(myTag, "request seek to $targetPts ms, duration $duration ms")

        try {
            extractor?.seekTo(
                TimeConverter.toMicros(extractorSeekTime),
                MediaExtractor.SEEK_TO_PREVIOUS_SYNC
            )

            // Input feeding is restarted right away instead of waiting for the next 10 ms tick.
            handler.post { decodeVideo() }
        } catch (exception: IllegalStateException) {
            LogUtil.w("VideoDecoder", "extractor seek to: $exception")
        }
    }

    private fun decodeVideo() {
        if (!prepared) {
            return
        }

        if (isStop.get()) {
            return
        }

        lifecycleLock.read {
            decodeVideoLocked()

            if (!isStop.get()) {
                // Feeding repeats every 10 ms on the decode thread until stopped. It is reposted
                // while the read lock is still held.
                handler.postDelayed({ decodeVideo() }, 10)
            }
        }
    }

    private fun decodeVideoLocked() {
        if (extractor == null || codec == null) {
            return
        }

        synchronized(codecExtractorSync) {
            try {
                // Input is fed until the codec has no free buffer. The dequeue timeout is 0, so
                // this never blocks.
                while (!extractorEos) {
                    val inputBufferIndex = codec!!.dequeueInputBuffer(0)
                    if (inputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        break
                    }
                    if (extractor!!.isEndOfStream) {
                        LogUtil.i(myTag, "extractor eos, max pts $maxFramePts ms")
                        extractorEos = true
                        // The end-of-stream buffer is queued once, with maxFramePts as its time.
                        // That value is milliseconds while sample times are microseconds.
                        codec!!.queueInputBuffer(
                            inputBufferIndex,
                            0,
                            0,
                            maxFramePts,
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM
                        )
                    } else {
                        val buffer = codec!!.getInputBuffer(inputBufferIndex)

                        val sampleSize = extractor!!.readSampleData(buffer, 0)
                        val pts = extractor!!.sampleTime
                        // MediaExtractor's sync flag maps to flag value 1, which MediaCodec reads
                        // as BUFFER_FLAG_KEY_FRAME.
                        val keyframe = if ((extractor!!.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC) != 0) 1 else 0
                        // maxFramePts is kept in milliseconds and only grows between seeks, since
                        // nothing resets it.
                        maxFramePts = maxOf(maxFramePts, TimeConverter.toMillis(pts))
                        codec!!.queueInputBuffer(
                            inputBufferIndex, 0, sampleSize,
                            pts, keyframe
                        )
                    }

                    extractor!!.advance()
                }
            } catch (exception: IllegalStateException) {
                maybeReportIllegalStateException(exception)
                notifyDecodingException()
            } catch (throwable: Throwable) {
                notifyDecodingException()
                LogUtil.w(myTag, "error when decode video", throwable)
            }
        }
    }

    private fun maybeReportIllegalStateException(exception: IllegalStateException) {
        // Logging is throttled to every 10000th occurrence. Beyond 100000, decoding is stopped.
        if (illegalStateExceptionTimes % 10000 == 0) {
            LogUtil.w(myTag, "illegal state $illegalStateExceptionTimes times", exception)
        }
        illegalStateExceptionTimes++
        if (illegalStateExceptionTimes > 100000) {
            // 异常太多 stop 掉紧急止损
            isStop.set(true)
        }
    }

    private fun prepareExtractor(path: String): MediaExtractor? {
        var mediaExtractor: MediaExtractor? = MediaExtractor()
        try {
            mediaExtractor!!.setDataSource(path)
        } catch (e: Exception) {
            LogUtil.w(myTag, "prepareExtractor error: ${e.javaClass.simpleName}", e)
            mediaExtractor!!.release()
            mediaExtractor = null
        }
        return mediaExtractor
    }

    // region counter

    private fun createDecoderByTypeWithCounter(mime: String): MediaCodec {
        val decoder = MediaCodec.createDecoderByType(mime)
        // Every create increments the shared counter, and it must be paired with
        // releaseAndCountReference so the count of live codecs stays right.
        val usingCodecCount = VideoDecoderUtil.getCodecCounter().incrementAndGet()
        LogUtil.i(myTag, "createCodec, total=$usingCodecCount, name=${decoder.name}")
        return decoder
    }

    private fun MediaCodec.releaseAndCountReference() {
        this.release()
        LogUtil.i(myTag, "releaseCodec, remain: ${VideoDecoderUtil.getCodecCounter().decrementAndGet()}")
    }

    // 错误码 1：创建Decoder异常
    private fun notifyCreateException() {
        errorListener?.onError(1, mediaFormat, codecInfo, VideoDecoderUtil.getCodecCounter().get())
    }

    // 错误码 2：视频格式不被解码器支持（仍然尝试解码）
    private fun notifyCapabilitiesNotSupport() {
        errorListener?.onError(2, mediaFormat, codecInfo, VideoDecoderUtil.getCodecCounter().get())
    }

    // 错误码 3：Decoder configure 异常
    private fun notifyConfigureException() {
        errorListener?.onError(3, mediaFormat, codecInfo, VideoDecoderUtil.getCodecCounter().get())
    }

    // 错误码 4：Decoder start 异常
    private fun notifyStartException() {
        errorListener?.onError(4, mediaFormat, codecInfo, VideoDecoderUtil.getCodecCounter().get())
    }

    // 错误码 5：解码异常，只通知一次
    private fun notifyDecodingException() {
        // Error 5 is delivered at most once per instance, however many decode failures happen.
        if (hadNotifyDecodingException) {
            return
        }
        hadNotifyDecodingException = true
        errorListener?.onError(5, mediaFormat, codecInfo, VideoDecoderUtil.getCodecCounter().get())
    }

    interface OnErrorListener {
        fun onError(@CodecError errorCode: Int, mediaFormat: MediaFormat?, codecInfo: MediaCodecInfo?, usingCodecCount: Int)
    }
}
