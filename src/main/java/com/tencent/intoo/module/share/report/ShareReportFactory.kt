/*
 * The three builders nest: buildShareReport calls buildNotInterestedReport, which calls
 * buildMenuReport. Each adds its own fields on top of the one below it. Null inputs leave the
 * matching fields null rather than failing.
 */
package com.tencent.intoo.module.share.report

import com.tencent.intoo.component.wrap.logupload.ReportUtils
import com.tencent.intoo.module.share.EShareType
import dorlador.HashtagItem
import dorroto.RecommendTrace
import norlarex.UgcItem
import talvivan.TrackBaseInfo

/**
 * Fills the ShareInfo that ShareReporter sends for a work: mv id, author, source page, hashtags,
 * recommend-like flag and ugc type, plus the share channel and track for share events.
 */
object ShareReportFactory {

    fun buildShareReport(ugcItem: UgcItem?, musicFromApp: String, shareType: EShareType?, playType: String, from: String,
                         showRecommendLike: Int, trace: RecommendTrace?, hashtags: ArrayList<HashtagItem>?,
                         track: TrackBaseInfo?): ShareInfo {
        val info = buildNotInterestedReport(ugcItem, trace, from, hashtags, showRecommendLike)
        info.shareChannel = shareType?.name
        info.playType = playType
        info.musicFromApp = musicFromApp
        info.musicId = track?.strTrackMid
        info.musicName = track?.strTrackName
        return info
    }

    fun buildNotInterestedReport(ugcItem: UgcItem?, trace: RecommendTrace?, from: String, hashtags: ArrayList<HashtagItem>?,
                                 showRecommendLike: Int): ShareInfo {
        val info = buildMenuReport(ugcItem, from, showRecommendLike, hashtags)
        info.recommendTrace = trace
        return info
    }

    fun buildMenuReport(ugcItem: UgcItem?, from: String, showRecommendLike: Int, hashtags: ArrayList<HashtagItem>?): ShareInfo {
        val info = ShareInfo()
        // With no ugcItem, mvId and authorId stay null, but ugcType is still asked of ReportUtils
        // with the null item.
        info.mvId = ugcItem?.strShareId
        info.authorId = ugcItem?.stBasic?.uUid?.toString()
        info.from = from
        info.showRecommendLike = showRecommendLike
        info.ugcType = ReportUtils.INSTANCE.getReportUgcType(ugcItem)
        // Hashtags are joined with commas in list order, so ids and names line up by position; for
        // example, tags 7 and 9 give "7,9". A null list gives "" for both, and a null name becomes
        // an empty slot.
        info.hashtagId = hashtags?.joinToString(",") { it.uHashtagId.toString() } ?: ""
        info.hashtagName = hashtags?.joinToString(",") { it.strHashtagName.orEmpty() } ?: ""
        return info
    }
}
