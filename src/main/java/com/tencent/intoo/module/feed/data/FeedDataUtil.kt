package com.tencent.intoo.module.feed.data

import com.qq.taf.jce.JceStruct
import com.tencent.intoo.component.utils.jce.JceSerializer
import ralvolia.CellActivity
import ralvolia.CellComm
import ralvolia.CellFeederInfo
import ralvolia.CellRecUserInfo
import ralvolia.CellRecommendTrace
import ralvolia.CellUgcInfo
import norlarex.UgcItem

/**
 * Feed工具类
 */
object FeedDataUtil {

    val reportReasonList = HashMap<Int, String>()


    /**
     * Keys 0 to 5 are reason codes, with 5 as the catch-all.
     */
    init {
        reportReasonList[0] = "垃圾广告营销"
        reportReasonList[1] = "辱骂谩骂或人身攻击"
        reportReasonList[2] = "淫秽色情信息"
        reportReasonList[3] = "违法犯罪或有害信息"
        reportReasonList[4] = "侵犯我的权益"
        reportReasonList[5] = "其他"
    }

    /**
     * 详情最外层解析
     */
    fun decodeToFeedData(map: Map<Int, ByteArray>?) : FeedItemData {
        // Map keys 0 to 5 fix which cell each byte array decodes into.
        val comm = decodeSingleDetail(map, 0, CellComm())
        val feederInfo = decodeSingleDetail(map, 1, CellFeederInfo())
        val ugcInfo = decodeSingleDetail(map, 2, CellUgcInfo())
        val recTrace = decodeSingleDetail(map, 3, CellRecommendTrace())
        val recInfo = decodeSingleDetail(map, 4, CellRecUserInfo())
        val activity = decodeSingleDetail(map, 5, CellActivity())

        return FeedItemData().apply {
            cellComm = comm
            this.feederInfo = feederInfo
            cellUgcInfo = ugcInfo
            cellRecommendTrace = recTrace
            recmUserInfo = recInfo
            cellActivity = activity
        }
    }

    /**
     * 详情单项解析
     */
    fun <T : JceStruct> decodeSingleDetail(map: Map<Int, ByteArray>?, key: Int, jce: T): T? {
        // A null map yields null for every cell, so the feed data gets only null cells.
        return map?.run {
            JceSerializer.decodeInto(jce, this[key])
        }
    }

    /**
     * 判断是否为长图
     */
    fun isLongPhotoFeed(feedItemData: FeedItemData?): Boolean {
        return isLongPhotoFeed(feedItemData?.cellUgcInfo?.stUgcInfo)
    }

    /**
     * 判断是否为长图
     */
    fun isLongPhotoFeed(ugcItem: UgcItem?): Boolean {
        // Long photo means bit 128 of lUgcMask is set; a null item, basic info or mask gives
        // false.
        return ugcItem?.stBasic?.lUgcMask?.and(128L) == 128L
    }

    /**
     * 过滤出来需要M帧的mv列表
     */
    fun filterPreloadMVList(feedList: List<FeedItemData>, startIndex: Int, filterMaxSize: Int): List<String> {
        val resultList = ArrayList<String>()
        feedList.forEachIndexed { index, feed ->
            if (index > startIndex && feed.isMvFeed()) {//过滤当前播放的视频
                // A feed with no share id adds an empty string, which still counts toward
                // filterMaxSize.
                val showId = feed.cellUgcInfo?.stUgcInfo?.strShareId ?: ""
                resultList.add(showId)
            }
            // Stops once filterMaxSize ids are collected, or once five feeds past startIndex are
            // scanned with at least one id found; with none found it keeps scanning.
            if (resultList.size >= filterMaxSize || (index - startIndex >= 5 && resultList.size > 0)) return resultList
        }
        return resultList
    }

    /**
     * 判断是否有效feed数据
     */
    fun isValidFeedItem(type: Int): Boolean {
        // Only types 0, 1 and 2 count as valid feeds.
        return when (type) {
            0, 1, 2 -> {
                true
            }
            else -> {
                false
            }
        }
    }
}
