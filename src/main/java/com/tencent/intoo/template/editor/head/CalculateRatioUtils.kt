/*
 * Walks both lists by index and counts items as landscape, portrait or square, then picks the
 * ratio constant. 16:9 or 1:1 needs more items than each of the other two groups. Any tie, or no
 * measurable item at all, gives 9:16; e.g. 2 landscape, 2 square and 1 portrait gives 9:16.
 */
package com.tencent.intoo.template.editor.head

import com.tencent.intoo.analyse.data.MediaFileData
import solbedex.AssetItem

/**
 * 按所选素材的朝向定视频画幅：横的多用 16:9，竖的多用 9:16，方的多用 1:1，一样多时用 9:16。
 */
object CalculateRatioUtils {
    const val RATIO_16_9 = 1
    const val RATIO_9_16 = 2
    const val RATIO_1_1 = 3

    @JvmStatic
    fun calcAssetsRatio(rawMaterialList: List<MediaFileData>, assetList: List<AssetItem>): Int {
        var landscape = 0
        var portrait = 0
        var square = 0
        // The longer list sets the count, so an index present in only one list is still measured
        // through getOrNull.
        val count = maxOf(rawMaterialList.size, assetList.size)
        for (i in 0 until count) {
            // An index with no usable size in either list counts toward no group.
            val size = sizeOf(rawMaterialList.getOrNull(i), assetList.getOrNull(i)) ?: continue
            when {
                size.first > size.second -> landscape++
                size.first < size.second -> portrait++
                else -> square++
            }
        }
        return when {
            // Strictly greater than both others; e.g. 3 landscape, 1 portrait and 0 square gives
            // 16:9.
            landscape > portrait && landscape > square -> RATIO_16_9
            square > portrait && square > landscape -> RATIO_1_1
            else -> RATIO_9_16
        }
    }

    /** 显示出来的宽高：媒体记录转了 90/270 度的宽高互换；没有媒体记录时用素材项的宽高。 */
    private fun sizeOf(media: MediaFileData?, asset: AssetItem?): Pair<Int, Int>? {
        if (media != null && media.width > 0 && media.height > 0) {
            // orientation % 180 == 90 holds for 90 and 270, e.g. a 1920x1080 record rotated by 90
            // counts as portrait; a media record with a size wins over the asset at the same
            // index.
            return if (media.orientation % 180 == 90) Pair(media.height, media.width) else Pair(media.width, media.height)
        }
        if (asset != null && asset.sWidth > 0 && asset.sHeight > 0) {
            return Pair(asset.sWidth.toInt(), asset.sHeight.toInt())
        }
        return null
    }
}
