package com.tencent.intoo.component.base.business.reportparam

import com.tencent.intoo.component.wrap.report.BeaconReport
import com.tencent.intoo.component.wrap.report.ReportParamHelper
import dorroto.RecommendTrace

/**
 * Wraps one analytics event, collecting its fields until send is called. Each setter writes one
 * key, so calling it again for the same key overwrites that key through the report's put.
 */
open class FeedReportParam(event: String) {
    /**
     * Protected so that subclasses can add their own keys to the same event.
     */
    protected val report = BeaconReport.create(event)

    fun setMvId(mvId: String) { report.put("mv_id", mvId) }
    fun setFrom(from: String) { report.put("from", from) }
    fun setPlayType(type: String) { report.put("play_type", type) }
    fun setAuthorId(authorId: String) { report.put("author_id", authorId) }

    fun setHashtagId(hashtagId: String) { report.put("hashtag_id", hashtagId) }

    fun setHashtagName(hashtagName: String) { report.put("hashtag_name", hashtagName) }

    fun setMusicId(musicId: String) { report.put("music_id", musicId) }
    fun setMusicName(musicName: String) { report.put("music_name", musicName) }
    fun setThemeId(themeId: String) { report.put("theme_id", themeId) }
    fun setThemeName(themeName: String) { report.put("theme_name", themeName) }
    fun setRecommendType(recommendType: String) { report.put("recommend_type", recommendType) }

    /**
     * Trace fields are added by the helper, not under a fixed key here, and the trace may be null.
     */
    fun setRecommendTrace(recommendTrace: RecommendTrace?) { ReportParamHelper.addRecommendTraceParam(report, recommendTrace) }

    /**
     * The flag is sent as text, so 1 becomes "1".
     */
    fun setShowRecommendLike(show: Int) { report.put("show_recommend_like", show.toString()) }

    /**
     * Unlike the other setters, this one passes a null value straight through to the report.
     */
    fun setUgcType(ugcType: String?) {
        report.put("ugc_type", ugcType)
    }

    fun send() { report.send() }
}
