package com.tencent.intoo.component.base.intooplayer.report

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.logupload.ReportUtils
import com.tencent.intoo.component.wrap.report.ReportManager
import norlarex.UgcItem

/**
 * Reports about a work shown in a list: exposure, time on screen and clicks, each keyed by the
 * work, its author and the page it was shown on.
 */
object PlayerReporter {
    private const val TAG = "PlayerReporter"

    @JvmStatic
    fun buildReportParam(ugcItem: UgcItem?, fromPage: String): ReportParam {
        val param = ReportParam()
        param.mvId = ugcItem?.strShareId
        param.authorId = ugcItem?.stBasic?.uUid?.toString()
        param.from = fromPage
        param.coverType = ReportUtils.INSTANCE.getReportCoverType(ugcItem)
        return param
    }

    @JvmStatic
    fun impression(param: ReportParam?) {
        build("expo_mv", param)?.report()
    }

    @JvmStatic
    fun stayTimeStart(param: ReportParam?) {
        build("stay_time_expo_mv", param)?.begin()
    }

    @JvmStatic
    fun stayTimeEnd(param: ReportParam?) {
        build("stay_time_expo_mv", param)?.end()
    }

    @JvmStatic
    fun report(param: ReportParam?) {
        build("click_mv", param)?.report()
    }

    private fun build(event: String, param: ReportParam?): ReportManager.ReportBuilder? {
        if (param == null) {
            LogUtil.e(TAG, "$event, param Can not be null! ")
            return null
        }
        return ReportManager.create(event)
            .add("mv_id", param.mvId)
            .add("author_id", param.authorId)
            .add("from", param.from)
            .addUnTrack("cover_type", param.coverType)
    }
}
