package com.tencent.intoo.component.combination.comment.business

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.web.page.BaseWebPageOpener as BaseReportPage
import com.tencent.intoo.component.web.page.UrlBuilder as ReportParam
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.AppContextHolder as AppContextHolder2
import com.intoo.combination.R

class CommentReportPage : BaseReportPage() {
    private val REPORTER_UID_PARAM = "reporter_uid"
    private val COMMENT_UID_PARAM = "comment_uid"
    private val COMMENT_ID_PARAM = "commentid"
    private val TAG = "CommentReportPage"

    fun open(ugcId: String, from: String, commentId: String, commentUId: String) {
        val param = ReportParam("")
        param.putParam("", ugcId)
        param.putParam(REPORTER_UID_PARAM, AppContextHolder.getUid())
        param.putParam("from", from)
        param.putParam(COMMENT_ID_PARAM, commentId)
        param.putParam(COMMENT_UID_PARAM, commentUId)
        val url = param.build()
        LogUtil.i(TAG, "open: $url")
        openReportPage(title, url)
    }

    private val title: String
        get() = AppContextHolder2.getString(R.string.comment_report_title)
}
