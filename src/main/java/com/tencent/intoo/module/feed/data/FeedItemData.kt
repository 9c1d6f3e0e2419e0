package com.tencent.intoo.module.feed.data

import ralvolia.CellActivity
import ralvolia.CellComm
import ralvolia.CellFeederInfo
import ralvolia.CellRecUserInfo
import ralvolia.CellRecommendTrace
import ralvolia.CellUgcInfo
import com.tencent.intoo.module.videoplayer.cache.VideoFileCacheManager

class FeedItemData {
    var feederInfo: CellFeederInfo? = null
    var recmUserInfo: CellRecUserInfo? = null
    var cellUgcInfo: CellUgcInfo? = null
    var cellActivity: CellActivity? = null
    var cellRecommendTrace: CellRecommendTrace? = null
    var cellComm: CellComm? = null

    /**
     * Identity is the feed id alone: items sharing it are equal whatever their other cells, and so
     * are two items with no id.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FeedItemData) {
            cellComm?.strFeedId == other.cellComm?.strFeedId
        } else {
            false
        }
    }

    /**
     * Keyed on the same id as equals; a missing id hashes to 0.
     */
    override fun hashCode(): Int {
        return cellComm?.strFeedId.hashCode()
    }

    fun isMvFeed(): Boolean {
        return cellComm?.emFeedUiType == 0 && !FeedDataUtil.isLongPhotoFeed(cellUgcInfo?.stUgcInfo)
    }

    /** The video's id, the share id by which the feed plays and likes it. */
    fun getVideoUid(): String? = cellUgcInfo?.stUgcInfo?.strShareId

    /** The video's downloaded file, or null when it is not in the video file cache. */
    fun getVideoPath(): String? = getVideoUid()?.let { VideoFileCacheManager.instance.getFileCache(it) }

    fun getHashIds(): String {
        return cellUgcInfo?.vctHashtags?.let {
            if (it.isNotEmpty()) {
                // Hashtag ids 12 and 34 give "12,34".
                it.joinToString(",") { item ->
                    item.uHashtagId.toString()
                }
            } else null
        } ?: ""
    }

    fun getHashNames(): String {
        return cellUgcInfo?.vctHashtags?.let {
            if (it.isNotEmpty()) {
                // a single item without a name yields null, which falls back to ""
                it.map { item -> item.strHashtagName }
                    .reduce { acc, name -> acc + "," + name }
            } else null
        } ?: ""
    }
}
