package com.tencent.intoo.videobasesdk.codecjob

import com.tencent.component.utils.LogUtil

/**
 *  注：本类是为了实现音频解码后直接转为Resampled PCM的任务
 */
class MediaCodecWithResampleJob(private val sourcePath: String,
                                private val dstPCMPath: String,
                                private val fromTimeStamp: Long,
                                private val endTimeStamp: Long,
                                listener: ISaveListener) : Job(listener) {

    companion object {
        private const val TAG = "MediaCodecWithResampleJob"
    }

    /**
     * Both inner jobs get dstPCMPath, so the resampler handles the file the decoder writes.
     */
    private val mediaCodecJob: MediaCodecJob = MediaCodecJob(sourcePath, dstPCMPath, fromTimeStamp, endTimeStamp, listener)
    private val mediaResampleJob: ResampleJob = ResampleJob(dstPCMPath, listener)

    init {
        // 解码完给重采样处理
        mediaCodecJob.nextJob = mediaResampleJob
    }

    override fun work(needJump: Boolean, lastJob: Job?) {
        // 先构建解码落盘文件
        mediaCodecJob.work()
        // An outer next job is required; without one, this throws after decoding has already run.
        if (nextJob != null) {
            LogUtil.i(TAG, "work() >>> call next job")
            nextJob!!.work(false, this)
        } else {
            LogUtil.e(TAG, "work() >>> no next job?")
            throw IllegalStateException("no next job after MediaCodec job")
        }
    }
}
