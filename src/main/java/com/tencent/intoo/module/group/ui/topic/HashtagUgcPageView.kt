/*
 * A page view that holds one sort of a topic's works in a grid with HashtagUgcAdapter.SPAN_COUNT
 * columns. Each time the page is shown with isBackToFront false, it reports a page-show event
 * named after its sort.
 */
package com.tencent.intoo.module.group.ui.topic

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.GridLayoutManager
import com.tencent.intoo.component.bussiness.config.PageViewConfig
import com.tencent.intoo.component.bussiness.view.BasePageView
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.module.group.ui.topic.adapter.HashtagUgcAdapter
import com.tencent.intoo.module.main.R

/**
 * A topic page's grid tab: the topic's works (yp.hashtag.ugc_list in the tab's sort), three to a
 * row, loaded when its adapter is set.
 */
@SuppressLint("ViewConstructor")
class HashtagUgcPageView(context: Context, pageViewConfig: PageViewConfig?, var sort: Int) :
    BasePageView(context, R.layout.base_page_view, pageViewConfig) {

    init {
        mRecyclerView.layoutManager = GridLayoutManager(context, HashtagUgcAdapter.SPAN_COUNT)
    }

    /**
     * Null when the adapter set on the base view is not a HashtagUgcAdapter.
     */
    override fun getAdapter(): HashtagUgcAdapter? = mAdapter as? HashtagUgcAdapter

    fun setAdapter(adp: HashtagUgcAdapter) {
        super.setAdapter(adp)
    }

    override fun onPageEntry() {}

    override fun onPageShow(isBackToFront: Boolean) {
        if (!isBackToFront) {
            ReportManager.BeaconReport.build(TopicUtils.getReportShowPage(sort)).report()
        }
    }

    override fun onPageLeave() {}
}
