package com.tencent.intoo.analyse.scanner

import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.HandlerThread
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.scanner.cache.CoverCacheEntry
import com.tencent.intoo.analyse.scanner.cache.CoverLruCache
import java.io.File

@Suppress("unused")
class VideoDecoder(private val size: Rect, private val videoPath: String) {

    private val mThread: HandlerThread = HandlerThread("VideoDecoderThread")

    private var mHandler: Handler? = null

    private val mRetriever = MediaMetadataRetriever()

    private var exceptionTimes = 0

    fun initDecoder() {
        mThread.start()
        mHandler = Handler(mThread.looper)
        val file = File(videoPath)
        // On a missing file the thread and handler are still running, so releaseDecoder must still
        // be called.
        if (!file.exists() || !file.isFile) {
            LogUtil.w(TAG, "decodeQueue() >>> file[$videoPath] don't exists")
            return
        }
        try {
            mRetriever.setDataSource(videoPath)
        } catch (e: Exception) {
            LogUtil.e(TAG, "decodeVideoCover() >>> IllegalArgumentException while setDataSource[$videoPath], exception:$e\ntry to use soft decode")
            // Force every later frame onto the soft decode path
            exceptionTimes = MAX_EXCEPTION_TIMES
            mRetriever.release()
        }
        LogUtil.d(TAG, "initDecoder success!!!")
    }

    fun releaseDecoder() {
        // quitSafely lets frames already due run first, but the retriever is released at once, so
        // a running task may hit a released retriever.
        mThread.quitSafely()
        mRetriever.release()
        LogUtil.d(TAG, "releaseDecoder!!!")
    }

    fun decodeQueue(frameGroup: ArrayList<Long>, decodeFinishListener: decodeFinish?) {
        if (frameGroup.isEmpty()) {
            LogUtil.e(TAG, "decodeQueue() >>> frameGroup is empty")
            return
        }

        // Frames decode one after another on mThread; if initDecoder was never called mHandler is
        // null and nothing is posted or reported.
        mHandler?.run {
            post(object : Runnable {
                override fun run() {
                    frameGroup.forEach { frameTimeInUs ->
                        val tsCachePath = videoPath.formatCachePath(frameTimeInUs / 20000)
                        val coverCacheEntry = CoverLruCache.getInstance().getCover(tsCachePath, size, 0)
                        val tempBitmap = coverCacheEntry?.bitmap
                        if (tempBitmap != null) {
                            decodeFinishListener?.onDecodeFinish(frameTimeInUs, tempBitmap)
                        } else {
                            val frame = decodeVideoCover(mRetriever, videoPath, frameTimeInUs, size)
                            if (frame != null) {
                                decodeFinishListener?.onDecodeFinish(frameTimeInUs, frame)
                                CoverLruCache.getInstance().putCover(CoverCacheEntry(tsCachePath, 0, frame), size, 0)
                            } else {
                                decodeFinishListener?.onDecodeFinish(frameTimeInUs, null)
                            }
                        }
                    }
                    // Fires once after every frame in the group has had its own callback,
                    // including the null ones.
                    decodeFinishListener?.onCurAllTaskFinish()
                }
            })
        }
    }

    fun decodeVideoCover(retriever: MediaMetadataRetriever, mediaPath: String, timeUs: Long, outputSize: Rect): Bitmap? {
        if (exceptionTimes < MAX_EXCEPTION_TIMES) {
            var tempBitmap: Bitmap? = null
            try {
                // OPTION_CLOSEST gives the frame nearest timeUs, not only a sync frame, so the
                // cover matches the requested time.
                val frame: Bitmap? = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST)
                if (frame != null) {
                    tempBitmap = CoverUtils.resizeCoverBitmap(frame, outputSize)
                }
                if (tempBitmap == null) {
                    // Soft decode takes milliseconds: timeUs / 1000, e.g. 2_500_000 us becomes
                    // 2500 ms.
                    tempBitmap = CoverUtils.softDecode(mediaPath, timeUs / 1000, outputSize)
                }
            } catch (e: Exception) {
                LogUtil.e(TAG, "decodeVideoCover() >>> IllegalStateException while getFrameAtTime:$e, try to use soft decode")
                // After MAX_EXCEPTION_TIMES failures (3) every later call skips the retriever and
                // goes straight to soft decode.
                ++exceptionTimes
                tempBitmap = CoverUtils.softDecode(mediaPath, timeUs / 1000, outputSize)
            }
            return tempBitmap

        } else {
            LogUtil.e(TAG, "decodeVideoCover() >>> over exception threshold, try to use soft decode")
            return CoverUtils.softDecode(mediaPath, timeUs / 1000, outputSize)
        }
    }

    private fun String.formatCachePath(timeUs: Long): String {
        return StringBuilder(this).append("-ts[$timeUs]").toString()
    }

    interface decodeFinish {
        fun onDecodeFinish(timeInUs: Long, bitmap: Bitmap?)
        fun onCurAllTaskFinish()
    }

    companion object {
        private const val TAG = "VideoDecoder"
        private const val MAX_EXCEPTION_TIMES = 3
    }
}
