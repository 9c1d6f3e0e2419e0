package com.tencent.intoo.story.kit.compose

import android.graphics.Bitmap
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.wrap.report.ExceptionReporter
import com.tencent.intoo.component.wrap.report.HubbleStatisticProxy
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import com.tencent.intoo.media_edc_tools.MediaInfo
import com.tencent.intoo.media_edc_tools.Mp4Remuxer
import com.tencent.intoo.story.business.timeline.TimelineBuilder
import com.tencent.intoo.story.codec.AlignKt.alignTo
import com.tencent.intoo.story.effect.EffectMode
import com.tencent.intoo.story.effect.IntooEffectSettings
import com.tencent.intoo.story.effect.lyric.LyricTheme
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.processor.TransformTheme
import java.io.File
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 执行一次视频合成编码任务。每个编码任务包括视频帧处理编码、音频处理编码以及最后的合成到输出文件的过程。
 * 无论音频先处理完毕还是视频先处理完毕，都要等待两者均完成才能合成到输出文件。
 */
class EncodeTask(
    val taskId: String,
    val effectConfig: IntooEffectSettings,
    val outputFilePath: String,
    @EffectMode effectMode: Int
) {

    private val TAG = "EncodeTask"

    // 忙碌状态，正在编码时为true
    private val isStart = AtomicBoolean(false)
    /**
     * Also used as the monitor that serialises launching in start() against cancel().
     */
    private val isCancel = AtomicBoolean(false)

    // 转场效果主题
    private var transformTheme: TransformTheme? = null

    // 歌词主题
    private var lyricTheme: LyricTheme? = null


    @EffectMode
    private val effectMode: Int = effectMode

    // 时间轴
    private var timeline: Timeline? = null

    // 任务执行状态，0为初始化，准备开始执行时为初始化标记，AUDIO_COMPLETE_FLAG、VIDEO_COMPLETE_FLAG、TASK_COMPLETE
    private var taskState = 0x0


    // 上一次通知的进度，避免重复回调相同进度
    private val lastNotifyProgress = AtomicInteger(0)

    @Volatile
    private var videoProgress = 0

    @Volatile
    private var audioProgress = 0

    @Volatile
    private var remuxProgress = 0

    private var mEndTimeMillis = 0L

    // 视频合成器
    private var videoComposer: VideoComposer? = null

    // 音频编码器
    private var audioComposer: AudioComposer? = null

    private var previewListener: OnFramePreviewListener? = null

    /**
     * These listener lists are mutated from callers while callbacks fire on composer threads.
     */
    private val progressListeners = CopyOnWriteArrayList<OnProgressUpdateListener>()
    private val completeListeners = CopyOnWriteArrayList<OnCompleteListener>()
    private val errorListeners = CopyOnWriteArrayList<OnErrorListener>()
    private var mStaticStartTime = System.currentTimeMillis()

    fun isStart() = isStart.get()

    fun start() {
        // isCancel is cleared before the busy check, so a task cancelled earlier can be started
        // again.
        isCancel.getAndSet(false)

        // A second start() while busy is ignored; isStart is set back to false on completion,
        // error or cancel.
        if (isStart.getAndSet(true)) {
            LogUtil.i(TAG, "start already started")
            return
        }

        LogUtil.i(TAG, "start encode task >>> $effectConfig")
        LogUtil.i(TAG, "video temp: $videoOutputPath")
        LogUtil.i(TAG, "audio temp: $audioOutputPath")

        // 检查磁盘空间
        if (!FileUtil.isAvailSizeEnough(
                FileUtil.getSavedVideosDir(),
                100 * 1024 * 1024L
            )
        ) {
            return notifyError(
                -21005,
                -1,
                "存储空间不足,无法完成视频合成，\n请清理空间后重试"
            )
        }

        // The transform theme is required and aborts the task with -21003 if it fails to load. A
        // missing or unreadable lyric package only leaves lyricTheme null.
        createTheme(effectConfig.effectPackagePath)?.let {
            val lrcTheme = createLyricTheme(effectConfig.lyricPackagePath ?: "")

            transformTheme = it
            lyricTheme = lrcTheme
        } ?: return let {
            HubbleStatisticProxy.getInstance().reportProcessTime2("publish.video.process", calculateTimeCost(), -21003L, "解析视频主题失败")
            notifyError(-21003, -1, "解析视频主题失败")
        }

        val startTimeInMillis = effectConfig.startTimeMillis
        val endTimeInMillis = effectConfig.endTimeMillis
        val audioPath = effectConfig.audioPath
        val playMode = effectConfig.beatMode
        val beatFlowId = effectConfig.sectionMode
        val bpmGroupId = 0
        val bpmMode = 0
        val priorityBeats = effectConfig.priorityBeatPointList
        val transformConfigs = effectConfig.transformConfigs
        // 生成时间轴
        val timeline = TimelineBuilder.buildTimeline(
            effectConfig.materialInfos,
            transformTheme!!.transformGroup,
            transformTheme!!.transformDescriptionMap,
            startTimeInMillis,
            endTimeInMillis,
            audioPath,
            playMode,
            beatFlowId,
            bpmGroupId,
            bpmMode,
            priorityBeats,
            transformConfigs
        )
        this.timeline = timeline
        // Kept so getEndTimeMillis() reports the timeline's end, which can differ from the
        // configured end time.
        this.mEndTimeMillis = timeline.endTimeMillis


        // Composers are launched under the same lock cancel() uses. This means a cancel arriving
        // during timeline building is seen here.
        synchronized(isCancel) {
            if (!isCancel.get()) {
                // The start time is reset here so the reported process times cover encoding only,
                // not theme loading or timeline building.
                mStaticStartTime = System.currentTimeMillis()
                synchronized(startRemuxerLock) {
                    taskState = 0x0
                }
                // 开启视频合成
                createAndStartVideoComposer()
                // 开启音频合成
                audioComposer = AudioComposer(
                    audioOutputPath, 2, 44100, 96000
                ).apply {
                    setProgressUpdateListener(audioProgressListener)
                    setCompleteListener(audioCompleteListener)
                    setErrorListener(audioErrorListener)
                    start(timeline)
                }
            } else {
                LogUtil.i(TAG, "task cancel.")
            }
        }
    }

    /**
     * Shares the isCancel monitor with the launch block in start(). A cancel that wins the lock
     * before start() keeps the composers from being created at all.
     */
    fun cancel() {
        synchronized(isCancel) {
            if (!isCancel.getAndSet(true)) {
                videoComposer?.cancel()
                audioComposer?.cancel()
                releaseInternal()
                isStart.set(false)
            }
        }
    }

    fun getEndTimeMillis() = mEndTimeMillis

    /** The video's length in ms (the timeline's end), as the publish page reads it. */
    fun duration() = mEndTimeMillis

    fun outputPath() = outputFilePath

    fun settings() = effectConfig

    fun setPreviewFrameListener(listener: OnFramePreviewListener?) {
        this.previewListener = listener
    }

    fun removePreviewFrameListener() {
        this.previewListener = null;
    }

    fun addProgressUpdateListener(listener: OnProgressUpdateListener?) {
        if (listener != null && !progressListeners.contains(listener)) {
            progressListeners.add(listener)
        }
    }

    fun removeProgressUpdateListener(listener: OnProgressUpdateListener?) {
        if (listener != null && progressListeners.contains(listener)) {
            progressListeners.remove(listener)
        }
    }

    fun addErrorListener(listener: OnErrorListener?) {
        if (listener != null && !errorListeners.contains(listener)) {
            errorListeners.add(listener)
        }
    }

    fun removeErrorListener(listener: OnErrorListener?) {
        if (listener != null && errorListeners.contains(listener)) {
            errorListeners.remove(listener)
        }
    }

    fun addCompleteListener(listener: OnCompleteListener?) {
        if (listener != null && !completeListeners.contains(listener)) {
            completeListeners.add(listener)
        }
    }

    fun removeCompleteListener(listener: OnCompleteListener?) {
        if (listener != null && completeListeners.contains(listener)) {
            completeListeners.remove(listener)
        }
    }


    private fun remuxAudioAndVideo() {
        val remuxer = Mp4Remuxer()
        remuxer.setProgressListener(object : Mp4Remuxer.OnProgressUpdateListener {
            override fun onProgressUpdate(progress: Int) {
                this@EncodeTask.remuxProgress = progress
                maybeNotifyProgress()
            }
        }, 30)
        remuxer.enforceRepack(true)
        try {
            val addAudioRet = remuxer.addSource(audioOutputPath)
            if (addAudioRet != 0) {
                val msg = "添加音轨文件失败, $addAudioRet"
                LogUtil.e(TAG, msg)
                ExceptionReporter.reportException(Throwable(), msg)
                notifyError(-24001, addAudioRet, msg)
                return
            }

            val addVideoRet = remuxer.addSource(videoOutputPath)
            if (addVideoRet != 0) {
                val msg = "添加视频轨文件失败, $addVideoRet"
                LogUtil.e(TAG, msg)
                ExceptionReporter.reportException(Throwable(), msg)
                notifyError(-24002, addVideoRet, msg)
                return
            }

            // The encoder works at sizes rounded up to a multiple of 16, and this trims that
            // padding back off. For example, width 540 is encoded at 544, leaving 4; height 960 is
            // already aligned, leaving 0.
            remuxer.setCrop(
                0, alignTo(outputWidth, VIDEO_SIZE_ALIGNMENT) - outputWidth,
                0, alignTo(outputHeight, VIDEO_SIZE_ALIGNMENT) - outputHeight
            )

            val muxRet = remuxer.muxTo(outputFilePath)
            if (muxRet != 0) {
                val msg = "封装输出失败, $muxRet"
                LogUtil.e(TAG, msg)
                ExceptionReporter.reportException(Throwable(), msg)
                notifyError(-24003, muxRet, msg)
                return
            }

            LogUtil.i(TAG, "mux complete")
        } finally {
            remuxer.release()
        }

        // An invalid output is only reported. notifyComplete still runs and listeners are told the
        // task succeeded.
        val valid = isOutputFileValid()
        LogUtil.i(TAG, "output valid $valid")
        if (!valid) {
            ExceptionReporter.reportException(Throwable(), "invalid output")
        }


        notifyComplete()
    }

    /**
     * cancel() sets isCancel first, so the nested cancel() made here is a no-op when reached from
     * cancel(). Clearing the listeners means nothing more is reported after a completion or error.
     * The temp tracks are deleted whether or not the remux succeeded.
     */
    private fun releaseInternal() {
        cancel()
        progressListeners.clear()
        completeListeners.clear()
        errorListeners.clear()
        // 清理临时文件
        FileUtil.deleteFile(audioOutputPath)
        FileUtil.deleteFile(videoOutputPath)
    }

    private fun createTheme(path: String): TransformTheme? {
        return try {
            TransformTheme(path)
        } catch (e: Exception) {
            LogUtil.w(TAG, "Invalid transform package: $path", e)
            null
        }
    }

    private fun createLyricTheme(path: String): LyricTheme? {
        return try {
            LyricTheme(path)
        } catch (e: Exception) {
            LogUtil.w(TAG, "Invalid lyric package: $path", e)
            null
        }
    }

    private fun maybeNotifyProgress() {
        // Weighted 80/15/5 with integer division. For example, video 50, audio 100 and remux 0
        // give (4000 + 1500 + 0) / 100 = 55. Each part is expected to be in 0..100, so the result
        // stays in 0..100.
        val progress = (VIDEO_PROGRESS_WEIGHT * videoProgress +
                AUDIO_PROGRESS_WEIGHT * audioProgress +
                REMUX_PROGRESS_WEIGHT * remuxProgress) / PROGRESS_WEIGHT_TOTAL
        // getAndSet drops a call whose weighted value equals the last one sent, even when a
        // different component moved.
        if (lastNotifyProgress.getAndSet(progress) == progress) {
            return
        }
        if (progressListeners.isNotEmpty()) {
            // Iterates a snapshot so a listener may add or remove listeners from inside its
            // callback.
            val localListeners = ArrayList(progressListeners)
            for (listener in localListeners) {
                listener.onProgressUpdate(progress)
            }
        }
    }

    /**
     * Guards taskState, which audio and video completion callbacks may update from different
     * threads.
     */
    private val startRemuxerLock = Any()

    private val videoPreviewFrameListener = object : OnFramePreviewListener {
        /**
         * 视频帧预览
         * @param time 帧时间
         * @param bitmap 预览帧数据
         */
        override fun onFramePreview(time: Long, bitmap: Bitmap) {
            LogUtil.i(TAG, "onFramePreview >>> time: $time, ${bitmap.width} x ${bitmap.height}")
            previewListener?.onFramePreview(time, bitmap)
        }

    }

    /**
     * Bits are OR-ed in under startRemuxerLock, so whichever of audio or video finishes second
     * triggers the remux, and only once. Once both bits are set, a repeated completion returns
     * early instead of remuxing again. The remux runs synchronously on that completing callback's
     * thread while the lock is held.
     */
    private fun maybeStartRemux(taskBit: Int) {
        synchronized(startRemuxerLock) {
            if (taskState == TASK_COMPLETE) {
                return
            }
            taskState = taskState or taskBit
            if (taskState == TASK_COMPLETE) {
                remuxAudioAndVideo()
            }
        }
    }

    private val videoProgressListener = object : OnProgressUpdateListener {
        override fun onProgressUpdate(progress: Int) {
            videoProgress = progress
            maybeNotifyProgress()
        }

    }

    private val audioProgressListener = object : OnProgressUpdateListener {
        override fun onProgressUpdate(progress: Int) {
            audioProgress = progress
            maybeNotifyProgress()
        }

    }

    /**
     * 检测输出视频的音轨、视频轨是否异常
     * @return true 检查通过；false 音轨视频轨完整性异常
     */
    private fun isOutputFileValid(): Boolean {
        MediaInfo(outputFilePath).let { info ->
            info.use {
                val ret = info.findStreamInfo()
                if (ret != 0) {
                    LogUtil.e(TAG, "cannot find stream info: $ret")
                    return false
                }
                if (!info.hasAudioTrack()) {
                    LogUtil.e(TAG, "no audio track")
                    return false
                }

                if (!info.hasVideoTrack()) {
                    LogUtil.e(TAG, "no video track")
                    return false
                }

                val audioDuration = info.audioDuration
                if (audioDuration <= 0) {
                    LogUtil.e(TAG, "audio track duraiton <= 0")
                    return false
                }

                val videoDuration = info.videoDuration
                if (videoDuration <= 0) {
                    LogUtil.e(TAG, "video track duraiton <= 0")
                    return false
                }

                val shorter = Math.min(audioDuration, videoDuration)
                val longer = Math.max(audioDuration, videoDuration)
                val rate = shorter.toFloat() / longer.toFloat()
                // Fails when the shorter track is under half the longer. For example, audio 10 s
                // and video 4 s give 0.4, which fails.
                if (rate < 0.5f) {
                    LogUtil.e(TAG, "audio/video duration not match")
                    return false
                }
            }
        }

        return true
    }

    private val audioCompleteListener = object : OnCompleteListener {
        override fun onComplete() {
            LogUtil.i(TAG, "audio complete")
            HubbleStatisticProxy.getInstance().reportProcessTime2("publish.audio.process", calculateTimeCost(), 0, "")
            maybeStartRemux(AUDIO_COMPLETE_FLAG)
        }
    }

    private val videoCompleteListener = object : OnCompleteListener {
        override fun onComplete() {
            LogUtil.i(TAG, "video complete")
            HubbleStatisticProxy.getInstance().reportProcessTime2("publish.video.process", calculateTimeCost(), 0, "")
            maybeStartRemux(VIDEO_COMPLETE_FLAG)
        }
    }

    private val videoErrorListener = object : OnErrorListener {
        /**
         * 发生错误通知
         *
         * @param code    错误码
         * @param subCode 错误子码
         * @param message 错误信息
         */
        override fun onError(code: Int, subCode: Int, message: String) {
            // -21001 triggers a lower-resolution retry. If the retry starts, the error is
            // swallowed and the task stays busy.
            if (code == -21001) {
                // 尝试降低分辨率再次编码
                if (mayRetryWithLowerResolution()) {
                    LogUtil.w(TAG, "retry with output size $outputWidth x $outputHeight")
                    return
                }
            }

            isStart.getAndSet(false)
            LogUtil.i(TAG, "video composer error: $message")
            HubbleStatisticProxy.getInstance().reportProcessTime2("publish.video.process", calculateTimeCost(), code.toLong(), message)
            notifyError(code, subCode, message)
        }

    }

    private val audioErrorListener = object : OnErrorListener {
        /**
         * 发生错误通知
         *
         * @param code    错误码
         * @param subCode 错误子码
         * @param message 错误信息
         */
        override fun onError(code: Int, subCode: Int, message: String) {
            isStart.getAndSet(false)
            LogUtil.i(TAG, "audio composer error: $message")
            HubbleStatisticProxy.getInstance().reportProcessTime2("publish.audio.process", calculateTimeCost(), code.toLong(), message)
            notifyError(code, subCode, message)
        }
    }

    /**
     * isStart is cleared before callbacks so listeners observe an idle task. releaseInternal runs
     * afterwards, so temp files survive until the listeners have returned.
     */
    private fun notifyComplete() {
        isStart.set(false)
        if (completeListeners.isNotEmpty()) {
            val localListeners = ArrayList(completeListeners)
            for (listener in localListeners) {
                listener.onComplete()
            }
        }

        releaseInternal()
    }

    /**
     * Every failure path ends here, clearing busy state, notifying once per registered listener,
     * then releasing.
     */
    private fun notifyError(code: Int, subCode: Int, message: String) {
        isStart.getAndSet(false)
        if (errorListeners.isNotEmpty()) {
            val localListeners = ArrayList(errorListeners)
            for (listener in localListeners) {
                listener.onError(code, subCode, message)
            }
        }
        releaseInternal()
    }

    private var outputWidth = effectConfig.outputWidth
    private var outputHeight = effectConfig.outputHeight

    private fun createAndStartVideoComposer(): Boolean {
        // Returns false if called before start() has built the theme and timeline.
        if (transformTheme == null || timeline == null) {
            return false
        }

        // 开启视频合成
        return VideoComposer(
            videoOutputPath,
            alignTo(outputWidth, VIDEO_SIZE_ALIGNMENT),
            alignTo(outputHeight, VIDEO_SIZE_ALIGNMENT),
            outputWidth,
            outputHeight,
            effectConfig.outputWidth,
            effectConfig.outputHeight,
            30,
            4 * 1024 * 1024
        ).apply {
            setPreviewFrameListener(videoPreviewFrameListener)
            setProgressUpdateListener(videoProgressListener)
            setCompleteListener(videoCompleteListener)
            setErrorListener(videoErrorListener)
            start(
                effectMode, timeline!!, transformTheme!!, lyricTheme, effectConfig.isEnableLyricEffect,
                effectConfig.lyricMode, effectConfig.lyricText ?: "", effectConfig.textPatterns, effectConfig.lyricConfigs
            )
            videoComposer = this
        }.let { return true }
    }

    /**
     * The "Force720PSetting" flag in MMKV disables the retry entirely.
     */
    private fun mayRetryWithLowerResolution(): Boolean {
        LogUtil.w(TAG, "current output size $outputWidth x $outputHeight")
        if (MMKVManager.instance.getMMKV().getBoolean("Force720PSetting", false)) {
            LogUtil.w(TAG, "force 720P, don't retry")
            return false
        }

        // Only when both sides exceed 540 is the shorter side scaled to 540, keeping the aspect
        // ratio. For example, 1080 x 1920 becomes 540 x 960. Integer division truncates the longer
        // side.
        if (outputWidth > VIDEO_MIN_SIZE && outputHeight > VIDEO_MIN_SIZE) {
            if (outputWidth < outputHeight) {
                outputHeight = VIDEO_MIN_SIZE * outputHeight / outputWidth
                outputWidth = VIDEO_MIN_SIZE
            } else {
                outputWidth = VIDEO_MIN_SIZE * outputWidth / outputHeight
                outputHeight = VIDEO_MIN_SIZE
            }
            LogUtil.w(TAG, "new output size $outputWidth x $outputHeight")
            // A new VideoComposer replaces videoComposer and writes to the same temp path. The
            // audio composer keeps running untouched.
            return createAndStartVideoComposer()
        }

        return false
    }

    /**
     * A random UUID per task keeps concurrent tasks from sharing temp files in the saved-videos
     * directory.
     */
    private val audioOutputPath = createTempFileName("encoded_audio_", ".tmp")
    private val videoOutputPath = createTempFileName("encoded_video_", ".tmp")

    // 设置固定宽高对齐为16
    private val VIDEO_SIZE_ALIGNMENT = 16
    /**
     * Target length of the shorter side when retrying at lower resolution.
     */
    private val VIDEO_MIN_SIZE = 540

    /**
     * Bit flags combined in taskState; TASK_COMPLETE is both bits, 0x3.
     */
    private val AUDIO_COMPLETE_FLAG = 0x1
    private val VIDEO_COMPLETE_FLAG = 0x2
    private val TASK_COMPLETE = AUDIO_COMPLETE_FLAG or VIDEO_COMPLETE_FLAG

    private val VIDEO_PROGRESS_WEIGHT = 80
    private val AUDIO_PROGRESS_WEIGHT = 15
    private val REMUX_PROGRESS_WEIGHT = 5
    private val PROGRESS_WEIGHT_TOTAL = VIDEO_PROGRESS_WEIGHT + AUDIO_PROGRESS_WEIGHT + REMUX_PROGRESS_WEIGHT

    private fun calculateTimeCost(): Long {
        return System.currentTimeMillis() - mStaticStartTime
    }

    private fun createTempFileName(prefix: String, suffix: String): String {
        val uuid = UUID.randomUUID()
        return FileUtil.getSavedVideosDir() + File.separator + prefix + uuid.toString() + suffix
    }
}
