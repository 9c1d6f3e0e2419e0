/*
 * Collects the feed fields for a comment report into mutable properties. fill sets them from a
 * feed item in one call and returns the same object, so it can be chained.
 */
package com.tencent.intoo.component.base.business.reportparam

import dorlador.HashtagItem
import dorroto.RecommendTrace
import norlarex.UgcItem
import talvivan.TrackBaseInfo

/**
 * The feed fields a comment report carries, gathered before the report is built.
 */
class CommentBaseReportParam {
    var mvId: String? = null
    var from: String? = null
    var authorId: String? = null
    var hashtagId: String? = null
    var hashtagName: String? = null
    var musicId: String? = null
    var musicName: String? = null
    var themeId: String? = null
    var themeName: String? = null
    var playType: String? = null
    var recommendType: String? = null
    var recommendTrace: RecommendTrace? = null
    /**
     * 0 until fill sets it.
     */
    var showRecommendLike: Int = 0
    /**
     * Not set by fill; a caller sets it directly.
     */
    var ugcType: String? = null

    /**
     * Fills the fields from a feed item: the video's share id is the mv id, the first hashtag
     * and the track give the hashtag and music fields, the topic gives the theme id.
     */
    fun fill(ugcItem: UgcItem, hashtags: List<HashtagItem>?, track: TrackBaseInfo?, playType: String,
             authorId: String, showRecommendLike: Int, from: String, recommendTrace: RecommendTrace?): CommentBaseReportParam {
        mvId = ugcItem.strShareId
        this.playType = playType
        this.authorId = authorId
        this.showRecommendLike = showRecommendLike
        this.from = from
        this.recommendTrace = recommendTrace
        // Only the first hashtag is used; for example, uHashtagId 42 gives "42". A null or empty
        // list leaves hashtagId and hashtagName at their earlier values, which are null on a new
        // object.
        hashtags?.firstOrNull()?.let {
            hashtagId = it.uHashtagId.toString()
            hashtagName = it.strHashtagName
        }
        // Unlike the hashtag fields, a null track sets musicId and musicName back to null.
        musicId = track?.strTrackMid
        musicName = track?.strTrackName
        // Null when the item has no basic info or no topic; themeName is not set by fill.
        themeId = ugcItem.stBasic?.stTopic?.uTopicId?.toString()
        // The trace's item type as a decimal string, or null without a trace.
        recommendType = recommendTrace?.uItemType?.toString()
        return this
    }
}
