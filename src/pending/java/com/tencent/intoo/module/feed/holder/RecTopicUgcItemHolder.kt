package com.tencent.intoo.module.feed.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.intooplayer.report.PlayerReporter
import com.tencent.intoo.component.base.intooplayer.report.ReportParam

class RecTopicUgcItemHolder(inflater: LayoutInflater?, parent: ViewGroup?, layoutId: Int) : BaseTopicItemHolder(inflater, parent, layoutId) {

    private val MAX_UGC_COUNT: Int = 3
    private val TAG: String = ""

    /**
     * Stay time starts when the item completes and ends in onItemGone, one pair per shown item.
     */
    override fun onItemComplete() {
        LogUtil.i(TAG, "onItemComplete ")
        doReport {
            PlayerReporter.stayTimeStart(it)
        }
    }

    override fun onItemGone() {
        doReport {
            PlayerReporter.stayTimeEnd(it)
        }
    }

    /**
     * Returning from background is not a new impression, so it is logged and not reported.
     */
    override fun onItemImpression(isBackToFront: Boolean) {
        if (isBackToFront) {
            LogUtil.i(TAG, "onItemImpression isBackToFront $isBackToFront")
            return
        }
        doReport {
            PlayerReporter.impression(it)
        }
    }

    private fun doReport(reportFunc: (param: ReportParam?) -> Unit) {
        val showSize = getShowSize()
        data?.getHashtagRecItem()?.vctUgcList?.let {
            // Only the first showSize items are reported, capped by MAX_UGC_COUNT, so indexing
            // stays within vctUgcList.
            for (i in 0 until showSize) {
                val param = PlayerReporter.buildReportParam(
                        it[i], fromPage)
                reportFunc(param)
            }
        }
    }

    /**
     * Returns the smaller of MAX_UGC_COUNT and the list size; a null item or list gives 0, e.g.
     * max 3 and 5 items gives 3.
     */
    private fun getShowSize(): Int {
        val max = this.MAX_UGC_COUNT
        val list = data?.getHashtagRecItem()?.vctUgcList?.size ?: 0
        return if (max < list) {
            max
        } else {
            list
        }
    }
}
