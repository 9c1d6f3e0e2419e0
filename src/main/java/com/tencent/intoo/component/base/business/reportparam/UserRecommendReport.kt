package com.tencent.intoo.component.base.business.reportparam

import com.tencent.intoo.component.wrap.report.BeaconReport
import com.tencent.intoo.component.wrap.report.ReportParamHelper
import dorroto.RecommendTrace

/**
 * The event name defaults to close_recommend_friend. Every add method returns this so calls can be
 * chained.
 */
class UserRecommendReport(event: String = "close_recommend_friend") {
    private val report = BeaconReport.create(event)

    fun addFromPage(fromPage: String): UserRecommendReport {
        report.put("from", fromPage)
        return this
    }

    fun addPreviousPage(previousPage: String): UserRecommendReport {
        report.put("previous_page", previousPage)
        return this
    }

    /**
     * Both overloads write recommend_id, so whichever is called last wins.
     */
    fun addUserId(uid: Long): UserRecommendReport {
        report.put("recommend_id", uid.toString())
        return this
    }

    fun addUserId(uid: String): UserRecommendReport {
        report.put("recommend_id", uid)
        return this
    }

    fun addRecommendTrace(trace: RecommendTrace?): UserRecommendReport {
        ReportParamHelper.addRecommendTraceParam(report, trace)
        return this
    }

    /**
     * The event is marked real-time and force-send before it goes out, so it does not wait in the
     * normal batching path.
     */
    fun send() {
        report.apply {
            builder.setRealTime(true)
            builder.setImmediatelyUpload(true)
        }.send()
    }

}
