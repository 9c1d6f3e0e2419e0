package com.tencent.intoo.module.main.manufacture.model.gallery

import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.support.annotation.MainThread
import android.support.annotation.WorkerThread
import android.util.Size
import com.tencent.component.utils.LogUtil
import com.tencent.demowithgui.FaceDetectInstance
import com.tencent.demowithgui.YTFaceFeature
import com.tencent.intoo.analyse.data.MMKVCacheManager
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.scanner.CoverDecodeHelper
import com.tencent.intoo.analyse.scanner.inSizeLittleEndian
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.karaoke.ui.utils.runOnUiThread
import java.math.BigDecimal
import java.math.MathContext

/**
 * 脸部识别线程Handler
 *
 * 图片的脸部识别结果以文件路径为键存入MMKVCacheManager
 */
class FaceDetectHandler(private val mHandlerThread: HandlerThread) : Handler(mHandlerThread.looper) {

    companion object {
        private const val TAG = "FaceDetectHandler"
    }

    private val isThreadAlive get() = mHandlerThread.isAlive

    private val mCoverDecodeHelper = CoverDecodeHelper()

    private val mCache = MMKVCacheManager()

    /**
     * Push一个执行脸部识别的工作任务
     *
     * 仅处理图片数据，投递到处理线程等待执行
     *
     * @param data 媒体数据
     */
    @MainThread
    fun queue(data: MediaFileData): Boolean {
        // Returns false without posting when the worker thread has ended, since a dead looper
        // would never run the task.
        if (!isThreadAlive) {
            LogUtil.w(TAG, "queue() >>> handler.thread is not alive")
            return false
        }
        // Only images are posted; other media still return true because the thread is alive.
        if (data.isImage()) {
            val runnable = QueueRunnable(data)
            post(runnable)
        }
        return true
    }

    /**
     * 消除工作任务
     */
    @MainThread
    fun dequeue(data: MediaFileData): Boolean {
        if (!isThreadAlive) {
            LogUtil.w(TAG, "dequeue() >>> handler.thread is not alive")
            return false
        }
        val runnable = QueueRunnable(data)
        this.removeCallbacks(runnable)
        return true
    }

    @MainThread
    fun stop(releaseYT: Boolean): Boolean {
        if (!isThreadAlive) {
            LogUtil.w(TAG, "stop() >>> handler.thread is not alive")
            return false
        }
        // Posted behind any queued QueueRunnables, so the queued detection jobs run before
        // resources are released.
        val runnable = StopRunnable(releaseYT)
        this.post(runnable)
        LogUtil.i(TAG, "stop() >>> post StopRunnable, releaseYT[$releaseYT]")
        return true
    }


    inner class QueueRunnable constructor(val data: MediaFileData) : Runnable {

        private val TAG = "FaceDetectHandler.QueueRunnable"

        override fun hashCode(): Int {
            return super.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            // Two runnables are equal when they carry equal MediaFileData, so a runnable made
            // later for the same item compares equal to the one already posted.
            return other is QueueRunnable && other.data == data
        }

        override fun run() {
            sampleAndDetect()
        }

        @WorkerThread
        private fun sampleAndDetect() {
            // The decoder is created lazily on the worker thread, so the first task pays the init
            // cost.
            if (!initDecoder()) {
                LogUtil.w(TAG, "sampleAndDetect() >>> can't init Decoder")
                return
            }
            // Caps decode size at 600x600 to bound detection cost; the source dimensions are
            // scaled down to fit.
            val size = inSizeLittleEndian(Size(data.width, data.height), Size(600, 600))
            LogUtil.i(TAG,
                    "sampleAndDetect() >>> try to decode from [${data.width} * ${data.height}] to [${size.width}]" +
                            " [${size.height}]")
            val bitmap: Bitmap? = mCoverDecodeHelper.getCoverSyncSmartly(data, size, size)
            if (bitmap != null) {
                LogUtil.i(TAG,
                        "sampleAndDetect() >>> decode size from [${data.width} * ${data.height}] to [${bitmap.width}] " +
                                "[${bitmap.height}]")
                detectFaces(data, bitmap)
            } else {
                LogUtil.w(TAG,
                        "sampleAndDetect() >>> fail to decode cover bitmap, name[${data.name}] path[${data.path}]")
            }
        }

        @WorkerThread
        private fun detectFaces(data: MediaFileData, bmp: Bitmap): Boolean {
            // Detector resources are initialised on every call; it must succeed before any pixels
            // are read.
            if (!FaceDetectInstance.getInstance().initialize(AppContextHolder.getContext())) {
                LogUtil.w(TAG, "detectFaces() >>> fail to initDecoder resource")
                return false
            }
            if (bmp.width > 0 && bmp.height > 0) {
                // The buffer holds one ARGB int per pixel, for example 600x400 gives 240000 ints.
                val pixels = IntArray(bmp.width * bmp.height)
                bmp.getPixels(pixels, 0, bmp.width, 0, 0, bmp.width, bmp.height)
                val time = System.currentTimeMillis()
                // Returns null when no face is found; that case is handled below without touching
                // the cache.
                val faceFeatures = FaceDetectInstance.getInstance().detectFaceFeatures(pixels, bmp.width, bmp.height, false, 40, false)
                if (faceFeatures != null) {
                    LogUtil.d(TAG,
                            "detectFaces() >>> features{${printUnUniformed(faceFeatures)}}\ntime cost[${System.currentTimeMillis() - time}]ms")
                    val uniformed = ArrayList<YTFaceFeature>()
                    faceFeatures.forEach {
                        // Only features that uniform() accepts against this bitmap's width and
                        // height are kept. The rest are dropped.
                        if (it.uniform(bmp.width, bmp.height)) {
                            LogUtil.d(TAG, "detectFaces() >>> insert uniformed features{${printUniformed(faceFeatures)}}")
                            uniformed.add(it)
                        }
                    }
                    // The cache key is the file path. An empty array is still saved when every
                    // feature fails uniform().
                    mCache.saveFaceFtMMKV(data.path, uniformed.toTypedArray())
                    return true
                } else {
                    // Nothing is written, so a path with no detected faces keeps whatever cache
                    // entry it had before.
                    LogUtil.d(TAG, "detectFaces() >>> detect nothing, mark as null, time cost[${System.currentTimeMillis() - time}]ms")
                    // 识别为空则不存储
                    return true
                }
            }
            LogUtil.w(TAG, "detectFaces() >>> invalid bitmap size[${bmp.width} * ${bmp.height}]")
            return false
        }

        private fun printUnUniformed(features: Array<YTFaceFeature>): String {
            val builder = StringBuilder()
            features.forEachIndexed { index, feature ->
                builder.append("index[$index]")
                // A null faceRect is logged as "null" so that index positions still line up.
                feature.faceRect?.forEach { f -> builder.append(f.toString() + ",") } ?: builder.append("null")
                builder.append("-\n")
            }
            return builder.toString()
        }

        private fun printUniformed(features: Array<YTFaceFeature>): String {
            val builder = StringBuilder()
            features.forEachIndexed { index, feature ->
                builder.append("index[$index]")
                feature.uniformParams.forEach { f ->
                    val context = MathContext(2)
                    builder.append(BigDecimal(f.toString(), context).toString() + ",")
                }
                builder.append("-\n")
            }
            return builder.toString()
        }

        @WorkerThread
        private fun initDecoder(): Boolean {
            if (!mCoverDecodeHelper.isInitialed()) {
                mCoverDecodeHelper.init()
                LogUtil.i(TAG, "initDecoder() >>> initDecoder decoder")
            }
            return mCoverDecodeHelper.isInitialed()
        }
    }

    /**
     * QuitSafely Handler Thread
     */
    inner class StopRunnable constructor(private val releaseYT: Boolean) : Runnable {

        private val TAG = "FaceDetectHandler.StopRunnable"

        @WorkerThread
        private fun stop() {
            LogUtil.i(TAG, "stop() >>> unInit, stop thread on Main Thread")
            // Releases the detector and decoder on the worker thread, after earlier queued tasks
            // have finished.
            unInit()
            //切换到MainThread, 以等待QueueRunnable执行结束
            runOnUiThread {
                stopThread()
            }
        }

        @MainThread
        private fun stopThread() {
            // Guards against a second stop, or a thread that has already ended, before calling
            // quitSafely.
            if (!mHandlerThread.isAlive) {
                LogUtil.d(TAG, "stopThread() >>> thread already stopped")
                return
            }
            // quitSafely lets messages that are already due finish, and drops delayed ones.
            val result = mHandlerThread.quitSafely()
            LogUtil.i(TAG, "stopThread() >>> quit thread result[$result]")
        }

        @WorkerThread
        private fun unInit() {
            // The shared detector is released only on request, since other users of the instance
            // may still need it.
            if (releaseYT) {
                LogUtil.i(TAG, "unInit() >>> release YT")
                FaceDetectInstance.getInstance().releaseDetector()
            }
            if (mCoverDecodeHelper.isInitialed()) {
                mCoverDecodeHelper.release()
                LogUtil.i(TAG, "unInit() >>> unInit decoder")
            }
            LogUtil.i(TAG, "unInit() >>> clear context")
        }

        override fun run() {
            stop()
        }
    }
}
