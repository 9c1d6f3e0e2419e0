package com.tencent.intoo.videobasesdk.codecjob

import android.support.annotation.WorkerThread
import com.jalsafen.sound.edit.Codec.ChannelLayout
import com.jalsafen.sound.edit.Codec.SampleFormat
import com.jalsafen.sound.edit.Convertor
import com.jalsafen.sound.edit.ConvertorTask
import com.jalsafen.sound.edit.IProgressListener
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.report.HubbleStatisticProxy
import com.tencent.intoo.videobasesdk.codecjob.ssrc.SsrcResampler
import com.tencent.karaoke.common.media.OnProgressListener
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream

class ResampleJob(val dstPCMPath:String, listener: ISaveListener) : Job(listener) {

    private var channels:Int = 0
    private var sampleRate:Int = 0
    private var bitDepth:Int = 0
    private var sourceStream: FileInputStream? = null
    private var targetStream: FileOutputStream? = null
    /**
     * The start time is set again at each attempt, so error reports measure from the latest
     * attempt.
     */
    private var mStartTime = System.currentTimeMillis()
    private var resampleType: ResampleType = ResampleType.FFMpeg

    /**
     * 重采样任务总入口，重采样结束后会回调相应接口，且会调用下一个任务
     * @param needJump 不用
     * @param lastJob 最近任务。必须为MediaCodecJob或其子类。否则会出错
     */
    override fun work(needJump: Boolean, lastJob: Job?) {
        if (!parseSrcAudioParams(lastJob)) {
            return
        }
        if (!checkPCMSrcValid()) {
            return
        }
        if (!ifNeedResample()) {
            return
        }
        if (checkStop()) {
            return
        }
        LogUtil.d(TAG, "work() >>> not debug")
        // FFMpeg is tried first; SSRC runs only when it returns false. Every FFMpeg failure path
        // deletes the temp file or never creates it, so SSRC can create the same "_resample" path
        // again.
        if (!resamplingWithFFMpeg()) {
            if (!resamplingWithSSRC()) {
                return
            }
        }
        if (checkStop()) {
            return
        }

        // Each job in the chain runs the next one on the same thread, passing itself so the next
        // job can read its output.
        val nextJob = this.nextJob
        if (nextJob != null) {
            LogUtil.i(TAG, "work() >>> call next job")
            nextJob.work(lastJob = this)
        } else {
            LogUtil.i(TAG, "work() >>> no next job, callback onComplete")
            listener.onComplete(dstPCMPath)
        }
    }

    private fun checkStop() : Boolean {
        // On stop, the output pcm at dstPCMPath is deleted, not just a temp file, so the caller
        // gets onStop with no file.
        if (isStopped) {
            LogUtil.i(TAG, "checkStop() >>> stopped!")
            releaseResource(delFilePath = dstPCMPath)
            listener.onStop()
            return true
        }
        return false
    }

    /**
     * 检测前置任务的音频参数，MediaCodec成功后会将音频参数传递过来
     * @return 如果检测到的参数不都大于0，则返回false，且会回调error.
     */
    private fun parseSrcAudioParams(job: Job?) : Boolean {
        var parsed = false
        if (job != null) {
            if( job is MediaCodecJob) {
                // All three values must be positive, because the later steps use them for format
                // and rate. Any failure reports -3005 without deleting the pcm file.
                if(job.sampleRate > 0 && job.channels > 0 && job.depth > 0) {
                    LogUtil.i(TAG, "parseSrcAudioParams() >>> check audio params pass: sampleRate[${job.sampleRate}] channels[${job.channels}] bitDepth[${job.depth}]")
                    sampleRate = job.sampleRate
                    channels = job.channels
                    bitDepth = job.depth
                    parsed = true
                } else {
                    LogUtil.e(TAG, "parseSrcAudioParams() >>> some param is wrong, sampleRate[${job.sampleRate}] channels[${job.channels}] depth[${job.depth}]")
                    releaseResource(errorCode = -3005)
                }
            } else {
                LogUtil.e(TAG, "parseSrcAudioParams() >>> last job not instance of MediaCodecJob")
                releaseResource(errorCode = -3005)

            }
        } else {
            LogUtil.e(TAG, "parseSrcAudioParams() >>> no last job")
            releaseResource(errorCode = -3005)
        }
        return parsed
    }


    /**
     * 检测经MediaCodec解码好的pcm数据是否有效.
     * @return 如果文件不存在，或大小等于0，返回false.
     */
    private fun checkPCMSrcValid() : Boolean {
        val file = File(dstPCMPath)
        val isFile = file.isFile
        val isExists = file.exists()
        // Sizes of 2 GB or more can wrap negative in toInt and be treated as empty.
        val isSizable = file.length().toInt() > 0
        LogUtil.d(TAG, "checkPCMSrcValid() >>> isFile[$isFile] isExists[$isExists] isSizable[$isSizable]")
        if (isFile && isExists && isSizable) {
            return true
        }
        //这个文件无效，就直接删了
        file.delete()
        releaseResource(errorCode = -3001)
        LogUtil.e(TAG, "checkPCMSrcValid() >>> pcm file not valid")
        return false
    }

    private fun ifNeedResample() : Boolean {
        LogUtil.i(TAG, "ifNeedResample() >>> sampleRate[$sampleRate] channels[$channels]")
        // 44100 Hz is the fixed target rate; when the source already matches, the decoded file is
        // passed on untouched and the job chain continues from here.
        if (44100 == sampleRate) {
            LogUtil.i(TAG, "ifNeedResample() >>> sample rate fit target, don't need resample")
            listener.onProgress(100)
            val nextJob = this.nextJob
            if (nextJob != null) {
                LogUtil.i(TAG, "ifNeedResample() >>> start next job")
                nextJob.work(lastJob = this)
            } else {
                LogUtil.i(TAG, "ifNeedResample() >>> there's no next job, callback onComplete")
                listener.onComplete(dstPCMPath)
            }
            // Returning false only tells work() to stop; the next job or onComplete has already
            // been called above, so work() must not continue.
            return false
        }
        return true
    }


    /**
     * 用SSRC重采样到44100Hz，成功后用临时文件替换原pcm文件
     */
    @WorkerThread
    private fun resamplingWithSSRC() : Boolean {
        mStartTime = System.currentTimeMillis()
        // The type is set before any failure so that the error report names SSRC.
        resampleType = ResampleType.SSRC
        val tempPath = dstPCMPath + "_resample"
        // createNewFile returns false when the file already exists, so a leftover temp file from
        // an earlier run makes this attempt fail.
        val createTempRst = File(tempPath).createNewFile()
        LogUtil.d(TAG, "resamplingWithSSRC() >>> tempPath[$tempPath] createTempRst[$createTempRst]")
        if (!createTempRst) {
            LogUtil.e(TAG, "resamplingWithSSRC() >>> fail to create temp file")
            releaseResource(-3002, tempPath)
            return false
        }

        try {
            sourceStream = FileInputStream(dstPCMPath)
        } catch (e: FileNotFoundException) {
            LogUtil.e(TAG, "resamplingWithSSRC() >>> FileNotFoundException while create fis:$e")
            releaseResource(-3002, tempPath)
            return false
        } catch (e: SecurityException) {
            LogUtil.e(TAG, "resamplingWithSSRC() >>> SecurityException while create fis:$e")
            releaseResource(-3002, tempPath)
            return false
        }

        try {
            targetStream = FileOutputStream(tempPath)
        } catch (e: FileNotFoundException) {
            LogUtil.e(TAG, "resamplingWithSSRC() >>> FileNotFoundException while create fis:$e")
            releaseResource(-3003, tempPath)
            return false
        } catch (e: SecurityException) {
            LogUtil.e(TAG, "resamplingWithSSRC() >>> SecurityException while create fis:$e")
            releaseResource(-3003, tempPath)
            return false
        }

        // A SecurityException leaves the length as -1 instead of aborting, and SsrcResampler
        // receives that value. The length is cut to Int, so files over 2 GB wrap.
        val sourceLength = try {
            File(dstPCMPath).length().toInt()
        } catch (e: SecurityException) {
            LogUtil.e(TAG, "resamplingWithSSRC() >>> SecurityException while calculate file.length:[$e]")
            -1
        }

        mStartTime = System.currentTimeMillis()
        val ctTime = mStartTime

        val job = try {
            LogUtil.i(TAG, "resamplingWithSSRC() >>> src.sampleRate[$sampleRate] src.channels[$channels] src.length[$sourceLength]")
            SsrcResampler(
                    sourceStream,
                    targetStream,
                    sampleRate,
                    44100,
                    2,
                    2,
                    channels,
                    sourceLength,
                    0.0, 0, false,
                    object : OnProgressListener {
                        override fun onComplete() {
                        }

                        override fun onProgressUpdate(currCount: Int, maxCount: Int) {
                            // SSRC progress lands in 50..100; the range below 50 is not reported
                            // by this job.
                            val displayCount = applyRatio(50, currCount, maxCount)
                            listener.onProgress(displayCount)
                        }
                    }
            )
        }catch(e: Exception) {
            LogUtil.e(TAG, "resamplingWithSSRC() >>> Exception while create SSRC:$e")
            releaseResource(-3004, tempPath)
            return false
        }
        // Exceptions thrown by resample() are not caught here and go to the caller with the
        // streams still open.
        job.resample()
        listener.onProgress(100)
        reportPerformance(ctTime, ResampleType.SSRC, errorCode = 0)
        LogUtil.i(TAG, "resamplingWithSSRC() >>> success, release resource, delete temp pcm file[$tempPath], and switch to dst pcm file[$dstPCMPath]")

        // The streams must be closed before the rename, and no error code is passed, so nothing is
        // reported twice.
        releaseResource()
        return renamePCMFile(tempPath)
    }

    @WorkerThread
    private fun resamplingWithFFMpeg() : Boolean {
        mStartTime = System.currentTimeMillis()
        resampleType = ResampleType.FFMpeg
        if (!Convertor.isLoaded) {
            LogUtil.e(TAG, "resamplingWithFFMpeg() >>> fail to load lib")
            return false
        }
        // The FFMpeg path only supports mono or stereo input. Other counts fall through to SSRC,
        // which takes the raw channel number.
        val channel  = when (channels) {
            1 -> ChannelLayout.MONO
            2 -> ChannelLayout.STEREO
            else -> {
                LogUtil.e(TAG, "resamplingWithFFMpeg() >>> invalid channel param[$channels]")
                return false
            }
        }
        val tempPath = dstPCMPath + "_resample"
        val createFileRst = File(tempPath).createNewFile()
        LogUtil.d(TAG, "resamplingWithFFMpeg() >>> tempPath[$tempPath] createTempRst[$createFileRst]")
        if (!createFileRst) {
            LogUtil.e(TAG, "resamplingWithFFMpeg() >>> fail to create temp file")
            releaseResource(errorCode= -3002, delFilePath = tempPath)
            return false
        }

        LogUtil.i(TAG, "resamplingWithFFMpeg() >>> in_ch[$channel] in_rate[$sampleRate]")
        mStartTime = System.currentTimeMillis()
        val ctTime = mStartTime

        val convertor = ConvertorTask(
                channel,
                ChannelLayout.STEREO,
                sampleRate, 44100,
                if (bitDepth != 2) SampleFormat.AV_SAMPLE_FMT_U8 else SampleFormat.AV_SAMPLE_FMT_S16,
                if (bitDepth != 2) SampleFormat.AV_SAMPLE_FMT_U8 else SampleFormat.AV_SAMPLE_FMT_S16,
                object: IProgressListener {
                    override fun onProgress(current: Long, total: Long) {
                        // Long counts are cut to Int before the ratio, so totals beyond Int range
                        // can go negative and fall back to 50.
                        val displayCount = applyRatio(50, current.toInt(), total.toInt())
                        listener.onProgress(displayCount)
                    }
                }
        )
        val covertRst = convertor.startConvertor(dstPCMPath, tempPath)
        LogUtil.i(TAG, "resamplingWithFFMpeg() >>> covertRst[$covertRst]")
        // an empty result falls back to SSRC like a failed conversion, the decoded pcm untouched
        if (!covertRst || File(tempPath).length() <= 0) {
            LogUtil.w(TAG, "resamplingWithFFMpeg() >>> fail to covert, del temp pcm file")
            releaseResource(delFilePath = tempPath)
            return false
        }

        reportPerformance(ctTime, ResampleType.FFMpeg, errorCode = 0)
        return renamePCMFile(tempPath)
    }

    /**
     * Maps progress into the upper half of the bar, base..2*base, so base 50 gives 50..100.
     * Example: part 30 of whole 60 gives 50*(1+0.5)=75. Zero, negative or part greater than whole
     * all fall back to base.
     */
    private fun applyRatio(base: Int, part: Int, whole: Int) : Int {
        return if (part > 0 && whole > 0 && part <= whole) {
            (base * (1 + part.toFloat() / whole)).toInt()
        } else {
            base
        }
    }

    private fun reportPerformance(ctTime: Long, type: ResampleType, errorCode: Int) {
        val timeDuration = System.currentTimeMillis() - ctTime
        val fileKbSize = File(dstPCMPath).length()/1024
        LogUtil.i(TAG, "reportPerformance() >>> resample performance: style[$type] fileKB[$fileKbSize] timeMs[$timeDuration]")
        HubbleStatisticProxy.Companion.getInstance().reportResampleTime(timeDuration, fileKbSize, type.ordinal, errorCode)
    }

    /**
     * With an errorCode, the failure is reported with the start time and type of the last attempt,
     * then onError fires. Without one, only the file is deleted and the streams are closed, so it
     * is also used on success paths.
     */
    private fun releaseResource(errorCode: Int? = null, delFilePath: String? = null) {
        LogUtil.i(TAG, "releaseResource() >>> errorCode[$errorCode]")
        errorCode?.let {
            //only report error, will report success performance info else
            reportPerformance(mStartTime, resampleType, it)
            listener.onError(it)
        }
        delFilePath?.let {
            File(it).delete()
            LogUtil.d(TAG, "releaseResource() >>> del file[$it]")
        }
        sourceStream?.let {
            it.close()
            sourceStream = null
            LogUtil.d(TAG, "releaseResource() >>> close fis")
        }
        targetStream?.let {
            it.close()
            targetStream = null
            LogUtil.d(TAG, "releaseResource() >>> close fos")
        }
    }

    private fun renamePCMFile(tempPath: String) : Boolean {
        LogUtil.d(TAG, "renamePCMFile() >>> tempPath[$tempPath] to [$dstPCMPath]")
        val fileRst = File(tempPath)
        // An empty or missing result counts as failure even when the converter reported success.
        if (!(fileRst.exists() && fileRst.isFile && fileRst.length() > 0)) {
            LogUtil.e(TAG, "renamePCMFile() >>> temp pcm file not valid")
            releaseResource(-3006, tempPath)
            return false
        }
        // The old pcm is deleted before the rename because renameTo does not reliably overwrite an
        // existing target. If it is deleted and the rename then fails, the decoded data is lost.
        val delRst = File(dstPCMPath).delete()
        if (!delRst) {
            LogUtil.e(TAG, "renamePCMFile() >>> fail to del old pcm fail")
            releaseResource(errorCode = -3006)
            return false
        }

        return try {
            if (!fileRst.renameTo(File(dstPCMPath))) {
                LogUtil.e(TAG, "renamePCMFile() >>> fail to rename ")
                releaseResource(-3006)
                File(tempPath).delete()
                false
            } else {
                LogUtil.i(TAG, "renamePCMFile() >>> rename success")
                true
            }
        } catch (e: SecurityException) {
            LogUtil.e(TAG, "renamePCMFile() >>> SecurityException while rename pcm file:$e")
            releaseResource(-3006)
            File(tempPath).delete()
            false
        }
    }

    companion object {
        private const val TAG = "ResampleJob"
    }
}
