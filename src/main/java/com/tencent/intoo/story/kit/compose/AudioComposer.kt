package com.tencent.intoo.story.kit.compose

import android.text.TextUtils
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.utils.AudioVolumeScale
import com.tencent.intoo.story.music.processor.MultiSegmentPCMMixer
import com.tencent.intoo.story.music.processor.file.M4aSegmentAccessFile
import com.tencent.intoo.story.music.processor.file.Mp4SegmentAccessFiles
import com.tencent.karaoke.common.media.MixConfig
import com.tencent.karaoke.common.media.util.KaraMediaUtil
import com.tencent.karaoke.encodesdk.AbstractAacEncoder
import com.tencent.karaoke.encodesdk.FdkAacEncoder
import com.tencent.karaoke.encodesdk.Mp4Wrapper
import com.tencent.karaoke.recordsdk.media.OnProgressListener
import com.tencent.karaoke.recordsdk.media.audio.AudioBuffer
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Extracts or mixes the timeline's PCM audio and encodes it to AAC into an MP4 file.
 */
class AudioComposer(private val outputPath: String,
    private val channels: Int,
    private val sampleRate: Int,
    private val bitRate: Int,
    private val appendMode: Boolean = false) : BaseComposer() {

    companion object {
        private const val TAG = "AudioComposer"
    }

    private var encodeAudioProgress = 0
    private var mixAudioProgress = 0
    private var segmentAccessFileProgress = 0
    private var encodeAudioProgressWeight = 30
    private var mixAudioProgressWeight = 40
    private var segmentProgressWeight = 30

    init {
        LogUtil.i(TAG, "init:::  $outputPath $channels $sampleRate 1024")
    }

    private val isStop = AtomicBoolean(false)
    private val mMp4WrapperWriteLock = Any()

    fun start(timeline: Timeline) {

        val thread = Thread(object : Runnable {
            override fun run() {

                val outputMusicPath = extractPcm(timeline)

                if (isStop.get()) {
                    return
                }

                encodeAudio(outputMusicPath)
            }
        })

        thread.name = TAG + "Thread-" + System.currentTimeMillis()
        thread.priority = Thread.MAX_PRIORITY
        thread.start()

        LogUtil.i(TAG, "will start " + thread.name + " ")
    }

    fun cancel() {
        synchronized(isStop) {
            val beforeCancel = isStop.getAndSet(true)
            if (beforeCancel) {
                return
            }
        }
    }

    private fun extractPcm(timeline: Timeline): String {

        LogUtil.i(TAG, "will extract pcm")

        LogUtil.i(TAG, "Volume -> ${timeline.bgmVolume}")
        LogUtil.i(TAG, "FilePath -> ${timeline.filePath()}")
        LogUtil.i(TAG, "StartTimeMs -> ${timeline.startTimeMs()}")
        LogUtil.i(TAG, "durationMillis -> ${timeline.durationMillis()}")

        val genVideoSegmentList = genVideoSegmentList(timeline)
        val tag = System.currentTimeMillis().toString()
        val videoAccessFiles = Mp4SegmentAccessFiles(genVideoSegmentList, tag)

        val accessFile: M4aSegmentAccessFile
        val start = timeline.startTimeMs()
        val end = timeline.endTimeMs()
        // A timeline whose start lies after its end is read from the beginning of the music file
        // instead of from a negative span.
        val offset = if (start > end) 0 else start.toInt()
        accessFile = M4aSegmentAccessFile(timeline.filePath(),
            offset, timeline.totalDurationMs().toInt(), tag)

        videoAccessFiles.setProgressListener(object : Mp4SegmentAccessFiles.IMediaDecodeProgressListener {
            override fun onProgress(progress: Int) {
                notifyEncodeAudioProgress(progress)
            }
        })

        videoAccessFiles.setErrorListener(object : Mp4SegmentAccessFiles.IMediaDecodeErrorListener {
            override fun onError(code: Int, extra: Int, msg: String) {
                LogUtil.e(TAG, "segment error :" + msg)
                notifyError(code, extra, msg)
            }
        })

        // 判断是否需要计算音量
        val isNeedAdjustVolume = if (timeline.bgmVolume != 100)
            true
        else {
            timeline.transformSections().any { {
                val section = it
                val volume = section.materials().firstOrNull()?.volume ?: 0
                volume != 100
            }() }
        }

        // Only music when every section's first material is silent or absent; an empty section
        // list also counts as only music, because all() on an empty list is true.
        val isOnlyMusic = timeline.transformSections().all {
            // 判断文本原音量是否为0
            val materialVolume = it.materials().firstOrNull()?.volume ?: 0
            materialVolume == 0
        }

        // Extraction weight applies only when sections are decoded, and mix weight only when they
        // are also mixed with volume work; the encode step always keeps its 30.
        computeProgressWeight(!isOnlyMusic, !isOnlyMusic && isNeedAdjustVolume)

        return if (isOnlyMusic) {
            // only audio
            // 仅有背景音乐
            val musicPcmPath = accessFile.prepare().pcmPath
            LogUtil.i(TAG, "only music ")

            if (timeline.bgmVolume != 100) {
                LogUtil.i(TAG, "only music but volume not equal 100")
                /// 需要音量缩放

                val volumeScale = AudioVolumeScale(sampleRate, channels,
                    musicPcmPath, timeline.bgmVolume)

                val outputPcmPath = volumeScale.doProcess()

                LogUtil.i(TAG, "do volume scale process finish ::: " +
                    "\nmusicPcmPath->$musicPcmPath ->\noutputPcmPath->$outputPcmPath")

                // A failed scale falls back to the unscaled music PCM so encoding still has input.
                if (outputPcmPath.isNullOrEmpty()) {
                    return musicPcmPath
                }
                return outputPcmPath
            }


            musicPcmPath
        } else {
            LogUtil.i(TAG, "need volume adjust.")
            // 音量调节
            val mixVolumeAudio = mixVolumeAudio(timeline, accessFile, videoAccessFiles, isNeedAdjustVolume)
            // The mix runs on its own thread; joining here keeps the encoder from reading the temp
            // PCM before it is fully written.
            val mixAudioThread = mixVolumeAudio.second.start()
            mixAudioThread.join()
            LogUtil.i(TAG, "volume mix joined.")

            mixVolumeAudio.first
        }
    }

    private fun mixVolumeAudio(timeline: Timeline, accessFile: M4aSegmentAccessFile,
        videoAccessFiles: Mp4SegmentAccessFiles, isNeedAdjustVolume:Boolean):
        Pair<String, MultiSegmentPCMMixer> {
        // On failure the path is empty, which isInvalidPcmPath later reports as an error instead
        // of encoding.
        val outputPcmPath = try {
            // 这里预先生成一个临时文件
            File.createTempFile("music_pcm_mixed_temp_", ".tmp").absolutePath
        } catch (e: IOException) {
            LogUtil.i(TAG, "mixVolumeAudio exception " + e.message)
            ""
        }

        val pcmInfo = accessFile.prepare()
        videoAccessFiles.prepare()

        val mixer = MultiSegmentPCMMixer(accessFile, videoAccessFiles, outputPcmPath)

        // music volume
        val mixConfig = MixConfig()
        // The right channel of the mix carries the music, scaled from percent, e.g. 80 becomes
        // 0.8.
        mixConfig.rightVolum = timeline.bgmVolume / 100f

        if (isNeedAdjustVolume) {
            var lastIndex = -1
            videoAccessFiles.setSegmentChangeListener(object : Mp4SegmentAccessFiles.IOnSegmentChangeListener {
                override fun onSegmentChange(index: Int, segData: Mp4SegmentAccessFiles.SegmentInfo?) {
                    // The listener may fire repeatedly for the same segment; the volume is only
                    // pushed to the mixer when the index changes.
                    if (index == lastIndex) {
                        return
                    }
                    lastIndex = index
                    if (segData != null) {
                        LogUtil.i(TAG, "index -> $index \t data -> $segData")
                        // The left channel carries the section's own sound at that segment's
                        // volume, e.g. 50 becomes 0.5.
                        mixConfig.leftVolum = segData.volume / 100.toFloat()
                        mixer.setVolume(mixConfig)
                    }
                }
            })
        } else {
            // 文本音量
            mixConfig.leftVolum = 1f
            mixer.setVolume(mixConfig)
        }


        LogUtil.v(TAG, "mixConfig -> $mixConfig")
        mixer.addProgressListener(object : OnProgressListener {
            override fun onProgressUpdate(current: Int, total: Int) {
                // Progress is a percentage of the mixer's total, e.g. 300 of 1200 gives 25.
                notifyMixAudioProgress((current.toFloat() / total * 100).toInt())
            }

            override fun onComplete() {
                notifyMixAudioProgress(100)
            }
        })
        return Pair(outputPcmPath, mixer)
    }

    private fun encodeAudio(outputPcmPath: String) {

        LogUtil.d(TAG, "encode audio start >>>> $outputPcmPath")

        val start = System.currentTimeMillis()

        LogUtil.i(TAG, "========check and init start ======")
        if (isInvalidPcmPath(outputPcmPath)) {
            return
        }

        val mp4Wrapper = Mp4Wrapper()
        if (!initMp4Wrapper(mp4Wrapper)) {
            return
        }

        val encoder = FdkAacEncoder()
        if (!initFdkAacEncoder(encoder, mp4Wrapper)) {
            return
        }

        LogUtil.i(TAG, "========check and init end ======")

        var success = false
        var fDecode: RandomAccessFile? = null

        val pcmBuffer = ByteArray(4096)
        // Each pass reads up to 8192 bytes and encodes them as two 4096-byte halves.
        val inputBuffer = AudioBuffer(8192)

        var fileEnd = false
        try {
            fDecode = RandomAccessFile(outputPcmPath, "r")

            val total = fDecode.length()
            LogUtil.i(TAG, "total size: $total")

            var totalSize: Long = 0

            while (!fileEnd) {
                if (isStop.get()) {
                    LogUtil.i(TAG, "cancel encode audio")
                    break
                }
                // Zeroing first means a short last read pads the tail with silence rather than
                // leftover bytes from the previous pass.
                Arrays.fill(inputBuffer.data, 0.toByte())
                if (!fileEnd) {
                    val read = fDecode.read(inputBuffer.data)
                    // The pass that hits end of file still encodes the zeroed buffer once before
                    // the loop stops.
                    if (read == -1) {
                        fileEnd = true
                    }
                }
                synchronized(this) {

                    System.arraycopy(inputBuffer.data, 0, pcmBuffer, 0, 4096)
                    encoder.aacEncode(pcmBuffer, 4096)
                    System.arraycopy(inputBuffer.data, 4096, pcmBuffer, 0, 4096)
                    encoder.aacEncode(pcmBuffer, 4096)
                }

                // Counts full buffer size even on a short read, so the last progress value can
                // exceed 100.
                totalSize += inputBuffer.data.size.toLong()
                notifySegmentProgress((100 * totalSize / total).toInt())
            }

            // Reached also when cancelled; only an encode that read to end of file reports completion.
            success = fileEnd
        } catch (e: IOException) {
            LogUtil.e(TAG, "exception! ", e)
            notifyError(-22003, -1, "IOException " + e.message)
        } finally {
            if (fDecode != null) {
                IoUtilsKt.safeClose(fDecode)
            }
            try {
                // The MP4 is finalized and native resources are freed on every path, including
                // cancel and I/O failure; native errors here are only logged.
                mp4Wrapper.optimize()
                mp4Wrapper.release()
                encoder.release()
            } catch (e: Exception) {
                LogUtil.e(TAG, "some thing wrong in the native library release " + e.message)
            }
        }

        if (success) {
            notifyComplete()
        }

        LogUtil.d(TAG, "encode audio end >>>> " +
                "success->" + success + " cost[" + (System.currentTimeMillis() - start) + "ms]")
    }

    private fun isInvalidPcmPath(outputPcmPath: String): Boolean {
        val invalid = TextUtils.isEmpty(outputPcmPath)
            || !File(outputPcmPath).exists()
            || !File(outputPcmPath).canRead()
            || File(outputPcmPath).length() == 0.toLong()

        if (invalid) {
            notifyError(-22002, -1, "音频PCM文件异常")
        }

        return invalid
    }

    private fun initMp4Wrapper(mp4Wrapper: Mp4Wrapper): Boolean {

        // Outside append mode any existing file is removed so the wrapper starts a fresh MP4.
        if (!appendMode) {
            val file = File(outputPath)
            if (file.exists()) {
                file.delete()
            }
        }

        // 1024 is the frame size passed to both the wrapper and the encoder; they must match.
        val initResult = mp4Wrapper.init(outputPath, channels, sampleRate, 1024)
        if (initResult < 0) {
            val errorCode = -22004
            notifyError(errorCode, initResult, "音频写入失败")
        }

        return initResult >= 0
    }

    private fun initFdkAacEncoder(fdkAacEncoder: FdkAacEncoder, mp4Wrapper: Mp4Wrapper): Boolean {
        val initResult = fdkAacEncoder.init(channels, sampleRate, bitRate, 1024)

        var count = 0
        // The listener is set even when init failed; the caller stops before encoding in that
        // case.
        fdkAacEncoder.setOnAacDataRecvListener(object : AbstractAacEncoder.OnAacDataRecListener {
            override fun onAacDataRecv(data: ByteArray, size: Int): Int {
                // Writes to the wrapper are serialized so encoder callbacks never interleave MP4
                // writes.
                synchronized(mMp4WrapperWriteLock) {
                    try {
                        mp4Wrapper.writeAudio(data, size)
                        if (++count % 100 == 0) {
                            LogUtil.d(TAG, "write size->" + size + " count->" + count)
                        }
                    } catch (e: Exception) {
                        LogUtil.e(TAG, "writeAudio exception " + e.message)
                        val errorCode = -22006
                        // A non-zero return tells the encoder the write failed.
                        return errorCode
                    }

                }
                return 0
            }

        })

        if (initResult < 0) {
            notifyError(-22005, initResult, "音频编码器异常")
        }

        return initResult >= 0
    }

    private fun computeProgressWeight(needExtractPcm: Boolean, needMix: Boolean) {
        //extract 30% + mix 40% + segment 30%
        encodeAudioProgressWeight = if (needExtractPcm) 30 else 0
        mixAudioProgressWeight = if (needMix) 40 else 0
        segmentProgressWeight = 30
    }

    private fun notifyEncodeAudioProgress(progress: Int) {
        encodeAudioProgress = progress
        notifyProgressUpdate(computeProgress(), 100)
    }

    private fun notifyMixAudioProgress(progress: Int) {
        mixAudioProgress = progress
        notifyProgressUpdate(computeProgress(), 100)
    }

    private fun notifySegmentProgress(progress: Int) {
        // Once encoding runs the earlier phases are done, so they are pinned to 100 for the
        // weighted sum.
        encodeAudioProgress = 100
        mixAudioProgress = 100
        segmentAccessFileProgress = progress

        notifyProgressUpdate(computeProgress(), 100)
    }

    private fun computeProgress(): Long {

        // Never zero, because the encode weight is always 30.
        val sumWeight = encodeAudioProgressWeight + mixAudioProgressWeight + segmentProgressWeight

        // Weighted mean of phase percentages, e.g. extract 100, mix 50, encode 0 with weights
        // 30/40/30 gives (3000+2000+0)/100 = 50.
        return ((encodeAudioProgress * encodeAudioProgressWeight +
            mixAudioProgress * mixAudioProgressWeight +
            segmentAccessFileProgress * segmentProgressWeight) / sumWeight).toLong()

    }

    private fun genVideoSegmentList(timeline: Timeline): java.util.ArrayList<Mp4SegmentAccessFiles.SegmentInfo> {
        val data = java.util.ArrayList<Mp4SegmentAccessFiles.SegmentInfo>()
        for (section in timeline.transformSections()) {

            val info = section.materials().firstOrNull()

            val segData = Mp4SegmentAccessFiles.SegmentInfo()

            // A section without materials gets start 0, type 0, empty path and volume 0.
            segData.startTimeMillis = info?.startTimeMs()?.toInt() ?: 0
            segData.duration = section.durationMillis().toInt()
            segData.type = info?.type ?: 0
            segData.path = info?.path ?: ""
            segData.volume = info?.volume ?: 0
            // Times are turned into PCM byte offsets so segments can be read by byte position:
            // each segment's place in the section stream.
            segData.startPos = KaraMediaUtil.timeMillisToByteSize(section.startTime().toInt() - timeline.transformSections()[0].startTime().toInt())
            segData.length = KaraMediaUtil.timeMillisToByteSize(segData.duration)
            segData.endPos = segData.startPos + segData.length

            data.add(segData)
        }
        return data
    }

}
