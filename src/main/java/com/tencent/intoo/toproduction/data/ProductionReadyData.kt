/*
 * Wraps the selection with the server responses and the story type. Only the selection can be
 * swapped later, and toProductionData and getToData both read that same current value.
 */
package com.tencent.intoo.toproduction.data

import eltaza.GetRecommendTopicRsp
import eltaza.GetRecommendTrackRsp
import gartavo.TransDataInfo

/**
 * What a ready-data flow hands to the editor: the selection, the recommended music and effect
 * lists and the chosen track, effect and lyric ([TransDataInfo]).
 */
class ProductionReadyData(
    toProductionData: ToProductionData,
    val recommendTrackRsp: GetRecommendTrackRsp? = null,
    val recommendTopicRsp: GetRecommendTopicRsp? = null,
    val transDataInfo: TransDataInfo? = null,
    val storyType: String = ""
) {
    private var mToData = toProductionData

    val toProductionData: ToProductionData
        get() = mToData

    /**
     * Replaces the selection in place, so everything holding this object sees the new one.
     */
    fun setToProductionData(toData: ToProductionData) {
        mToData = toData
    }

    fun getToData(): ToProductionData = mToData
}
