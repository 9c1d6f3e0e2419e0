package com.tencent.intoo.audio

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.os.Handler
import android.os.Looper
import android.os.Process
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.story.codec.CHANNEL_COUNT
import com.tencent.intoo.story.codec.DURATION_TIME_MILLIS
import com.tencent.intoo.story.codec.MIME
import com.tencent.intoo.story.codec.PCM_ENCODING
import com.tencent.intoo.story.codec.SAMPLE_RATE
import com.tencent.intoo.story.codec.sampleTimeMillis
import com.tencent.intoo.story.codec.isEndOfStream
import com.tencent.intoo.story.codec.selectAudioTrack
import com.tencent.karaoke.common.media.util.KaraMediaUtil
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlin.math.min

private const val TAG = "Mp4AudioPlayer"

class Mp4AudioPlayer(private val mp4Path: String,
                     private val sectionBeginTimeMillis: Int,
                     private val playDurationTimeMillis: Int) {

    var preparedListener: Mp4AudioPlayer.OnPreparedListener? = null
    var completeListener: Mp4AudioPlayer.OnCompleteListener? = null
    var seekCompleteListener: Mp4AudioPlayer.OnSeekCompleteListener? = null
    var errorListener: Mp4AudioPlayer.OnErrorListener? = null
    var progressUpdateListener: Mp4AudioPlayer.OnProgressUpdateListener? = null

    private var playThread: PlayThread? = null

    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Each player runs a single PlayThread for its lifetime, so a second prepare throws instead of
     * starting another decoder.
     */
    fun prepare() {
        if (playThread != null) {
            throw IllegalStateException("already prepare player")
        } else {
            playThread = PlayThread().also { it.start() }
        }
    }

    /**
     * Setting isPlaying before notifying means a thread woken from its wait sees the new state
     * immediately.
     */
    fun play() {
        playThread?.isPlaying?.set(true)
        playThread?.run {
            synchronized(pauseLock) {
                pauseLock.notify()
            }
        }
    }

    fun pause() {
        playThread?.isPlaying?.set(false)
    }

    fun seek(positionTimeMillis: Int) {
        playThread?.seekToPosition?.set(positionTimeMillis)
        playThread?.run {
            synchronized(pauseLock) {
                pauseLock.notify()
            }
        }
    }

    fun stop() {
        playThread?.setToStop?.set(true)
    }

    /**
     * Callbacks are posted to the main looper, so listeners run on the UI thread. The listener is
     * read when the event occurs, so one set later misses earlier events.
     */
    private fun notifyError(@ErrorCode errorCode: Int) {
        errorListener?.run { uiHandler.post { onError(errorCode) } }
    }

    private fun notifyPrepared() {
        preparedListener?.run { uiHandler.post { onPrepared() } }
    }

    private fun notifyCompleted() {
        completeListener?.run { uiHandler.post { onComplete() } }
    }

    private fun notifySeekComplete() {
        seekCompleteListener?.run { uiHandler.post { onSeekComplete() } }
    }

    /**
     * The total reported with progress is always playDurationTimeMillis, not the file duration.
     */
    private fun notifyProgressUpdate(current: Int) {
        progressUpdateListener?.run {
            uiHandler.post { onProgressUpdate(current, playDurationTimeMillis) }
        }
    }

    /**
     * Volume is kept in 0..100, and out-of-range values are clamped. It is converted to 0.0 to 1.0
     * when written to the AudioTrack. Calls made before prepare are dropped.
     */
    fun setVolume(volume: Int) {
        playThread?.run {
            this.volume.set(min(100, max(0, volume)))
        }
    }

    /**
     * The counter is shared and incremented in init, so each new thread gets a different number in
     * its name.
     */
    inner class PlayThread : Thread("PlayThread[${AudioConfig.getCounter()}]") {

        val setToStop = AtomicBoolean(false)
        /**
         * Written by seek() from any thread and consumed by the play loop.
         */
        val seekToPosition = AtomicInteger(-1)
        val isPlaying = AtomicBoolean(false)
        val pauseLock = Object()

        val volume = AtomicInteger(100)

        private var audioTrack: AudioTrack? = null

        private lateinit var mediaExtractor: MediaExtractor
        private lateinit var audioDecoder: MediaCodec

        init {
            AudioConfig.setCounter(AudioConfig.getCounter() + 1)
        }

        private fun createAudioTrack(format: MediaFormat): AudioTrack? {
            val channelConfig =
                    if (format.CHANNEL_COUNT == 1) {
                        AudioFormat.CHANNEL_OUT_MONO
                    } else {
                        AudioFormat.CHANNEL_OUT_STEREO
                    }
            val sizeInBytes = AudioTrack.getMinBufferSize(format.SAMPLE_RATE, channelConfig, format.PCM_ENCODING)
            LogUtil.i(TAG, "AudioTrack:: channel=$channelConfig, bufferSize=$sizeInBytes")

            // A negative size from getMinBufferSize is an error code and must not be passed to the
            // AudioTrack constructor.
            if (sizeInBytes == AudioTrack.ERROR_BAD_VALUE || sizeInBytes == AudioTrack.ERROR) {
                LogUtil.w(TAG, "AudioTrack:: get MinBufferSize failed")
                notifyError(OnErrorListener.DECODER_BUFFER_SIZE_ERROR)
                return null
            }

            LogUtil.i(TAG, "AudioTrack:: buffer size=$sizeInBytes")
            return AudioTrack(AudioManager.STREAM_MUSIC, format.SAMPLE_RATE, channelConfig,
                    format.PCM_ENCODING,
                    sizeInBytes, AudioTrack.MODE_STREAM).apply {
                // A state of 0 is AudioTrack.STATE_UNINITIALIZED. The return inside apply exits
                // createAudioTrack with null.
                if (state == 0) {
                    LogUtil.w(TAG, "AudioTrack:: initial audio track failed")
                    notifyError(OnErrorListener.AUDIO_TRACK_INIT_FAIL)
                    return null
                } else {
                    // The logged buffer time assumes 2 bytes per sample.
                    LogUtil.i(TAG, "buffer size is $sizeInBytes, track buffer time " +
                            "${KaraMediaUtil.byteSizeToTimeMillis(sizeInBytes, format.SAMPLE_RATE, format.CHANNEL_COUNT, 2)}"
                    )
                }
            }
        }

        override fun run() {
            // 更改优先级
            Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO)

            mediaExtractor = MediaExtractor()
            try {
                mediaExtractor.setDataSource(mp4Path)
            } catch (e: IOException) {
                LogUtil.w(TAG, "error when set data source: $mp4Path", e)
                notifyError(OnErrorListener.DECODER_IO_EXCEPTION)
                mediaExtractor.release()
                return
            }
            val format = mediaExtractor.selectAudioTrack()
            if (format == null) {
                LogUtil.w(TAG, "no audio track found")
                mediaExtractor.release()
                notifyError(OnErrorListener.DECODER_NO_AUDIO_TRACK)
                return
            }
            LogUtil.i(TAG, "audio format [${format.MIME}]: " +
                    "duration=${format.DURATION_TIME_MILLIS}, sampleRate=${format.SAMPLE_RATE}," +
                    " channel=${format.CHANNEL_COUNT}, pcm encoding=${format.PCM_ENCODING}")
            // A begin time at or beyond the track duration is rejected before any codec is
            // created.
            if (format.DURATION_TIME_MILLIS <= sectionBeginTimeMillis) {
                LogUtil.w(TAG, "invalid begin time: $sectionBeginTimeMillis")
                mediaExtractor.release()
                notifyError(OnErrorListener.AUDIO_BEGIN_TIME_INVALID)
                return
            }

            audioDecoder = try {
                MediaCodec.createDecoderByType(format.MIME).also {
                    LogUtil.i(TAG, "create codec: ${it.name}")
                }
            } catch (e: Exception) {
                LogUtil.w(TAG, "cannot create codec for ${format.MIME}", e)
                mediaExtractor.release()
                return
            }

            try {
                audioDecoder.configure(format, null, null, 0)
                audioDecoder.start()
            } catch (e: Exception) {
                LogUtil.w(TAG, "cannot config/start codec: ${audioDecoder.name}", e)
                audioDecoder.release()
                mediaExtractor.release()
                return
            }

            // A negative begin time is treated as 0. SEEK_TO_PREVIOUS_SYNC may land earlier than
            // requested, which is why sampleStartTimeMillis is taken from the extractor rather
            // than from this value.
            val beginTimeMs = max(0, sectionBeginTimeMillis).toLong()
            mediaExtractor.seekTo(beginTimeMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            LogUtil.i(TAG, "seek to $beginTimeMs ms, actually ${mediaExtractor.sampleTimeMillis} ms")

            var currentTimeMillis = 0L
            val sampleStartTimeMillis = mediaExtractor.sampleTimeMillis

            notifyPrepared()
            // play audio by audio decoder
            LogUtil.i(TAG, "Player ready, from $sectionBeginTimeMillis play $playDurationTimeMillis ms")
            // This flag ensures onComplete is posted once per finish. It is cleared whenever the
            // position drops below the duration again, for example after a seek back, so a later
            // finish notifies again.
            var isAlreadyNotifyCompleted = false  // 是否通知已经完成了
            val bufferInfo = MediaCodec.BufferInfo()
            var lastMediaExtractSampleTime = sampleStartTimeMillis
            var mediaExtractSampleTime: Long

            seekLoop@ while (true) {
                // getAndSet consumes the request, so a stop flag is acted on once.
                if (setToStop.getAndSet(false)) {
                    LogUtil.i(TAG, "stop player internal, now at $currentTimeMillis")
                    break
                }
                // -1 means no pending seek, so seek(0) is a valid request back to the section
                // start. Only the latest value set before this point is applied.
                val seekPosition = seekToPosition.getAndSet(-1)
                if (seekPosition > -1) {
                    // Seek positions are relative to the section. They are offset by the sample
                    // time the extractor actually landed on, not by sectionBeginTimeMillis. For
                    // example, if the first sync sample is at 11800 ms and seek(5000) is called,
                    // the target is 16800 ms.
                    val seekTime = seekPosition + sampleStartTimeMillis
                    // steps, seek time, and notify
                    mediaExtractor.seekTo(seekTime * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                    // The extractor snaps to the previous sync sample, so the reported position
                    // can be earlier than requested. Resetting lastMediaExtractSampleTime keeps
                    // the next delta from counting the jump as played time.
                    val actualTime = mediaExtractor.sampleTimeMillis - sampleStartTimeMillis
                    lastMediaExtractSampleTime = mediaExtractor.sampleTimeMillis
                    LogUtil.i(TAG, "seek from $currentTimeMillis to $actualTime")
                    audioTrack?.pause()
                    audioTrack?.flush()

                    currentTimeMillis = actualTime
                    notifyProgressUpdate(actualTime.toInt())
                    notifySeekComplete()
                }
                if (isPlaying.get()) {
                    if (audioTrack?.playState != AudioTrack.PLAYSTATE_PLAYING) {
                        audioTrack?.play()
                    }
                    if (currentTimeMillis < playDurationTimeMillis) {
                        isAlreadyNotifyCompleted = false
                        // When the file ends before playDurationTimeMillis has elapsed, the
                        // extractor rewinds to the section start and playback wraps around.
                        // Resetting lastMediaExtractSampleTime makes the next delta small and
                        // positive instead of a large negative jump.
                        if (mediaExtractor.isEndOfStream) {
                            if (currentTimeMillis < playDurationTimeMillis) {
                                LogUtil.i(TAG, "m4aDecoder:: decode reach end, but not complete, " +
                                        "reset decoder to start time: $sampleStartTimeMillis, duration: $playDurationTimeMillis, current: $currentTimeMillis")
                                mediaExtractor.seekTo(sampleStartTimeMillis * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                                lastMediaExtractSampleTime = mediaExtractor.sampleTimeMillis
                            }
                        } else {
                            try {
                                // This defaults to the previous sample time, so that if no input
                                // is queued, or feeding throws, the assignment after the output
                                // step leaves the baseline unchanged.
                                mediaExtractSampleTime = lastMediaExtractSampleTime
                                val inputBufferId = audioDecoder.dequeueInputBuffer(1000)
                                if (inputBufferId > -1) {
                                    val inputBuffer = audioDecoder.getInputBuffer(inputBufferId)
                                    val sampleSize = mediaExtractor.readSampleData(inputBuffer, 0)
                                    if (sampleSize >= 0) {
                                        audioDecoder.queueInputBuffer(inputBufferId, 0, sampleSize, mediaExtractor.sampleTime, 0)
                                        mediaExtractSampleTime = mediaExtractor.sampleTimeMillis
                                        // currentTimeMillis only grows by the distance between
                                        // consecutive sample times. It therefore measures time
                                        // played within the section, counted from zero, not the
                                        // file position.
                                        currentTimeMillis += (mediaExtractSampleTime - lastMediaExtractSampleTime)
                                        mediaExtractor.advance()
                                    }
                                }
                            } catch (e: Exception) {
                                LogUtil.w(TAG, "can not feed input: $mp4Path", e)
                                mediaExtractSampleTime = lastMediaExtractSampleTime
                            }

                            try {
                                var pcmSizeData: ByteArray?
                                bufferInfo.set(0, 0, 0, 0)
                                var outputBufferId: Int
                                outputLoop@ while (true) {
                                    outputBufferId = audioDecoder.dequeueOutputBuffer(bufferInfo, 1000)
                                    when (outputBufferId) {
                                        MediaCodec.INFO_TRY_AGAIN_LATER -> {
                                            LogUtil.i(TAG, "decoder signal INFO_TRY_AGAIN_LATER")
                                            break@outputLoop
                                        }
                                        MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
                                            break@outputLoop
                                        }
                                        MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                                            // audio track flush
                                            val outputFormat = audioDecoder.outputFormat
                                            if (outputFormat.CHANNEL_COUNT != format.CHANNEL_COUNT || outputFormat.SAMPLE_RATE != format.SAMPLE_RATE) {
                                                LogUtil.i(TAG, "channel ${format.CHANNEL_COUNT} -> ${outputFormat.CHANNEL_COUNT}, " +
                                                        "sampleRate ${format.SAMPLE_RATE} -> ${outputFormat.SAMPLE_RATE}")
                                            }
                                            if (audioTrack != null) {
                                                LogUtil.i(TAG, "format changed again!!!")
                                                audioTrack?.let {
                                                    it.flush()
                                                    it.stop()
                                                    it.release()
                                                }
                                            }
                                            // The AudioTrack exists only after the decoder first
                                            // reports its output format. Until then, decoded
                                            // buffers are released and the write is skipped
                                            // because audioTrack is null. A later format change
                                            // replaces the track.
                                            audioTrack = createAudioTrack(outputFormat)
                                            if (audioTrack == null) {
                                                // If no track can be created, the whole play loop
                                                // ends and resources are released. createAudioTrack
                                                // has already reported the error.
                                                break@seekLoop
                                            }
                                            LogUtil.d(TAG, "decoder signal INFO_OUTPUT_FORMAT_CHANGED")
                                            break@outputLoop
                                        }
                                        else -> {
                                            if (AudioConfig.isDebug()) {
                                                LogUtil.i(TAG, "decoded at ${bufferInfo.presentationTimeUs / 1000}")
                                            }
                                        }
                                    }
                                    // Only one output buffer is taken per pass. Each branch above
                                    // either breaks out or falls through to here, so the loop body
                                    // runs once.
                                    break
                                }
                                // The three MediaCodec info codes are -3, -2 and -1, so this range
                                // covers all of them. Any other value reaching here is a real
                                // output buffer index (zero or more) that must be read and
                                // released.
                                if (outputBufferId !in MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED..MediaCodec.INFO_TRY_AGAIN_LATER) {
                                    val outputBuffer = audioDecoder.getOutputBuffer(outputBufferId)
                                    // The copy is sized by bufferInfo.size, so the write below
                                    // takes the whole decoded chunk.
                                    pcmSizeData = ByteArray(bufferInfo.size).apply {
                                        outputBuffer.get(this)
                                    }
                                    outputBuffer.clear()
                                    audioDecoder.releaseOutputBuffer(outputBufferId, false)

                                    audioTrack?.run {
                                        // Volume is read again for every buffer, so setVolume
                                        // takes effect on the next chunk written.
                                        setVolume(volume.get() / 100.0f)
                                        val ret = write(pcmSizeData, bufferInfo.offset, bufferInfo.offset + bufferInfo.size)
                                        if (ret == AudioTrack.ERROR_INVALID_OPERATION || ret == AudioTrack.ERROR_BAD_VALUE) {
                                            LogUtil.w(TAG, "AudioTrack write fail: $ret")
                                            notifyError(OnErrorListener.AUDIO_TRACK_WRITE_ERROR)
                                        }
                                    }
                                    notifyProgressUpdate(currentTimeMillis.toInt())
                                }
                            } catch (e: Exception) {
                                LogUtil.w(TAG, "can not read output: $mp4Path", e)
                            }

                            lastMediaExtractSampleTime = mediaExtractSampleTime
                        }
                    } else {
                        if (!isAlreadyNotifyCompleted) {
                            notifyCompleted()
                        }
                        isAlreadyNotifyCompleted = true
                        // The bounded wait means stop and seek requests are still checked at least
                        // once a second. stop() never notifies, so it is noticed within that
                        // interval. play() and seek() notify and wake the loop at once.
                        synchronized(pauseLock) {
                            pauseLock.wait(1000)
                        }
                    }
                } else {
                    if (audioTrack?.playState != AudioTrack.PLAYSTATE_PAUSED) {
                        audioTrack?.pause()
                    }
                    synchronized(pauseLock) {
                        pauseLock.wait(1000)
                    }
                }
            }
            // Cleanup runs on this thread after the loop exits, either from stop or from a failed
            // track creation.
            audioDecoder.release()
            mediaExtractor.release()

            audioTrack?.stop()
            audioTrack?.release()
        }
    }

    interface OnPreparedListener {
        fun onPrepared()
    }

    interface OnCompleteListener {
        fun onComplete()
    }

    interface OnSeekCompleteListener {
        fun onSeekComplete()
    }

    interface OnErrorListener {
        companion object {
            const val DECODER_NO_AUDIO_TRACK = 1
            const val DECODER_BUFFER_SIZE_ERROR = 2
            const val DECODER_INVALID_AUDIO_INFO = 3
            const val DECODER_DECODE_ERROR = 4

            const val AUDIO_TRACK_WRITE_ERROR = 5
            const val DECODER_IO_EXCEPTION = 6
            const val AUDIO_TRACK_INIT_FAIL = 7

            const val AUDIO_BEGIN_TIME_INVALID = 8
        }

        fun onError(@ErrorCode errorCode: Int)
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class ErrorCode

    interface OnProgressUpdateListener {
        fun onProgressUpdate(currentDuration: Int, totalDuration: Int)
    }
}
