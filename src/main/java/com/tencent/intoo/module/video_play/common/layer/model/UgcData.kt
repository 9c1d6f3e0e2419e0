/*
 * Wraps one work's detail response with the page it came from and its recommend trace. Accessors
 * read ids through the response, and several names share the same fields.
 */
package com.tencent.intoo.module.video_play.common.layer.model

import com.tencent.intoo.common.business.IBusinessCallback
import dorroto.RecommendTrace
import norlarex.GetUgcDetailRsp

/**
 * One work as the video layer shows it: its detail response, the page it was opened from and its
 * recommend trace.
 */
open class UgcData {
    var ugcDetail: GetUgcDetailRsp? = null
    var sourceFrom: String? = null
    var mRecommendTrace: RecommendTrace? = null
    var callback: IBusinessCallback<*>? = null

    val rsp: GetUgcDetailRsp?
        get() = ugcDetail

    /**
     * A set value wins; when it is null, the id is read from the detail, so setting null restores
     * that fallback.
     */
    var ugcId: String? = null
        get() = field ?: ugcDetail?.stUgcItem?.stBasic?.strUgcId

    val shareId: String?
        get() = ugcDetail?.stUgcItem?.strShareId

    /**
     * An alias for sourceFrom, as is setFromPage.
     */
    var playSource: String?
        get() = sourceFrom
        set(value) { sourceFrom = value }

    /**
     * Same as setUgcDetailRsp; both replace the detail that the derived ids read.
     */
    fun setDetail(detail: GetUgcDetailRsp?) { ugcDetail = detail }

    fun setUgcDetailRsp(detail: GetUgcDetailRsp?) { ugcDetail = detail }

    fun getUgcDetailRsp(): GetUgcDetailRsp? = ugcDetail

    fun setRecommendTrace(trace: RecommendTrace?) { mRecommendTrace = trace }

    fun getRecommendTrace(): RecommendTrace? = mRecommendTrace

    fun setFromPage(fromPage: String?) { sourceFrom = fromPage }

    /**
     * Gives an empty string when any link down to the uid is missing.
     */
    fun getUserId(): String = ugcDetail?.stUgcItem?.stBasic?.uUid?.toString() ?: ""
}
