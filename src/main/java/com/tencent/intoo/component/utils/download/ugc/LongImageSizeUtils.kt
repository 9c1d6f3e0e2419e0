package com.tencent.intoo.component.utils.download.ugc

import android.text.TextUtils
import com.tencent.component.utils.LogUtil

object LongImageSizeUtils {

    /**
     * 获取 LongImage 分图的尺寸
     *
     * @param photoMetaStr PhotoMetaStr 中可以获取，格式是类似 `720*453,720*452,720*452,720*453`
     * @return 解析得到的尺寸列表，遇到无效项时停止解析，可能为空
     */
    fun getImageSize(photoMetaStr: String): ArrayList<LongImageSize> {
        LogUtil.i("LongImageSizeUtils", "getImageSize, photoMetaStr: $photoMetaStr")

        val result = arrayListOf<LongImageSize>()

        if (TextUtils.isEmpty(photoMetaStr)) {
            LogUtil.i("LongImageSizeUtils", "getImageSize failed, photoMetaStr isEmpty.")
            return result
        }
        // Only the whole string is trimmed before the split, so a part like " 720*453" keeps its
        // space until the per-item trim below.
        val tempArray = photoMetaStr.trim().split(",")
        // Parsing stops at the first bad item, keeping the sizes before it: "720*453,,720*452"
        // returns one size.
        for (i in tempArray.indices) {
            val sizeStr = tempArray[i]
            if (TextUtils.isEmpty(sizeStr)) {
                LogUtil.i("LongImageSizeUtils", "getImageSize failed, sizeStr is empty of index: $i")
                break
            }

            val sizeArray = sizeStr.trim().split("*")
            // Extra "*" parts are ignored: "720*453*9" still yields width 720 and height 453.
            if (sizeArray.size < 2) {
                LogUtil.i("LongImageSizeUtils", "getImageSize failed, sizeArray length is invalid of index: $i")
                break
            }
            val widthStr = sizeArray[0]
            val heightStr = sizeArray[1]
            if (TextUtils.isEmpty(widthStr) || TextUtils.isEmpty(heightStr)) {
                LogUtil.i("LongImageSizeUtils", "getImageSize failed, width or height is empty of index: $i")
                break
            }

            // A failed parse leaves the value at zero, so the check below ends the loop instead of
            // the catch.
            var width = 0
            var height = 0
            try {
                width = widthStr.toInt()
                height = heightStr.toInt()
            } catch (e: NumberFormatException) {
                LogUtil.i("LongImageSizeUtils", "getImageSize failed NumberFormatException: ", e)
            }

            if (width <= 0 || height <= 0) {
                LogUtil.i("LongImageSizeUtils", "getImageSize failed, width or height less zero of index: $i")
                break
            }

            // Both strings already parsed in the try above, so parsing them again here cannot
            // throw.
            val item = LongImageSize(widthStr.toInt(), heightStr.toInt())
            result.add(item)
        }

        return result
    }

}
