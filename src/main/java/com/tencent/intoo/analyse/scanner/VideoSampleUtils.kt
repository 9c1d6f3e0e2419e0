package com.tencent.intoo.analyse.scanner

import android.util.Size
import kotlin.math.min

/**
 * description:
 * 获取视频的InSampleSize
 * */
fun inSampledLittleEndian(originalSize: Size, targetSize: Size): Int {
    // If either side already fits, no sampling is done.
    if (originalSize.width <= targetSize.width || originalSize.height <= targetSize.height) {
        return 1
    }
    var inSampleSize = 1

    var width = originalSize.width
    var height = originalSize.height
    // 宽高每次减半，直到不再同时超出目标尺寸且像素数不超过目标的两倍
    while (width > targetSize.width && height > targetSize.height
            || width * height > targetSize.width * targetSize.height * 2
    ) {
        width = width shr 1
        height = height shr 1
        inSampleSize = inSampleSize shl 1
    }
    return inSampleSize
}

/**
 * Same halving loop as inSampledLittleEndian, but returns the final size instead of the factor.
 */
fun inSizeLittleEndian(originalSize: Size, targetSize: Size): Size {
    if (originalSize.width <= targetSize.width || originalSize.height <= targetSize.height) {
        return originalSize
    }
    var width = originalSize.width
    var height = originalSize.height
    while (width > targetSize.width && height > targetSize.height
            || width * height > targetSize.width * targetSize.height * 2
    ) {
        width = width shr 1
        height = height shr 1
    }
    return Size(width, height)
}

/**
 * description:
 * 缩放原始尺寸在指定的尺寸容器内
 * @param originalSize 原始大小
 * @param maxSize 指定的容器大小
 * @return [originalSize]放在[maxSize]容器内的缩放尺寸
 *
 * 示例：
 * originalSize(800, 800), maxSize(400, 240)
 * return Size(240, 240)
 * originalSize(400, 800), maxSize(240, 400)
 * return Size(200, 400)
 * */
fun getVideoInSampleSize(originalSize: Size, maxSize: Size): Size {
    // Invalid input returns the original size unchanged, leaving callers to reject non-positive
    // values.
    if (originalSize.width <= 0 || maxSize.width <= 0 || originalSize.height <= 0 || maxSize.height <= 0) {
        return originalSize
    }

    if (originalSize.width <= maxSize.width && originalSize.height <= maxSize.height) {
        return originalSize
    }

    val scaleX = maxSize.width.toFloat() / originalSize.width
    val scaleY = maxSize.height.toFloat() / originalSize.height

    // The smaller scale keeps the aspect ratio; results are truncated, so a side can become 0 for
    // very thin sizes.
    val width = (originalSize.width * min(scaleX, scaleY)).toInt()
    val height = (originalSize.height * min(scaleX, scaleY)).toInt()
    return Size(width, height)
}
