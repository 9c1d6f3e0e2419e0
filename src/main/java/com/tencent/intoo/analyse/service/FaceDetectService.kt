/*
 * Reads the stored face features for a path and scales each face rectangle by the image's pixel
 * size, which comes from a bounds-only decode.
 */
package com.tencent.intoo.analyse.service

import android.graphics.BitmapFactory
import com.tencent.intoo.analyse.data.MMKVCacheManager

/**
 * 图片的人脸检测结果, 来自图库分析存下的人脸特征
 */
object FaceDetectService {

    /**
     * 每张人脸一项 [x, y, width, height], 按图片宽高归一到 0..1; 没有检测结果或读不出图片尺寸时为 null
     */
    @JvmStatic
    fun getFaceRects(path: String): Array<FloatArray>? {
        val features = MMKVCacheManager().restoreFaceDetectMMKVData(path) ?: return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null
        }
        val width = options.outWidth.toFloat()
        val height = options.outHeight.toFloat()
        return Array(features.size) {
            val rect = features[it].faceRect
            // Example: rect [100, 50, 200, 300] on a 1000 by 500 image gives [0.1, 0.1, 0.2, 0.6].
            floatArrayOf(rect[0] / width, rect[1] / height, rect[2] / width, rect[3] / height)
        }
    }
}
