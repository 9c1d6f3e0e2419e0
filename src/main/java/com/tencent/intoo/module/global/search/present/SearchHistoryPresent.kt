package com.tencent.intoo.module.global.search.present

import android.content.Context
import com.tencent.intoo.component.report.PageReportEvent
import com.tencent.intoo.module.global.search.view.ISearchHistoryView

class SearchHistoryPresent(val context: Context, private val searchHistoryView: ISearchHistoryView) : ISearchHistoryPresent {
    /**
     * The presenter is registered on the view before initView and initData run, so view setup can
     * already reach it.
     */
    init {
        searchHistoryView.setPresenter(this)
        searchHistoryView.initView()
        searchHistoryView.initData()
    }

    override fun start() {
        searchHistoryView.start()
    }

    /**
     * Null when the view does not implement PageReportEvent.
     */
    override fun getPageReportEvent(): PageReportEvent? = searchHistoryView as? PageReportEvent?
}
