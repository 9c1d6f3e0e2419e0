package com.tencent.intoo.module.feed.view

import android.annotation.SuppressLint
import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.support.design.widget.AppBarLayout
import android.widget.FrameLayout
import com.app.res.R
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.bussiness.config.PageViewConfig
import com.tencent.intoo.component.lifecycle.AppLifeCycleManager
import com.tencent.intoo.component.report.PageReportEvent
import com.tencent.intoo.component.tab.OnTabSelectListener
import com.tencent.intoo.component.tab.ScrollTabLayout
import com.tencent.intoo.component.viewpage.CommonPageView
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.module.feed.MainTabStatusListener
import com.tencent.intoo.module.feed.port.IUIPageObserver

@SuppressLint("ViewConstructor")
class FeedTopicNewPageView(context: Context, lifecycleOwner: LifecycleOwner) :
    CommonPageView(context),
    IUIPageObserver,
    PageReportEvent {

    companion object;

    private var mLastIsShowRefreshBtn = false
    private var currentTabIndex = 0

    var mainTabStatusListener: MainTabStatusListener? = null

    /**
     * Holds the tab pages in the same order they are added to the tab layout, so a tab index is
     * also a pageList index.
     */
    private val pageList = mutableListOf<PageReportEvent>()
    private var firstEnterThisPage = true
    private val currentTabEnterRunnable = Runnable { enterPage(currentTabIndex) }

    private val myRecTopicLitView: MyRecTopicListView

    init {
        mLayoutInflater.inflate(R.layout.layout_homepage_feed_new_topic, this)

        myRecTopicLitView = MyRecTopicListView(context, lifecycleOwner)
        myRecTopicLitView.let {
            findViewById<FrameLayout>(R.id.myRecTopicLayout).addView(it)
        }

        findViewById<ScrollTabLayout>(R.id.tabLayout).setViewPager(findViewById(R.id.viewPager))

        findViewById<ScrollTabLayout>(R.id.tabLayout).addTabFromResource(
            R.string.home_page_newest, NewestTopicPageView(context, lifecycleOwner, PageViewConfig().also {
                it.setNoMoreLayoutId(R.layout.home_page_no_more_layout)
                it.setShowNoMore(true)
            }).also {
                pageList.add(it)
            }
        )

        findViewById<ScrollTabLayout>(R.id.tabLayout).addTabFromResource(
            R.string.home_page_hot_header, HotTopicPageView(context, PageViewConfig().also {
                it.setNoMoreLayoutId(R.layout.home_page_no_more_layout)
                it.setShowNoMore(true)
            }).also {
                pageList.add(it)
            }
        )

        findViewById<ScrollTabLayout>(R.id.tabLayout).setShowLine(false)
        findViewById<ScrollTabLayout>(R.id.tabLayout).setShowIndex(true)
        // Must be set before initTabs so the initial tab matches currentTabIndex, which starts at
        // 0 (the newest tab).
        findViewById<ScrollTabLayout>(R.id.tabLayout).setDefaultTab(currentTabIndex)
        findViewById<ScrollTabLayout>(R.id.tabLayout).selectFirstTab()
        findViewById<ScrollTabLayout>(R.id.tabLayout).setTabClickListener(object :
            OnTabSelectListener {
            override fun onTabSelect(index: Int) {
                // Order matters: the old tab must be left before currentTabIndex is overwritten,
                // otherwise leavePage would target the newly selected tab.
                leavePage(currentTabIndex)
                enterPage(index)
                currentTabIndex = index
                showPage(index, false)
                // enter the selected tab once more after a short delay
                ThreadUtil.removeFromMainThread(currentTabEnterRunnable)
                // Re-entering the tab after 500 ms repeats onPageEntry on the same page; the
                // removeCallbacks above keeps rapid taps from stacking several delayed entries.
                ThreadUtil.postToMainDelayed(currentTabEnterRunnable, 500)
            }

            override fun onDoubleClickTab(index: Int) {}
        })
    }

    override fun setShowStatus(show: Boolean) {
        if (show) {
            onPageEntry()
            // onPageShow fires only once per visible stint; hiding resets the flag so the next
            // show reports again with the current back-to-front state.
            if (firstEnterThisPage) {
                firstEnterThisPage = false
                onPageShow(AppLifeCycleManager.isBackToFront())
            }

            reNotifyUpdateHomeBtn()
        } else {
            firstEnterThisPage = true
            onPageLeave()
        }
    }

    override fun fastToTop(withRefresh: Boolean) {
        findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(true, true)
        val currentPage = getPage(currentTabIndex)
        if (currentPage is IFastRefreshableView) {
            currentPage.fastToTop(false)
        }

        // The page is first scrolled without refresh, then the refresh is applied 200 ms later so
        // it runs after the app bar expansion has started; the page captured here is used even if
        // the tab changes meanwhile.
        ThreadUtil.postToMainDelayed(Runnable {
            if (currentPage is IFastRefreshableView) {
                currentPage.fastToTop(withRefresh)
            }
        }, 200)
    }

    /**
     * Pushes the last known button state to the listener, then clears it, so isRefreshState
     * reports false until something sets it again.
     */
    override fun reNotifyUpdateHomeBtn() {
        mainTabStatusListener?.notifyUpdateHomeBtn(mLastIsShowRefreshBtn, false)
        mLastIsShowRefreshBtn = false
    }

    override fun isRefreshState(): Boolean {
        return mLastIsShowRefreshBtn
    }

    override fun pausePlayer() {}

    override fun resumePlayer(checkLastHolder: Boolean) {}

    override fun removePlayHolder() {}

    override fun onPageEntry() {
        LogUtil.i("FeedTopicNewPageView", "圈子 onPageEntry")
        // The stay-time report begins on entry and ends in onPageLeave under the same page type
        // key, so entry and leave must stay paired.
        ReportManager.create(getStayPageType()).begin()
        enterPage(currentTabIndex)
    }

    override fun onPageLeave() {
        LogUtil.i("FeedTopicNewPageView", "圈子 onPageLeave")
        ReportManager.create(getStayPageType()).end()
        leavePage(currentTabIndex)
    }

    override fun onPageShow(isBackToFront: Boolean) {
        LogUtil.i("FeedTopicNewPageView", "圈子 onPageShow isBackToFront: $isBackToFront")
        showPage(currentTabIndex, isBackToFront)
    }

    private fun enterPage(position: Int) {
        getPage(position)?.onPageEntry()
    }

    private fun leavePage(position: Int) {
        getPage(position)?.onPageLeave()
    }

    private fun showPage(position: Int, isBackToFront: Boolean) {
        getPage(position)?.onPageShow(isBackToFront)
    }

    private fun getPage(position: Int): PageReportEvent? {
        // Positions outside pageList yield null, so enter, leave and show become no-ops instead of
        // throwing.
        return pageList.getOrNull(position)
    }


    private fun getStayPageType(): String {
        return "stay_time_hashtag_tab_page"
    }
}
