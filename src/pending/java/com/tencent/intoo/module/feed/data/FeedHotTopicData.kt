package com.tencent.intoo.module.feed.data

import com.combination.resources.R
import dorlador.HashtagItem
import soldafen.HashtagAssyItem
import soldafen.HashtagRecListItem
import norlarex.UgcItem

class FeedHotTopicData(val type: Int, private val rawData: HashtagRecListItem?) {

    fun getTopicId() = rawData?.stHashtagAssyItem?.stHashtagItem?.uHashtagId

    fun getCoverUrl() = rawData?.stHashtagAssyItem?.stHashtagItem?.strIconUrl

    fun getName() = rawData?.stHashtagAssyItem?.stHashtagItem?.strHashtagName

    /**
     * A negative or missing count shows as 0.
     */
    fun getCount() = rawData?.stHashtagAssyItem?.uHashtagCnt?.takeIf { it >= 0 } ?: 0L

    fun getDesc() = rawData?.stHashtagAssyItem?.stHashtagItem?.strHashtagDesc

    fun getTagResId() : Int {
        val tag = rawData?.stHashtagAssyItem?.stHashtagItem?.strHashtagLabel
        // Only the labels "推荐" and "热门" get a badge; any other label returns 0, meaning no
        // drawable.
        return when (tag) {
            "推荐" -> R.drawable.global_recommend
            "热门" -> R.drawable.global_popular
            else -> 0
        }
    }

    /**
     * Gives 0 when the raw item or its list is null.
     */
    fun getUgcCount() = rawData?.vctUgcList?.size ?: 0

    fun getUgcList(): List<UgcItem>? = rawData?.vctUgcList

    companion object
}
