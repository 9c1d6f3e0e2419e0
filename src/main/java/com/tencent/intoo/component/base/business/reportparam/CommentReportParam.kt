package com.tencent.intoo.component.base.business.reportparam

class CommentReportParam(event: String) : FeedReportParam(event) {
    /**
     * @param isReply 二级评论
     */
    fun setReplyType(isReply: Boolean) { report.put("type", if (isReply) "reply_comment" else "comment") }

    fun setPostUserId(userId: String) { report.put("be_commented_user_id", userId) }

    /**
     * Copies the shared fields onto this event. A null string becomes "" so the key is still
     * written. Trace and ugc type are passed as they are, null included.
     */
    fun fillBaseParam(baseParam: CommentBaseReportParam): FeedReportParam {
        setMvId(baseParam.mvId ?: "")
        setFrom(baseParam.from ?: "")
        setAuthorId(baseParam.authorId ?: "")
        setHashtagId(baseParam.hashtagId ?: "")
        setHashtagName(baseParam.hashtagName ?: "")
        setMusicId(baseParam.musicId ?: "")
        setMusicName(baseParam.musicName ?: "")
        setThemeId(baseParam.themeId ?: "")
        setThemeName(baseParam.themeName ?: "")
        setPlayType(baseParam.playType ?: "")
        setRecommendType(baseParam.recommendType ?: "")
        setRecommendTrace(baseParam.recommendTrace)
        setShowRecommendLike(baseParam.showRecommendLike)
        setUgcType(baseParam.ugcType)
        // Returns this so that send can be chained after the fill.
        return this
    }
}
