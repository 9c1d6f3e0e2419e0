/*
 * Call setLike before report so that like_type is among the fields sent; the two values are
 * "double_click" and "click".
 */
package com.tencent.intoo.component.widget.like

import com.tencent.intoo.component.base.business.reportparam.FeedReportParam

/**
 * The like click report: the feed's fields plus whether the like came from a double tap.
 */
class LikeReportParam : FeedReportParam("click_like") {
    fun setLike(isDoubleClick: Boolean) {
        report.put("like_type", if (isDoubleClick) "double_click" else "click")
    }

    fun report() {
        send()
    }
}
