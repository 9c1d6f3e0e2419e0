package com.tencent.intoo.module.editor.trim.trimtime.trim

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.LruCache
import android.widget.ImageView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.scanner.VideoDecoder
import com.tencent.intoo.module.main.R
import com.tencent.karaoke.ui.utils.runDelayed

class TrimBitmapControl {

    companion object {
        private const val TAG = "TrimBitmapControl"
        private const val MICRO_SECONDS = 200 * 1000L
    }

    private var videoDecoder: VideoDecoder? = null
    private var isVideo = true
    var pictureBitmap: Bitmap? = null
    private val imageViewMap = hashMapOf<ImageView, Long>()

    var isPauseLoad = false
        set(value) {
            field = value
            // Resuming restarts the queue, since no decode was started while paused.
            if (!value) {
                loadNextPending()
            }
        }

    var isLoading = false

    private var decodedData = LruCache<Int, Bitmap>(20)

    private var decodeListener: VideoDecoder.decodeFinish? = null

    var imageHeight = 0
    var imageWidth = 0

    init {
        // Divided before narrowing: a heap over 2 GB overflows an Int.
        val maxMemory = (Runtime.getRuntime()
                .maxMemory() / 8).toInt()//最大可用内存的1/8
        decodedData = object : LruCache<Int, Bitmap>(maxMemory) {
            override fun sizeOf(key: Int, value: Bitmap): Int = value.byteCount
        }
        decodeListener = DecodeFinishListener()
    }

    fun setMediaFileData(path: String, isVideo: Boolean) {
        this.isVideo = isVideo
        if (this.isVideo) {
            // The decode size comes from imageWidth and imageHeight, so set them before calling
            // this.
            val middleDisplayImg = Rect(0, 0, imageWidth, imageHeight)

            videoDecoder = VideoDecoder(middleDisplayImg, path)
            videoDecoder?.initDecoder()
            loadNextPending()
        }
    }

    fun loadNextPending() {
        val iterator = imageViewMap.entries.firstOrNull()
        iterator?.apply {
            val imageView = key
            val time = value

            loadBitmap(imageView, time)
        }
    }

    fun keyForTime(time: Long): Int {
        // Times are in microseconds and grouped into 200 ms buckets, so 450000 and 599999 both map
        // to key 2 and share one cached frame.
        return (time / MICRO_SECONDS).toInt()
    }

    fun loadBitmap(imageView: ImageView, bitmpId: Long) {
        if (isVideo) {
            // Show the placeholder first so a reused view does not keep showing its previous
            // frame.
            imageView.setImageResource(R.drawable.trim_time_default)
            val bitmp = decodedData.get(keyForTime(bitmpId))
            if (bitmp != null) {
                LogUtil.d(TAG, "loadBitmp from cache $bitmpId $bitmp")
                imageView.setImageBitmap(bitmp)
                //remove view from pending
                imageViewMap.remove(imageView)
                //start loading next pending
                loadNextPending()
            } else {
                // The map is keyed by view, so a reused view that asks again replaces its earlier
                // time and only the latest request is kept.
                imageViewMap[imageView] = bitmpId
                // Only one decode runs at a time. The next pending view is started from
                // onDecodeFinish.
                if (!isLoading && !isPauseLoad) {
                    videoDecoder?.apply {
                        LogUtil.d(TAG, "startLoad $bitmpId")
                        isLoading = true
                        videoDecoder?.decodeQueue(arrayListOf(bitmpId), decodeListener)
                    }
                }
            }
        } else {
            // Pictures show one bitmap for every time.
            pictureBitmap?.let { imageView.setImageBitmap(pictureBitmap) }
        }
    }

    inner class DecodeFinishListener : VideoDecoder.decodeFinish {
        override fun onCurAllTaskFinish() {

        }

        override fun onDecodeFinish(currentTimeUS: Long, bitmap: Bitmap?) {
            LogUtil.d(TAG, "onDecodeFinish $currentTimeUS $bitmap")
            runDelayed {
                isLoading = false

                // A null result is not cached, but the waiting view is still cleared and removed
                // so the queue keeps moving.
                if (null != bitmap) {
                    decodedData.put(keyForTime(currentTimeUS), bitmap)
                }

                for ((key,value) in imageViewMap) {
                    // Pending views are matched on the exact requested time, while the cache uses
                    // the 200 ms bucket.
                    if (value == currentTimeUS) {
                        LogUtil.d(TAG, "setImage $currentTimeUS $bitmap")
                        key.setImageBitmap(bitmap)
                        imageViewMap.remove(key)
                        break
                    }
                }

                loadNextPending()
            }
        }
    }

    fun releaseVideoDecoder() {
        videoDecoder?.run {
            releaseDecoder()
            decodeListener = null
        }
        // Dropping pending views means no further decode is started for them.
        imageViewMap.clear()
    }
}
