package com.tencent.intoo.module.musiclibrary.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.base.mediaplayer.MusicEventInterface
import com.tencent.intoo.component.base.mediaplayer.SongPlayerImitate
import com.tencent.intoo.component.tab.OnTabSelectListener
import com.tencent.intoo.component.tab.ScrollTabLayout
import com.tencent.intoo.component.utils.download.MusicDownloadManager
import com.tencent.intoo.component.utils.download.SongDownloadListener
import com.tencent.intoo.component.viewpage.CommonPageView
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.musiclibrary.adapter.AdapterItemOperator
import com.tencent.intoo.module.musiclibrary.adapter.MusicKSongListAdapter
import com.tencent.intoo.module.musiclibrary.adapter.MusicQMusicListAdapter
import com.tencent.intoo.module.musiclibrary.adapter.MusicSongSheetAdapter
import com.tencent.intoo.module.musiclibrary.adapter.MusiclibraryFavListAdapter
import com.tencent.intoo.module.musiclibrary.inf.MusicPageViewInf
import com.tencent.karaoke.ui.widget.CommonTitleView
import talvivan.TrackBaseInfo

/**
 * Hosts four tabs in a ViewPager, indexed 0 hot, 1 K song, 2 QQ Music, 3 collection.
 * setAdapterStatus, reportTabShow, onTabSelect and getCurPage all rely on this same index mapping.
 * Play and download events refresh item state in the three list adapters.
 */
class MusicLibraryHomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), MusicEventInterface, SongDownloadListener,
    CommonPageView.IRefreshCompleteListener {
    private var defaultIndex: Int = 0
    private var scrollTabLayout: ScrollTabLayout? = null
    private var viewPager: ViewPager? = null
    private var searchContainer: View? = null
    private var hotPageView: MusicSongSheetPageView? = null
    private var kSongPageView: MusicKSongPageView? = null
    private var qMusicPageView: MusicQMusicPageView? = null
    private var collectionView: MusiclibraryPageView? = null
    private val collectAdapter = MusiclibraryFavListAdapter(context)
    private val kSongAdapter = MusicKSongListAdapter(context)
    private val qMusicAdapter = MusicQMusicListAdapter(context)
    private var hotAdapter: MusicSongSheetAdapter? = null
    /**
     * One-shot skip flag. Code that changes the tab itself clears it, so the next handlePageEntry
     * skips the tab-show report. reportTabShow sets it back to true.
     */
    private var needReportShow = true
    /**
     * Set by the favourite broadcast. It is consumed, and the collection forced to reload, only
     * when tab 3 is shown.
     */
    private var favChanged = false

    var templateId: Long = 0
    var categoryId: Int = 0

    /**
     * With attachToRoot true, inflate returns this view, so container's measured height is this
     * layout's own height.
     */
    private val container = LayoutInflater.from(context)
        .inflate(R.layout.layout_musiclib_home, this, true)

    var buttonClick: ButtonClick? = null
    val TAG = "MusicLibraryHomeView"

    /**
     * Ids are stored before initView because the song sheet head view and hotAdapter read them
     * there. Call this once, before any other method.
     */
    fun initWithParams(index: Int, categoryId: Int, templateId: Long) {
        this.categoryId = categoryId
        this.templateId = templateId
        LogUtil.i(TAG, "onCreate")
        initView(index)
        initData()
        // Both are process-wide registries holding this view; finish removes them.
        MusicDownloadManager.getInstance().addDownloadListener(this)
        SongPlayerImitate.addMusicEventListener(this)
    }

    fun handlePageEntry(skipReport: Boolean) {
        SongPlayerImitate.pause()
        reportTabShow(skipReport)
        setAdapterStatus()
        showCurrentPage()
        scrollTabLayout?.apply {
            // The flag is cleared before the reload so a broadcast arriving meanwhile still marks
            // the next entry.
            if (favChanged && currentPosition == 3) {
                favChanged = false
                collectionView?.updateData(true, false)
            }
        }
    }

    fun onPause() {
        hotPageView?.onPageLeave()
        collectionView?.onPageLeave()
        kSongPageView?.onPageLeave()
        qMusicPageView?.onPageLeave()
    }

    /**
     * Exactly one adapter, the one for the current tab, is resumed; the others are paused.
     */
    fun setAdapterStatus() {
        scrollTabLayout?.apply {
            when (currentPosition) {
                1 -> {
                    kSongAdapter.onResume()
                    collectAdapter.onPause()
                    hotAdapter?.onPause()
                    qMusicAdapter.onPause()
                }
                2 -> {
                    qMusicAdapter.onResume()
                    collectAdapter.onPause()
                    kSongAdapter.onPause()
                    hotAdapter?.onPause()
                }
                3 -> {
                    collectAdapter.onResume()
                    hotAdapter?.onPause()
                    kSongAdapter.onPause()
                    qMusicAdapter.onPause()
                }
                else -> {
                    hotAdapter?.onResume()
                    collectAdapter.onPause()
                    kSongAdapter.onPause()
                    qMusicAdapter.onPause()
                }
            }
        }
    }

    /**
     * Pauses every adapter and the player, whatever tab is current.
     */
    fun onStop() {
        collectAdapter.onPause()
        hotAdapter?.onPause()
        kSongAdapter.onPause()
        qMusicAdapter.onPause()
        SongPlayerImitate.pause()
    }

    private fun initData() {
        val filter = IntentFilter()
        filter.addAction("intoo.ACTION_MUSIC_LIB_DOFAV")
        // Registered here and unregistered in finish. unregisterReceiver throws if the receiver
        // was never registered, so finish must follow initWithParams and run only once.
        context.registerReceiver(broadcastReceiver, filter)
    }

    fun initView(index: Int) {
        defaultIndex = index
        LogUtil.i(TAG, "defaultIndex $defaultIndex")
        val titleView: CommonTitleView = findViewById(R.id.musiclib_common_title)
        titleView.setBackClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                buttonClick?.onCloseClick()
            }
        })
        val searchLayer = findViewById<View>(R.id.musiclib_search_layer)
        searchContainer = findViewById(R.id.musiclib_search_container)
        searchLayer?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                buttonClick?.onSearchClick()
            }
        })
        hotPageView = MusicSongSheetPageView(context).apply { setRefreshCompleteListener(this@MusicLibraryHomeView) }
        kSongPageView = MusicKSongPageView(context).apply { setRefreshCompleteListener(this@MusicLibraryHomeView) }
        qMusicPageView = MusicQMusicPageView(context).apply { setRefreshCompleteListener(this@MusicLibraryHomeView) }
        collectionView = MusiclibraryPageView(context).apply { setRefreshCompleteListener(this@MusicLibraryHomeView) }

        scrollTabLayout = findViewById(R.id.discovery_tab_layout)
        viewPager = findViewById<View>(R.id.discovery_view_pager) as ViewPager?
        scrollTabLayout?.setViewPager(viewPager)
        scrollTabLayout?.addTabAndView("推荐", hotPageView)
        scrollTabLayout?.addTabAndView("K歌作品", kSongPageView)
        scrollTabLayout?.addTabAndView("QQ音乐·喜欢", qMusicPageView)
        scrollTabLayout?.addTabAndView("收藏", collectionView)
        // 增加缓存数量，但根据tab数量动态增加
        (viewPager?.adapter?.count ?: 4).let {
            viewPager?.offscreenPageLimit = it
        }
        scrollTabLayout?.setTabClickListener(onTabListener)
        // The tab selection during setup already reports, so the first handlePageEntry must not
        // report again.
        needReportShow = false
        if (defaultIndex == 0) {
            hotPageView?.onPageEnable()
            ReportManager.create("enter_music_hot_tab").report()
        }
        setAdapterStatus()
        val view = MusicSongSheetHeadView(context)
        view.categoryId = categoryId
        view.templateId = templateId
        scrollTabLayout?.selectFirstTab()
        hotPageView?.addHeadView(view)
        view.songSheetDataLoadListener = hotPageView?.getSongSheetDataLoadListener()
        view.setUp()
        collectAdapter.setCollectMode(true)
        collectionView?.setAdatper(collectAdapter)
        hotAdapter = MusicSongSheetAdapter(templateId, context)
        hotPageView?.setAdatper(hotAdapter!!)
        kSongPageView?.setAdapter(kSongAdapter)
        qMusicPageView?.setAdapter(qMusicAdapter)
        scrollTabLayout?.setDefaultTab(defaultIndex)
        viewPager?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                LogUtil.d(TAG, "onGlobalLayout Success : \n" +
                        "mRoot.getMeasuredHeight():" + container.measuredHeight.toString() +
                        "\n" +
                        "mMainMsg.getMeasuredHeight(): " + scrollTabLayout?.measuredHeight.toString())
                // This cast requires the pager's parent to be a LinearLayout; any other parent
                // throws.
                val pagerParams = viewPager?.layoutParams as LinearLayout.LayoutParams
                // The pager fills whatever the tabs and title leave, e.g. 1920 - 120 - 150 = 1650
                // px.
                pagerParams.height = (container.measuredHeight - (scrollTabLayout?.measuredHeight ?: 0)) - titleView.measuredHeight
                viewPager?.layoutParams = pagerParams
                // The listener stays attached until the root, tab and title heights are all
                // positive. Before the first measure they are 0 and would give a wrong pager
                // height, so it recomputes on every layout pass until then.
                if (container.measuredHeight > 0 && (scrollTabLayout?.measuredHeight
                        ?: 0) > 0) {
                    if (titleView.measuredHeight > 0) {
                        viewPager?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                }
            }
        })
    }

    override fun onRefreshComplete(succeed: Boolean) {
        LogUtil.i(TAG, " onRefreshComplete $succeed")
    }

    fun onDestroy() {
        LogUtil.i(TAG, "onActivityDestroy")
        buttonClick = null
        hotPageView?.onDestroy()
        collectionView?.onDestroy()
        kSongPageView?.onDestroy()
        qMusicPageView?.onDestroy()
    }

    /**
     * Tears down the pages, then drops the receiver and the two registry listeners added in
     * initWithParams.
     */
    fun finish() {
        LogUtil.i(TAG, "finish")
        onDestroy()
        context.unregisterReceiver(broadcastReceiver)
        MusicDownloadManager.getInstance().removeDownloadListener(this)
        SongPlayerImitate.removeMusicEventListener(this)
    }

    fun onNewIntent(intent: Intent?) {
        // Keeps the current index when the intent is null or lacks "selectItem".
        defaultIndex = intent?.getIntExtra("selectItem", defaultIndex) ?: defaultIndex
        LogUtil.i(TAG, "onNewIntent defaultIndex $defaultIndex")
        if (scrollTabLayout?.currentPosition != defaultIndex) {
            needReportShow = false
            scrollTabLayout?.setDefaultTab(defaultIndex)
        }
        refreshIfNeeded()
    }

    fun selectTab(index: Int) {
        // needReportShow is only cleared when the tab actually changes; reselecting the same tab
        // still reports on the next entry.
        defaultIndex.apply {
            if (this != index) {
                needReportShow = false
            }
        }
        defaultIndex = index
        scrollTabLayout?.setDefaultTab(defaultIndex)
        if (defaultIndex == 1) {
            refreshIfNeeded()
        }
        // getCurPage runs when the runnable fires, 300 ms later, so it uses whatever defaultIndex
        // is by then.
        ThreadUtil.postToMainDelayed(Runnable { getCurPage()?.onPageShow2() }, 300)
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("intoo.ACTION_MUSIC_LIB_DOFAV" == intent.action) {
                favChanged = true
            }
        }
    }

    private val onTabListener = object : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            // Must be updated first: onPageEnable and the delayed onPageShow2 resolve the page
            // through defaultIndex.
            defaultIndex = position
            onPageEnable()
            when (position) {
                0 -> {
                    SongPlayerImitate.pause()
                    ReportManager.create("enter_music_hot_tab").report()
                    collectionView?.onPageLeave()
                    kSongPageView?.onPageLeave()
                    qMusicPageView?.onPageLeave()
                    hotPageView?.onPageEnable()
                    hotPageView?.updateData(false)
                }
                1 -> {
                    SongPlayerImitate.pause()
                    ReportManager.create("enter_music_myksong_tab").report()
                    collectionView?.onPageLeave()
                    hotPageView?.onPageLeave()
                    qMusicPageView?.onPageLeave()
                    kSongPageView?.onPageEnable()
                    kSongPageView?.updateData(false)
                }
                2 -> {
                    SongPlayerImitate.pause()
                    ReportManager.create("enter_music_myfavorite_tab").report()
                    collectionView?.onPageLeave()
                    hotPageView?.onPageLeave()
                    qMusicPageView?.onPageEnable()
                    kSongPageView?.onPageLeave()
                    qMusicPageView?.updateData(false)
                }
                3 -> {
                    SongPlayerImitate.pause()
                    ReportManager.create("enter_music_collection_tab").report()
                    hotPageView?.onPageLeave()
                    kSongPageView?.onPageLeave()
                    qMusicPageView?.onPageLeave()
                    collectionView?.onPageEnable()
                    // The pending favourite change is passed as the reload flag, then consumed.
                    collectionView?.updateData(favChanged, false)
                    favChanged = false
                }
            }
            ThreadUtil.postToMainDelayed(Runnable { getCurPage()?.onPageShow2() }, 300)
        }

        override fun onDoubleClickTab(position: Int) {}
    }

    private fun reportTabShow(skipReport: Boolean) {
        if (!skipReport && needReportShow) {
            // Event names must match those sent from onTabSelect, so entering the page and
            // switching tabs report the same event.
            val reportClass = when (scrollTabLayout?.currentPosition) {
                1 -> "enter_music_myksong_tab"
                2 -> "enter_music_myfavorite_tab"
                3 -> "enter_music_collection_tab"
                else -> "enter_music_hot_tab"
            }
            ReportManager.create(reportClass).report()
        } else {
            needReportShow = true
        }
    }

    fun refreshIfNeeded() {
        if (defaultIndex != 1) {
            return
        }
    }

    override fun onPlayStateChange(trackMid: String) {
        collectAdapter.refreshItemState(trackMid)
        kSongAdapter.refreshItemState(trackMid)
        qMusicAdapter.refreshItemState(trackMid)
    }

    override fun onDownloadFailed(trackMid: String, errorMsg: String, errorCode: Int, result: DownloadResult?) {
        collectAdapter.refreshItemState(trackMid)
        kSongAdapter.refreshItemState(trackMid)
        qMusicAdapter.refreshItemState(trackMid)
    }

    override fun onRequestSongInfoFailed(trackMid: String, errorMsg: String, errorCode: Int) {
        collectAdapter.refreshItemState(trackMid)
        kSongAdapter.refreshItemState(trackMid)
        qMusicAdapter.refreshItemState(trackMid)
    }

    override fun onDownloadCanceled(trackMid: String) {
        collectAdapter.refreshItemState(trackMid)
        kSongAdapter.refreshItemState(trackMid)
        qMusicAdapter.refreshItemState(trackMid)
    }

    /**
     * Success marks the item as downloaded; every other event only refreshes the item's displayed
     * state.
     */
    override fun onDownloadSucceed(trackMid: String, result: DownloadResult?) {
        collectAdapter.updateDownloadState(trackMid, true)
        kSongAdapter.updateDownloadState(trackMid, true)
        qMusicAdapter.updateDownloadState(trackMid, true)
    }

    override fun onDownloadProgress(trackMid: String, total: Long, percent: Float) {
        collectAdapter.refreshItemState(trackMid)
        kSongAdapter.refreshItemState(trackMid)
        qMusicAdapter.refreshItemState(trackMid)
    }

    private val adapterItemOperator = object : AdapterItemOperator {
        override fun onItemApply(trackInfo: TrackBaseInfo) {
        }

        override fun onItemEdit(trackInfo: TrackBaseInfo) {
        }
    }

    /**
     * 获取搜索栏的id
     */
    fun getSearchViewId(): Int = R.id.musiclib_search_container

    private fun onPageEnable() {
        getCurPage()?.onPageEnable()
    }

    fun onPageEntry(isBackToFront: Boolean) {
        handlePageEntry(isBackToFront)
    }

    private fun showCurrentPage() {
        // If a favourite changed while tab 1 is current, onPageShow receives false.
        val isSwitchFromAllToFavorite = favChanged && scrollTabLayout?.currentPosition == 1
        getCurPage()?.onPageShow(!isSwitchFromAllToFavorite)
    }

    fun onPageLeave() {
        getCurPage()?.onPageLeave()
    }

    /**
     * Uses defaultIndex rather than the tab layout's position. Any value other than 1, 2 or 3
     * falls back to the hot page.
     */
    private fun getCurPage(): MusicPageViewInf? {
        return when (defaultIndex) {
            1 -> kSongPageView
            2 -> qMusicPageView
            3 -> collectionView
            else -> hotPageView
        }
    }
}
