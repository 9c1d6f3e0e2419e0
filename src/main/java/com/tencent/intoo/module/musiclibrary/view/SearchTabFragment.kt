package com.tencent.intoo.module.musiclibrary.view

import android.content.Context
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.base.BaseFragment
import com.tencent.intoo.component.base.mediaplayer.MusicEventInterface
import com.tencent.intoo.component.base.mediaplayer.SongPlayerImitate
import com.tencent.intoo.component.bussiness.config.PageViewConfig
import com.tencent.intoo.component.tab.EmojiTextUtil
import com.tencent.intoo.component.tab.OnTabSelectListener
import com.tencent.intoo.component.tab.ScrollTabLayout
import com.tencent.intoo.component.utils.download.MusicDownloadManager
import com.tencent.intoo.component.utils.download.SongDownloadListener
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.musiclibrary.adapter.SongSearchListAdapter
import com.tencent.intoo.module.musiclibrary.adapter.SongSearchSongSheetAdapter
import com.tencent.intoo.module.musiclibrary.adapter.AdapterItemOperator
import talvivan.TrackBaseInfo

class SearchTabFragment : BaseFragment(), MusicEventInterface, SongDownloadListener {

    private var tabIndex = 0  //当前选中的 tab 位置

    private var tabLayout: ScrollTabLayout? = null
    private var pageView: View? = null

    private var searchSongAdapter: SongSearchListAdapter? = null
    private var songSheetAdapter: SongSearchSongSheetAdapter? = null

    private var songView: MusiclibraryPageView? = null
    private var songSheetView: SearchSongSheetPageView? = null

    /**
     * Set by the item operator when an entry is applied or edited. Read and cleared in
     * onPageEntry.
     */
    private var applayTrack = false //条目被使用或编辑后，回到本页时退出上层页面

    private var mViewPager: ViewPager? = null

    private val TAG = "SearchTabFragment"

    private var searchKey: String = ""

    /**
     * Loading is turned off for the song-sheet page. Its empty texts are the same strings used by
     * musicEmptyInfoConfig for the song page.
     */
    private val mViewConfig: PageViewConfig = PageViewConfig().apply {
        setEmptyMainText(AppContextHolder.context.getString(
            R.string.musiclib_search_empty_main))
        setEmptySubText(AppContextHolder.context.getString(
            R.string.musiclib_search_empty_sub))
        setLoadMoreTextRes(R.string.load_more_qqmusic_support)
        setLoadingTextColor(R.color.i_c_dark)
        setLoadingEnable(false)
        setEmptyIcon(R.drawable.i_common_nothing_black)
        setLoadingIcon(R.drawable.i_loading_load_page)
    }

    private val musicEmptyInfoConfig = MusicEmptyInfoConfig().apply {
        msg = (AppContextHolder.context.getString(R.string.musiclib_search_empty_main))
        subMsg = (AppContextHolder.context.getString(R.string.musiclib_search_empty_sub))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.i(TAG, " onCreate ")
        // The listener is added here and removed in onDestroy. Keep the two calls paired so the
        // player never holds a listener for a destroyed fragment.
        SongPlayerImitate.addMusicEventListener(this)
    }

    @Synchronized
    private fun initScrollTab(inflater: LayoutInflater, container: ViewGroup?) {
        // The view tree is built only once. Later onCreateView calls return the same pageView,
        // tabs and page views instead of inflating them again.
        if (pageView != null) {
            return
        }
        LogUtil.i(TAG, "initScrollTab")
        pageView = inflater.inflate(R.layout.layout_musiclib_search_tab, container, false)
        tabLayout = pageView?.findViewById(R.id.search_tab_layout)
        mViewPager = pageView?.findViewById(R.id.search_view_pager)

        songView = MusiclibraryPageView(requireContext())
        songView?.emptyInfoConfig = musicEmptyInfoConfig

        tabLayout?.setViewPager(mViewPager)
        songSheetView = SearchSongSheetPageView(requireContext(), mViewConfig)
        tabLayout?.addTabFromResource(R.string.musiclib_search_tab_song, songView)
        tabLayout?.addTabFromResource(R.string.musiclib_search_tab_song_list, songSheetView)
        songView?.onPageEnable()

        tabLayout?.setTabClickListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                tabIndex = position
                // Playback stops on every tab switch, so a preview never keeps playing under the
                // other tab.
                SongPlayerImitate.pause()
                LogUtil.i(TAG, "onTabSelect position: $position")
                doPageEnableTab()
                reportTabShow(false)
                // Entry runs 300 ms after the tab switch, on the main thread, rather than in the
                // click callback. It uses whatever tabIndex holds when it runs.
                ThreadUtil.postToMainDelayed(Runnable { doPageEntry() }, 300)
            }

            override fun onDoubleClickTab(position: Int) {
            }
        })
        tabLayout?.refreshTabs()
        // Tab 0, the song tab, is the default. onViewCreated selects it again each time the view
        // is created.
        tabLayout?.setDefaultTab(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.i(TAG, " onActivityDestroy ")
        SongPlayerImitate.removeMusicEventListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogUtil.i(TAG, " onAttach ")
        // The download listener follows attach/detach rather than create/destroy. Callbacks can
        // arrive while no view exists, so every handler below uses safe calls on the adapter.
        MusicDownloadManager.getInstance().addDownloadListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        LogUtil.i(TAG, " onDetach ")
        MusicDownloadManager.getInstance().removeDownloadListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogUtil.i(TAG, "onCreateView ")
        initScrollTab(inflater, container)
        return pageView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (searchKey != null) {
            LogUtil.i(TAG, "onViewCreated $searchKey")
            setAdapter()
        }
        tabLayout?.setDefaultTab(0)
    }

    /**
     * An empty or null key is ignored and leaves the previous search in place. The key is stored
     * before the isAdded check, so a key that arrives before the fragment is attached is still
     * applied when setAdapter runs from onViewCreated.
     */
    fun reportShow(searchKey: String) {
        if (EmojiTextUtil.isNullOrEmpty(searchKey)) {
            return
        }
        this.searchKey = searchKey
        if (!isAdded) {
            return
        }

        LogUtil.i(TAG, "searchKey $searchKey")

        // Clear the old song results before the new key is set, so both lists reload from page 1
        // for the new search.
        searchSongAdapter?.clear()
        searchSongAdapter?.searchKey = searchKey
        searchSongAdapter?.curPage = 1
        songView?.updateData(true)

        songSheetAdapter?.searchKey = searchKey
        songSheetAdapter?.curPage = 1
        songSheetView?.updateData(true)
    }

    private val adapterItemOperator = object : AdapterItemOperator {
        override fun onItemEdit(trackInfo: TrackBaseInfo) {
            // This only marks the flag. The exit happens in onPageEntry when the user comes back
            // here.
            applayTrack = true
        }

        override fun onItemApply(trackInfo: TrackBaseInfo) {
            applayTrack = true
        }
    }

    /**
     * Both adapters start at page 1 with the current searchKey. They are created fresh each time
     * the view is created and attached to the page views.
     */
    private fun setAdapter() {
        LogUtil.i(TAG, "mSearchKey $searchKey")

        searchSongAdapter = SongSearchListAdapter(requireContext()).apply {
            setItemOperator(adapterItemOperator)
            searchKey = this@SearchTabFragment.searchKey
            curPage = 1
            // The adapter is attached to songView inside apply, so the page view gets it already
            // configured with the key and page.
            songView?.setAdatper(this)
        }

        songSheetAdapter = SongSearchSongSheetAdapter(requireContext()).apply {
            searchKey = this@SearchTabFragment.searchKey
            curPage = 1
            songSheetView?.setAdapter(this)
        }
    }

    override fun onPlayStateChange(trackMid: String) {
        searchSongAdapter?.refreshItemState(trackMid)
    }

    override fun onDownloadFailed(trackMid: String, errorMsg: String, errorCode: Int, result: DownloadResult?) {
        searchSongAdapter?.refreshItemState(trackMid)
    }

    override fun onRequestSongInfoFailed(trackMid: String, errorMsg: String, errorCode: Int) {
        searchSongAdapter?.refreshItemState(trackMid)
    }

    override fun onDownloadCanceled(trackMid: String) {
        searchSongAdapter?.refreshItemState(trackMid)
    }

    /**
     * Only success marks the track as downloaded. Failure, cancel and progress just refresh the
     * track's current state.
     */
    override fun onDownloadSucceed(trackMid: String, result: DownloadResult?) {
        searchSongAdapter?.updateDownloadState(trackMid, true)
    }

    override fun onDownloadProgress(trackMid: String, total: Long, percent: Float) {
        searchSongAdapter?.refreshItemState(trackMid)
    }


    override fun onPageEntry() {
        LogUtil.d(TAG, "onPageShow onPageEntry")
        doPageEntry()
        // After an item is used or edited, the next entry to this page pops the parent's back
        // stack once. The flag is cleared first, so later entries do not pop again.
        if (applayTrack) {
            applayTrack = false
            parentFragment?.fragmentManager?.popBackStack()
        }
    }


    override fun onPageLeave() {
        LogUtil.d(TAG, "onPageShow onPageLeave")
        doPageLeave()
        SongPlayerImitate.pause()
    }


    /**
     * Bringing the app back to the front does not count as a new tab exposure. reportTabShow
     * returns early in that case.
     */
    override fun onPageShow(isBackToFront: Boolean) {
        LogUtil.d(TAG, "onPageShow isBackToFront:$isBackToFront")
        reportTabShow(isBackToFront)
    }


    private fun doPageEntry() {
        LogUtil.i(TAG, "doPageEntry $tabIndex")
        when (tabIndex) {
            0 -> songView?.onPageShow2()
            1 -> songSheetView?.onPageEntry()
            else -> {
            }
        }
    }

    private fun doPageLeave() {
        LogUtil.i(TAG, "doPageLeave $tabIndex")
        when (tabIndex) {
            0 -> songView?.onPageLeave()
            1 -> songSheetView?.onPageLeave()
            else -> {
            }
        }
    }

    private fun doPageEnableTab() {
        when (tabIndex) {
            0 -> songView?.onPageShow2()
            1 -> songSheetView?.onPageEntry()
            else -> {
            }
        }
    }

    private fun reportTabShow(isBackToFront: Boolean) {
        if (isBackToFront) {
            return
        }
        // Index 1 reports the song-list key. Every other index, including 0, reports the
        // single-song key.
        val key = when (tabIndex) {
            1 -> "show_search_songlist_tab"
            else -> "show_search_single_tab"
        }
        ReportManager.newReport(key).report()
    }

}
