package com.tencent.intoo.component.widget.longimage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Matrix
import android.graphics.Rect
import android.media.ExifInterface
import android.os.Build
import com.tencent.component.utils.LogUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.ceil
import kotlin.math.max

/**
 * Upper bound on output width; every sample size and final scale targets this.
 */
private val BITMAP_MAX_WIDTH = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) 1080 else 720

/**
 * 切割图片，接入业务时只用调用这一个方法
 */
fun splitBitmap(
    filePath: String,
    saveFilePath: String,
    splitBitmapCallback: SplitBitmapCallback
): Pair<Int, Int> {
    // 分割开始
    splitBitmapCallback.onSplitStart()
    // 先载入图片大小
    val bitmapInfo = loadBitmapSizeFix(filePath)
    val width = bitmapInfo.width
    val height = bitmapInfo.height
    // Branch order matters: a very wide image is cropped before any width-only scaling, and a tall
    // one is split before plain scaling.
    when {
        // 水平割出9:1的图
        width > height * 9 -> {
            splitBitmapHorizontal(bitmapInfo, saveFilePath, splitBitmapCallback)
        }
        // 竖向分割
        height > width * 2.5 -> {
            splitBitmapVertical(bitmapInfo, saveFilePath, splitBitmapCallback)
        }
        // 只需要压缩的个别图片
        width > BITMAP_MAX_WIDTH -> {
            scaleBitmap(bitmapInfo, saveFilePath, splitBitmapCallback)
        }
        else -> {
            amendBitmapDegree(bitmapInfo, saveFilePath, splitBitmapCallback)
        }
    }
    // 分割结束
    splitBitmapCallback.onSplitEnd()
    return Pair(width, height)
}


/**
 * 获取图片旋转度
 */
private fun loadBitmapDegree(filePath: String): Int {
    var degree = 0
    try {
        val exifInterface = ExifInterface(filePath)
        val orientation = exifInterface.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
            ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
        }
    } catch (e: IOException) {
        LogUtil.e("SplitBitmapUtil", "load Bitmap Degree error $e")
    }
    return degree
}

/**
 * 修正宽高后的图片
 */
private fun loadBitmapSizeFix(filePath: String): BitmapInfo {
    val bitmapInfo = loadBitmapSize(filePath)
    val bitmapDegree = loadBitmapDegree(filePath)
    return if (bitmapDegree == 90 || bitmapDegree == 270) {
        // For 90 or 270 the stored width and height are swapped, so every later ratio test and
        // rect uses the upright size.
        BitmapInfo(filePath, bitmapInfo.height, bitmapInfo.width, bitmapDegree)
    } else {
        BitmapInfo(filePath, bitmapInfo.width, bitmapInfo.height, bitmapDegree)
    }
}
/**
 * 应用旋转角到bitmap
 */
private fun rotaingBitmap(degree: Int, bitmap: Bitmap): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degree.toFloat())
    // If rotation runs out of memory, the unrotated bitmap is returned instead, so callers may get
    // the stored orientation.
    val newBitmap = try {
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    } catch (e: OutOfMemoryError) {
        null
    } ?: bitmap
    // The source is recycled only when a new bitmap was made; createBitmap may return the same
    // instance.
    if (bitmap != newBitmap) {
        bitmap.recycle()
    }
    return newBitmap
}

/**
 * 图片按角度修正后，裁剪显示区域也需要跟着旋转
 */
private fun loadBitmapFix(bitmapInfo: BitmapInfo, dst: Rect, inSampleSize: Int): Bitmap? {
    val degree = bitmapInfo.degree
    val realRect = Rect()
    when (degree) {
        90 -> { // 校正前vh互换，右下旋转90度
            realRect.left = dst.top
            // For 90°, a corrected-space rect maps back to the stored pixels by swapping axes;
            // bitmapInfo.width is the corrected width, i.e. the stored height. Example: corrected
            // 1000x400, dst (0,0,200,400) reads stored (0,800,400,1000).
            realRect.top = bitmapInfo.width - dst.right
            realRect.right = dst.bottom
            realRect.bottom = bitmapInfo.width - dst.left
        }
        180 -> { // 校正前旋转180度
            realRect.left = bitmapInfo.width - dst.right
            realRect.top = bitmapInfo.height - dst.bottom
            realRect.right = bitmapInfo.width - dst.left
            realRect.bottom = bitmapInfo.height - dst.top
        }
        270 -> { // 校正前vh互换，左下旋转270度
            // For 270°, the mirror of the 90° case: bitmapInfo.height is the corrected height,
            // i.e. the stored width.
            realRect.left = bitmapInfo.height - dst.bottom
            realRect.top = dst.left
            realRect.right = bitmapInfo.height - dst.top
            realRect.bottom = dst.right
        }
        else -> {
            realRect.set(dst)
        }
    }
    // The region is decoded in stored orientation and rotated afterwards, so the result matches
    // dst in corrected space.
    var bitmap = bitmapInfo.imagePath?.let {
        loadBitmap(it, realRect, inSampleSize)
    }
    if (bitmap != null && degree != 0) {
        bitmap = rotaingBitmap(degree, bitmap)
    }
    return bitmap
}

/**
 * 读取图片的大小
 */
private fun loadBitmapSize(filePath: String, inSampleSize: Int = 1): BitmapInfo {
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    options.inSampleSize = inSampleSize
    // With inJustDecodeBounds no pixels are decoded; an unreadable file leaves outWidth and
    // outHeight at -1.
    BitmapFactory.decodeFile(filePath, options)
    val width = options.outWidth
    val height = options.outHeight
    return BitmapInfo(filePath, width, height)
}

/**
 * 竖向分割宽度和屏幕一样的图片
 */
private fun splitBitmapVertical(
    bitmapInfo: BitmapInfo,
    saveFilePath: String,
    callback: SplitBitmapCallback
) {
    val width = bitmapInfo.width
    val height = bitmapInfo.height
    // 保存的同名前缀
    val timeMillis = System.currentTimeMillis()
    // 默认16:9分割，超过这个比例时只取中间区域
    var start = if (height > width * 9) {
        ((height - width * 9) / 2f).toInt()
    } else {
        0
    }
    var end = if (height > width * 9) {
        ((height - width * 9) / 2f).toInt() + width * 9
    } else {
        height
    }
    var startPosition = 0
    while (start < end) {
        // Each slice is 16/9 of the width tall; the last slice takes whatever is left, so it may
        // be shorter.
        var split = (width * (16f / 9f)).toInt()
        if (start + split > end) { // 最后不足的部分
            split = end - start
        }
        val dst = Rect(0, start, width, start + split)
        // 计算所需的采样率
        val sampleSize = max(ceil(width / BITMAP_MAX_WIDTH.toFloat()).toInt(), 1)
        val bitmap = loadBitmapFix(bitmapInfo, dst, sampleSize)
        bitmap?.let {
            // 图片读取成功
            val scaleBitmap = scaleBitmap(bitmap)
            // 设置路径
            val fileName = "${timeMillis}_${startPosition}_V.jpg"
            val filePath = saveBitmap(scaleBitmap, saveFilePath, fileName)
            // 保存后的实际尺寸
            val newWidth = scaleBitmap.width
            val newHeight = scaleBitmap.height
            scaleBitmap.recycle()
            bitmap.recycle()
            callback.onSplitBitmap(BitmapInfo(filePath, newWidth, newHeight))
        } ?: run {
            // 意外错误
            val sw = Math.min(dst.width(), BITMAP_MAX_WIDTH)
            val sh = dst.height() * width / dst.width()
            callback.onSplitBitmap(BitmapInfo("", sw, sh))
        }
        // 移到下一段
        startPosition++
        start += split
    }
}

/**
 * 水平分割图片
 */
private fun splitBitmapHorizontal(
    bitmapInfo: BitmapInfo,
    saveFilePath: String,
    callback: SplitBitmapCallback
) {
    val width = bitmapInfo.width
    val height = bitmapInfo.height
    val defaultInfo = BitmapInfo("", width, height)
    // Keeps a centered 9:1 strip. Example: 2000x100 gives newWidth 900, start 550, rect 550..1450.
    val newWidth = height * 9
    val start = (width - newWidth) / 2
    val dst = Rect(start, 0, start + newWidth, height)
    // 计算所需的采样率
    val sampleSize = max(ceil(newWidth / BITMAP_MAX_WIDTH.toFloat()).toInt(), 1)
    val bitmap = loadBitmapFix(bitmapInfo, dst, sampleSize)
    bitmap?.let {
        val scaleBitmap = scaleBitmap(bitmap)
        // 设置路径
        val filePath = saveBitmap(
            scaleBitmap, saveFilePath, "${System.currentTimeMillis()}_H.jpg"
        )
        val newInfo = BitmapInfo(filePath, scaleBitmap.width, scaleBitmap.height)
        scaleBitmap.recycle()
        callback.onSplitBitmap(newInfo)
    } ?: run {
        callback.onSplitBitmap(defaultInfo)
    }
}

/**
 * 只需要压缩缩放的图片
 */
private fun scaleBitmap(
    bitmapInfo: BitmapInfo,
    saveFilePath: String,
    callback: SplitBitmapCallback
) {
    val width = bitmapInfo.width
    val height = bitmapInfo.height
    // 计算所需的采样率
    val sampleSize = max(ceil(width / BITMAP_MAX_WIDTH.toFloat()).toInt(), 1)
    val dst = Rect(0, 0, width, height)
    // 解析图片
    val bitmap = loadBitmapFix(bitmapInfo, dst, sampleSize)
    bitmap?.let {
        // 设置路径
        val filePath = saveBitmap(
            bitmap, saveFilePath, "${System.currentTimeMillis()}_S.jpg"
        )
        val newWidth = bitmap.width
        val newHeight = bitmap.height
        bitmap.recycle()
        callback.onSplitBitmap(BitmapInfo(filePath, newWidth, newHeight))
    } ?: run {
        // 解析图片失败
        callback.onSplitBitmap(BitmapInfo("", width, height))
    }
}

/**
 * 只需要旋转的图片
 */
private fun amendBitmapDegree(
    bitmapInfo: BitmapInfo,
    saveFilePath: String,
    callback: SplitBitmapCallback
) {
    // 只处理有旋转的图片
    if (bitmapInfo.degree != 0) {
        bitmapInfo.imagePath?.let { filePath ->
            val width = bitmapInfo.width
            val height = bitmapInfo.height
            val dst = Rect(0, 0, width, height)
            // Sample size 1 because this branch is only reached when width is at most the max.
            val bitmap = loadBitmapFix(bitmapInfo, dst, 1)
            bitmap?.let {
                // 设置路径
                val newFilePath = saveBitmap(
                    bitmap,
                    saveFilePath,
                    "${System.currentTimeMillis()}_D${bitmapInfo.degree}.jpg"
                )
                callback.onSplitBitmap(BitmapInfo(newFilePath, bitmap.width, bitmap.height))
                // Return here skips the final callback, so exactly one entry is reported per call.
                return
            } ?: run {
                // 解析图片失败
                callback.onSplitBitmap(BitmapInfo("", width, height, bitmapInfo.degree))
            }
        }
    }
    // Reached for unrotated images, a null path, or after a failure report; in the failure case a
    // second entry is sent.
    callback.onSplitBitmap(bitmapInfo)
}


/**
 * 按采样率读取图片的指定区域
 */
private fun loadBitmap(filePath: String, rect: Rect, inSampleSize: Int): Bitmap? {
    return try {
        val options = BitmapFactory.Options()
        options.inSampleSize = inSampleSize
        val decoder = BitmapRegionDecoder.newInstance(filePath, false)
        val bitmap = decoder.decodeRegion(rect, options)
        // The decoder is released as soon as the region is read; failures of any kind, including
        // out of memory, yield null.
        decoder?.recycle()
        bitmap
    } catch (e: Throwable) {
        LogUtil.e("SplitBitmapUtil", "load Bitmap error $e")
        null
    }
}

/**
 * 宽度超过最大值时，把宽度和高度按同样的比例缩放到最大宽度
 */
private fun scaleBitmap(bitmap: Bitmap): Bitmap {
    // Scaling keeps the aspect ratio. Example: 1500x3000 becomes 1080x2160.
    return if (bitmap.width > BITMAP_MAX_WIDTH) {
        val rate = BITMAP_MAX_WIDTH.toFloat() / bitmap.width.toFloat()
        val matrix = Matrix()
        matrix.postScale(rate, rate)
        val scaleBitmap = Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
        )
        scaleBitmap
    } else {
        bitmap
    }
}

/**
 * 保存图片到本地
 * @return 保存成功后的完整路径
 */
private fun saveBitmap(bitmap: Bitmap, filePath: String, fileName: String): String {
    val file = File(filePath, fileName)
    val outputStream = FileOutputStream(file)
    try {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream)
    } catch (e: Throwable) {
        LogUtil.e("SplitBitmapUtil", "save Bitmap error $e")
        // An empty path signals a failed save; the stream is closed in either case.
        return ""
    } finally {
        outputStream.close()
    }
    return file.path
}

/**
 * Predicts the sizes splitBitmap will produce, without decoding pixels, using the same branch
 * thresholds.
 */
fun loadSplitBitmapSize(filePath: String): List<BitmapInfo> {
    // 先载入图片大小
    val bitmapInfo = loadBitmapSizeFix(filePath)
    val width = bitmapInfo.width
    val height = bitmapInfo.height
    return when {
        // 水平割出9:1的图
        width > height * 9 -> {
            loadSplitBitmapHorizontalSize(width, height)
        }
        // 竖向分割
        height > width * 2.5 -> {
            loadSplitBitmapVerticalSize(width, height)
        }
        // 只需要压缩的个别图片
        width > BITMAP_MAX_WIDTH -> {
            listOf(loadScaleSplitBitmapSize(width, height))
        }
        else -> {
            listOf(BitmapInfo(null, width, height))
        }
    }
}

private fun loadSplitBitmapHorizontalSize(width: Int, height: Int): ArrayList<BitmapInfo> {
    val newWidth = height * 9
    val sampleSize = max(ceil(newWidth / BITMAP_MAX_WIDTH.toFloat()).toInt(), 1)
    val first = newWidth / sampleSize
    val second = height / sampleSize
    val scaleSplitBitmapSize = loadScaleBitmapSize(first, second)
    return arrayListOf(BitmapInfo(null, scaleSplitBitmapSize.first, scaleSplitBitmapSize.second))
}

private fun loadSplitBitmapVerticalSize(width: Int, height: Int): ArrayList<BitmapInfo> {
    val bitmapInfoList = ArrayList<BitmapInfo>()
    // 默认16:9分割，超过这个比例时只取前面的部分
    var start = 0
    // Unlike the real split, which keeps the centered band, this size estimate measures from the
    // top; slice sizes only depend on the band length, so the counts match.
    var end = if (height > width * 9) {
        start + width * 9
    } else {
        height
    }
    while (start < end) {
        var split = (width * (16f / 9f)).toInt()
        if (start + split > end) { // 最后不足的部分
            split = end - start
        }
        // 计算所需的采样率
        val sampleSize = max(ceil(width / BITMAP_MAX_WIDTH.toFloat()).toInt(), 1)
        // Integer division mirrors the sample-size decode, then loadScaleBitmapSize mirrors the
        // final rescale; results may differ by a pixel from real decoding, which rounds up.
        val first = width / sampleSize
        val second = split / sampleSize
        val scaleSplitBitmapSize = loadScaleBitmapSize(first, second)
        bitmapInfoList.add(
            BitmapInfo(null, scaleSplitBitmapSize.first, scaleSplitBitmapSize.second)
        )
        start += split
    }
    return bitmapInfoList
}

/**
 * 按采样率计算读取后的尺寸
 */
private fun loadScaleSplitBitmapSize(width: Int, height: Int): BitmapInfo {
    val sampleSize = max(ceil(width / BITMAP_MAX_WIDTH.toFloat()).toInt(), 1)
    return BitmapInfo(null, width / sampleSize, height / sampleSize)
}

/**
 * 宽度超过最大值时，把宽度和高度按同样的比例缩放到最大宽度后的尺寸
 */
private fun loadScaleBitmapSize(width: Int, height: Int): Pair<Int, Int> {
    return if (width > BITMAP_MAX_WIDTH) {
        // Height is scaled by the same ratio and truncated. Example: 1440x2560 gives ratio 1.333
        // and 1080x1920.
        val ratio: Float = width / BITMAP_MAX_WIDTH.toFloat()
        Pair(BITMAP_MAX_WIDTH, (height / ratio).toInt())
    } else {
        Pair(width, height)
    }
}
