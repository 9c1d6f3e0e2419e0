package com.tencent.intoo.publish

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.os.Handler
import android.os.Message
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.lib_image_filter.BitmapSplitFilter
import com.tencent.intoo.lib_image_filter.BitmapSplitTransformation
import com.tencent.intoo.story.kit.FilterEntry
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs

class BitmapCropTask(
    private val context: Context,
    name: String?
) {

    companion object {
        const val TAG = "BitmapCropTask"
    }

    private var filterEntry: FilterEntry? = null
    private var publishTaskId: String = ""
    private var uiHandler: Handler? = null
    private val outputResults = HashMap<String, BitmapCropInfo>()

    private val taskList = mutableListOf<String>()
    private var executors: ExecutorService? = Executors.newSingleThreadExecutor()

    private val bitmapSplitFilter = BitmapSplitFilter()
    private val screenWidth = DensityUtil.getScreenWidth()

    /**
     * This must be called before startTask, because each crop dereferences filterEntry with !!.
     */
    fun initConfig(filterEntry: FilterEntry?, publishTaskId: String, handler: Handler?) {
        this.filterEntry = filterEntry
        this.publishTaskId = publishTaskId
        this.uiHandler = handler
    }

    /**
     * Null or nonexistent paths are dropped here, so every queued path existed when it was added.
     */
    fun addCropTask(path: String?) {
        if (path == null || !File(path).exists()) {
            LogUtil.e(TAG, "add task error $path is invalid")
            return
        }
        LogUtil.i(TAG, "add task $path ")
        taskList.add(path)
    }

    fun startTask() {
        val startTime = System.currentTimeMillis()
        LogUtil.i(TAG, "Crop Task start run :::: ")
        for (path in taskList) {
            executors?.submit(Runnable {
                val thread = Thread.currentThread()
                thread.name = "single-bitmap-crop-task-${System.currentTimeMillis()}"
                LogUtil.i(TAG, "Crop Task $path ${Thread.currentThread()}")

                try {
                    cropBitmapTask(path)
                } catch (t: Throwable) {
                    LogUtil.e(TAG, "crop task error $path ${t.message}")
                    // The uncropped source stands in, so the page still sets its cover and
                    // releases this task.
                    senSingleFinishMessage(path, path, 0, 0)
                }
            })
        }
        LogUtil.i(TAG, "Crop Task end run :::: cost ${System.currentTimeMillis() - startTime}")
    }

    private fun cropBitmapTask(path: String) {
        LogUtil.i(TAG, "cropBitmapTask $path")
        val degree = getBitmapDegree(path)
        LogUtil.i(TAG, "cropBitmapTask degree -> $degree")
        val size = genBitmapSize(path)
        val width: Int
        val height: Int
        // EXIF 90 and 270 mean the image is shown turned on its side, so the decoded width and
        // height are swapped to get the size as displayed.
        if (degree == 90 || degree == 270) {
            width = size.second
            height = size.first
        } else {
            width = size.first
            height = size.second
        }
        LogUtil.i(TAG, "cropBitmapTask size : $width * $height")
        // Only the orientation picks the target ratio, never the exact source ratio: 4000x3000
        // becomes 16:9, 1080x1920 becomes 9:16, and a square stays 1:1.
        val aspectRatio = when {
            width > height -> {
                16f / 9f
            }
            width < height -> {
                9f / 16f
            }
            else -> 1f
        }

        // the width limit is checked against the undecoded (unrotated) width
        var cropWidth = if (size.first > screenWidth) {
            screenWidth
        } else {
            width
        }
        // Landscape: with a 1080 screen, cropWidth 1080 gives height 1080/(16/9) = 607. Portrait:
        // width becomes 1080*9/16 = 607 and height becomes the screen width, 1080.
        val cropHeight = when {
            aspectRatio > 1 -> {
                (cropWidth / aspectRatio).toInt()
            }
            aspectRatio < 1 -> {
                cropWidth = (screenWidth * aspectRatio).toInt()
                screenWidth
            }
            else -> cropWidth
        }

        LogUtil.i(TAG, "crop before bitmap size $cropWidth * $cropHeight")

        // The same path within the same publishTaskId always maps to the same file. That lets a
        // crop written earlier be reused.
        val name = "cover_${publishTaskId}${abs(path.hashCode())}_crop.jpg"
        val cropFilePath = FileUtil.getCoverDir() + File.separator + name
        // A reused file is reported with the computed size, not its real decoded size, and it is
        // not added to outputResults.
        if (File(cropFilePath).exists()) {
            senSingleFinishMessage(path, cropFilePath, cropWidth, cropHeight)
            LogUtil.i(TAG, "skip crop [$cropWidth * $cropHeight] $cropFilePath is exist!!!")
            return
        }

        val target = Glide.with(context).asBitmap()
            .override(cropWidth, cropHeight)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .load(path)
            .transform(MultiTransformation(CenterCrop(),
                BitmapSplitTransformation(WeakReference(bitmapSplitFilter), filterEntry!!)))

                .submit()
        // This get() blocks until Glide finishes, so it runs only on the executor thread. The
        // single-thread executor makes crops run one at a time, in the order they were added.
        val bitmap = try {
            target.get()
        } catch (t: Throwable) {
            Glide.with(context).clear(target)
            throw t
        }
        LogUtil.i(TAG, "crop finish bitmap size ${bitmap.width} * ${bitmap.height}")
        var result = false
        try {
            val fos = FileOutputStream(cropFilePath)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            result = true
        } catch (t: Throwable) {
            LogUtil.e(TAG, "crop bitmap error ${t.message}")
        } finally {
            // Results are recorded and the handler notified only when the JPEG was fully written.
            // A failed save is only logged.
            if (result) {
                outputResults[path] =
                    BitmapCropInfo(
                        path,
                        cropFilePath,
                        bitmap.width,
                        bitmap.height
                    )

                senSingleFinishMessage(path, cropFilePath, bitmap.width, bitmap.height)
                LogUtil.i(TAG, "crop and save true -> $cropFilePath")
            } else {
                LogUtil.i(TAG, "crop and save false -> $cropFilePath")
            }
        }
        // The Glide target is cleared only after the bitmap has been compressed to disk, because
        // the bitmap must stay valid until then.
        Glide.with(context).clear(target)
    }

    private fun senSingleFinishMessage(path: String, coverPath: String, width: Int, height: Int) {
        // Without a handler, the file is still written, but no one is told.
        uiHandler?.let { handler ->
            val message = Message.obtain()
            message.what = 10004
            message.obj = BitmapCropInfo(path, coverPath, width, height)
            handler.sendMessage(message)
        }
    }

    /**
     * A missing tag, any unlisted orientation or a read failure all yield 0.
     */
    private fun getBitmapDegree(path: String): Int {
        var degree = 0
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            val exifInterface = ExifInterface(path)
            // 获取图片的旋转信息
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            degree = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
            LogUtil.i(TAG, exifInterface.toString())
        } catch (e: Exception) {
            LogUtil.e(TAG, "get bitmap degree is error $e")
        }
        return degree
    }

    /**
     * Only the header is read, so no pixel memory is allocated. If the file cannot be decoded, the
     * sizes come back as -1.
     */
    private fun genBitmapSize(path: String): Pair<Int, Int> {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return Pair<Int, Int>(options.outWidth, options.outHeight)
    }

    /**
     * 释放资源调用
     */
    fun release() {
        executors?.shutdown()
        executors = null
        bitmapSplitFilter.release()
    }
}
