/*
 * Topic-tab page that lists recommended topics through BasePageView's loading and
 * FeedHotTopicAdapter, and feeds its RecyclerViewReportListener the page's entry, show and leave
 * events for exposure reporting.
 */
package com.tencent.intoo.module.feed.view

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.bussiness.config.PageViewConfig
import com.tencent.intoo.component.bussiness.view.BasePageView
import com.tencent.intoo.component.main.R
import com.tencent.intoo.component.report.RecyclerViewReportListener
import com.tencent.intoo.module.feed.adapter.FeedHotTopicAdapter

/**
 * The topic tab's "hot" page: the recommended topics, each with a row of its works.
 */
@SuppressLint("ViewConstructor")
class HotTopicPageView(context: Context, pageViewConfig: PageViewConfig?) :
    BasePageView(context, R.layout.feedhome_topic_page_view, pageViewConfig), IFastRefreshableView {

    /**
     * Owned by this page, registered once in init and told about every page lifecycle change
     * below.
     */
    private val reportListener = RecyclerViewReportListener()

    init {
        // A vertical list, set before the adapter is attached.
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        setAdapter(FeedHotTopicAdapter(context))
        registerReportListener(reportListener)
    }

    override fun onPageEntry() {
        LogUtil.i(TAG, "onPageEntry")
        // The first entry loads the list; later entries keep what is loaded.
        updateData(false)
        // Enabling reporting here means nothing is reported before the page is first entered.
        reportListener.onPageEnable()
    }

    override fun onPageShow(isSwitch: Boolean) {
        reportListener.onReShowPage()
    }

    override fun onPageLeave() {
        reportListener.onLeavePage()
    }

    override fun fastToTop(withRefresh: Boolean) {
        mRecyclerView.scrollToPosition(0)
        // Scrolls first, then reloads only when asked, with the same arguments NewestTopicPageView
        // uses.
        if (withRefresh) {
            updateData(true, false)
        }
    }

    companion object {
        private const val TAG = "HotTopicPageView"
    }
}
