package com.tencent.intoo.module.feed.data

import com.combination.resources.R
import dorlador.HashtagItem
import soldafen.HashtagAssyItem
import soldafen.HashtagRecListItem
import norlarex.UgcItem

class FeedHotTopicData(val type: Int, private val rawData: HashtagRecListItem?) {

    val topicId get() = rawData?.stHashtagAssyItem?.stHashtagItem?.uHashtagId

    val coverUrl get() = rawData?.stHashtagAssyItem?.stHashtagItem?.strIconUrl

    val name get() = rawData?.stHashtagAssyItem?.stHashtagItem?.strHashtagName

    /**
     * A negative or missing count shows as 0.
     */
    val count get() = rawData?.stHashtagAssyItem?.uHashtagCnt?.takeIf { it >= 0 } ?: 0L

    val desc get() = rawData?.stHashtagAssyItem?.stHashtagItem?.strHashtagDesc

    val tagResId: Int get() {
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
    val ugcCount get() = rawData?.vctUgcList?.size ?: 0

    val ugcList: List<UgcItem>? get() = rawData?.vctUgcList

    companion object
}
