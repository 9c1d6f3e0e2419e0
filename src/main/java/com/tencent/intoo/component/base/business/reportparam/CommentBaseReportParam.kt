package com.tencent.intoo.component.base.business.reportparam

import dorroto.RecommendTrace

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
    var showRecommendLike: Int = 0
    var ugcType: String? = null
}
