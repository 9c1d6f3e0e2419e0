package com.tencent.intoo.analyse.scanner

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Size
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.scanner.cache.CoverCacheEntry
import com.tencent.intoo.analyse.scanner.cache.CoverDiskCache
import com.tencent.intoo.analyse.scanner.cache.CoverLruCache
import com.tencent.intoo.analyse.scanner.cache.createCacheFilePath
import com.tencent.intoo.analyse.scanner.cache.formatCoverKey
import java.io.File
import java.lang.ref.WeakReference
import rx.Observable
import rx.Subscriber
import rx.functions.Action1
import rx.schedulers.Schedulers

class CoverDecodeHelper() {
    private val frameDecoder = FrameDecoder()
    @Volatile
    private var isInited = false

    fun init() {
        isInited = true
    }

    fun release() {
        isInited = false
    }

    fun isInitialed(): Boolean = isInited

    fun getCoverAsync(path: String,
                      orientation: Int,
                      size: Rect?,
                      wrListener: WeakReference<ICoverDecodeObserver>
    ) {
        // The decode runs inside the subscription, so it happens on the scheduler chosen below,
        // not the caller's thread.
        Observable.create(object : Observable.OnSubscribe<Bitmap?> {
            override fun call(subscriber: Subscriber<in Bitmap?>) {
                subscribeDecode(subscriber)
            }

            fun subscribeDecode(subscriber: Subscriber<in Bitmap?>) {
                subscriber.onNext(getCoverSync(path, orientation, size))
                subscriber.onCompleted()
            }
        })
            .subscribeOn(Schedulers.io())
            .subscribe(DecodeCallback(wrListener, path))
    }

    fun getCoverSync(data: MediaFileData, size: Rect): Bitmap? {
        return getCoverSync(data.path, data.orientation, size)
    }

    /**
     * Files that are neither a supported image nor a supported video yield null.
     */
    fun getCoverSync(path: String, orientation: Int, size: Rect?): Bitmap? {
        return when {
            MediaFileData.isSupportImageFormat(path) -> {
                getImgCover(path, orientation, size)
            }

            MediaFileData.isSupportVideoFormat(path) -> {
                getVideoCover(path, 0, size, orientation)
            }
            else -> null
        }
    }

    private fun getImgCover(path: String, orientation: Int, expectSize: Rect?): Bitmap? {
        // Served from the in-memory cache when the same path, size and orientation were decoded
        // before.
        var cover = CoverLruCache.getInstance().getCover(path, expectSize, orientation)?.bitmap
        if (cover != null) {
            return cover
        }

        cover = frameDecoder.decodeImage(path, expectSize, orientation)
        if (cover != null) {
            CoverLruCache
                .getInstance()
                .putCover(CoverCacheEntry(path, -1, cover), expectSize, orientation)
            return cover
        }
        return null
    }

    private fun getVideoCover(path: String, timeUs: Long, expectSize: Rect?, orientation: Int): Bitmap? {
        var cover = CoverLruCache.getInstance().getCover(path, expectSize, orientation)?.bitmap
        if (cover != null) {
            return cover
        }

        // Video covers always take the frame at time 0; orientation is passed to the cache key but
        // not to the decoder.
        cover = frameDecoder.decodeVideoFrame(path, timeUs, expectSize)
        if (cover != null) {
            CoverLruCache
                .getInstance()
                .putCover(CoverCacheEntry(path, -1, cover), expectSize, orientation)
            return cover
        }
        return null
    }

    /**
     * description: 封面加载处理:
     * 1、图片场景：按照标签容器尺寸智能适配
     * 2、视频场景：按照视频原尺寸适配，
     *
     * @param data 原图数据
     * @param imageLabelSize 图像标签容器
     * @param videoMaxSize 视频适配取值的尺寸大小
     * */
    fun getCoverSyncSmartly(data: MediaFileData, width: Int, height: Int): Bitmap? =
        getCoverSyncSmartly(data, Size(width, height), Size(width, height))

    fun getCoverSyncSmartly(data: MediaFileData,
                            imageLabelSize: Size,
                            videoMaxSize: Size,
                            imageInBitmap: Bitmap? = null): Bitmap? {
        return when {
            MediaFileData.isSupportImageFormat(data.path) -> {
                decodeImageCoverSmartly(data.path, imageLabelSize, data.orientation, imageInBitmap)
            }

            MediaFileData.isSupportVideoFormat(data.path) -> {
                decodeVideoCoverSmartly(data.path, data.width, data.height, data.orientation, videoMaxSize)
            }
            else -> null
        }
    }

    private fun decodeImageCoverSmartly(path: String, targetSize: Size, orientation: Int, inBitmap: Bitmap?): Bitmap? {
        val bitmap = frameDecoder.decodeImageSmartly(path, targetSize, orientation, inBitmap)
        // A bitmap with no width or height is treated as a failed decode.
        return if (bitmap == null || bitmap.width <= 0 || bitmap.height <= 0) {
            null
        } else {
            bitmap
        }
    }

    private fun Size.toRect(): Rect {
        return Rect(0, 0, this.width, this.height)
    }

    /**
     * Unlike getVideoCover, this path uses the disk cache keyed by path, fitted size and
     * orientation, so results survive across runs.
     */
    private fun decodeVideoCoverSmartly(path: String, width: Int, height: Int, orientation: Int, videoMaxSize: Size): Bitmap? {
        val file = File(path)
        if (!file.exists() || !file.isFile) {
            return null
        }
        val originalSize = Size(width, height)
        val fitSize = getVideoInSampleSize(originalSize, videoMaxSize)
        // A zero size here means the recorded width or height was at most zero, so no decode
        // target can be built.
        if(fitSize.width <=0 || fitSize.height <=0) {
            return null
        }
        val cameraRect = fitSize.toRect()
        val coverKey = formatCoverKey(path, cameraRect, orientation)
        val cacheCover = CoverDiskCache.getInstance().restore(coverKey)
        // A cached file that reads back with no pixels is deleted so the next call decodes again
        // instead of hitting it forever.
        cacheCover?.run {
            if (this.width > 0 && this.height > 0) {
                return this
            } else {
                deleteUnValidCoverFile(coverKey)
            }
        }

        val bitmap = frameDecoder.decodeVideoFrame(path, 0, cameraRect)
        // Only a frame with real dimensions is saved to disk; an empty one is logged and dropped,
        // never cached.
        bitmap?.run {
            return if (this.width > 0 && this.height > 0) {
                CoverDiskCache.getInstance().save(coverKey, this)
                this
            } else {
                LogUtil.w("CoverDecodeHelper", "decodeVideoCoverSmartly() >>> decode invalid video cover, path:$path")
                null
            }
        }

        LogUtil.w("CoverDecodeHelper", "decodeVideoCoverSmartly() >>> fail to decode video cover, path:$path")
        return null
    }

    /**
     * 删除无效的封面文件
     * */
    private fun deleteUnValidCoverFile(coverKey: String) {
        val coverPath = createCacheFilePath(coverKey)
        val file = File(coverPath)
        if (file.exists() && file.isFile) {
            val deleteRst = file.delete()
            LogUtil.d("CoverDecodeHelper", "deleteUnValidCoverFile() >>> delete cover rst[$deleteRst], path:$coverPath")
        }
    }

    /**
     * Holds the listener weakly so a pending decode does not keep it alive; if it has been
     * collected the result is dropped.
     */
    private class DecodeCallback(
            private val wrListener: WeakReference<ICoverDecodeObserver>,
            private val path: String
    ): Action1<Bitmap?> {

        override fun call(bitmap: Bitmap?) {
            deliverBitmap(bitmap)
        }

        /**
         * 封面解码结果回调
         * */
        fun deliverBitmap(bitmap: Bitmap?) {
            wrListener.get()?.run {
                onDecoded(path, bitmap)
            }
        }
    }

}
