package com.tencent.intoo.module.musiclibrary.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import com.tencent.base.os.network.NetworkUtil
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.recyclerview.OnLoadDataListener
import com.tencent.intoo.component.recyclerview.PagingRecyclerView
import com.tencent.intoo.component.report.RecyclerViewReportListener
import com.tencent.intoo.component.report.ReportConfig
import com.tencent.intoo.component.viewpage.CommonPageView
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.musiclibrary.adapter.MusicSongSheetAdapter
import com.tencent.intoo.module.musiclibrary.adapter.SongSheetDataLoadListener
import com.tencent.intoo.module.musiclibrary.inf.MusicHeadViewInf
import com.tencent.intoo.module.musiclibrary.inf.MusicPageViewInf
import com.tencent.karaoke.ui.widget.CommonEmptyView
import com.tencent.karaoke.ui.widget.CommonLoadPageView

class MusicSongSheetPageView(context: Context, noMoreDataId: Int = R.string.load_more_qqmusic_support) : CommonPageView(context), MusicPageViewInf {
    private var adapter: MusicSongSheetAdapter? = null
    private var mHeadView: MusicHeadViewInf? = null

    private var reportListener: RecyclerViewReportListener? = null
    private var isRefreshing: Boolean = false
    /**
     * The grid has three columns.
     */
    private val spanCount = 3
    private var mErrorMsg: String = AppContextHolder.context.getString(R.string.i_common_empty_msg)

    private val onLoadDataListener = object : OnLoadDataListener {

        override fun onSuccess() {
            finishRefresh()
        }

        override fun onError(errorMessage: String?) {
            // Unlike finishRefresh, this checks only the adapter count. While the adapter has
            // items, the list stays visible whatever the head view holds, and the error text is
            // not shown.
            ThreadUtil.postToMainDelayed(Runnable {
                hideLoading(findViewById<CommonLoadPageView>(R.id.musiclib_load_page))
                LogUtil.i(TAG, " onError $isRefreshing,count ${adapter?.itemCount}")
                if (adapter?.itemCount ?: 0 > 0) {
                    findViewById<PagingRecyclerView>(R.id.musiclib_songlist_recycler_view).visibility = View.VISIBLE
                    findViewById<CommonEmptyView>(R.id.musiclib_empty_view).visibility = View.GONE
                } else {
                    findViewById<PagingRecyclerView>(R.id.musiclib_songlist_recycler_view).visibility = View.GONE
                    findViewById<CommonEmptyView>(R.id.musiclib_empty_view).visibility = View.VISIBLE
                    // A null error message becomes an empty string. It is kept as the message for
                    // later empty states too.
                    mErrorMsg = errorMessage ?: ""
                    showErrorMsg(mErrorMsg)
                }

            }, 10)
        }
    }

    private var songSheetDataLoadListener: SongSheetDataLoadListener = object : SongSheetDataLoadListener {
        override fun onSuccess(title: String) {
            finishRefresh()
        }

        // Only stores the message. It is displayed only if finishRefresh then finds nothing to
        // show.
        override fun onFailed(errorMsg: String) {
            mErrorMsg = errorMsg
            finishRefresh()
        }
    }

    private var headScrollListener: RecyclerHeadScrollListener? = null

    fun getSongSheetDataLoadListener(): SongSheetDataLoadListener = songSheetDataLoadListener

    init {
        mLayoutInflater.inflate(R.layout.layout_musiclib_song_sheet_pageview, this)
        findViewById<PagingRecyclerView>(R.id.musiclib_songlist_recycler_view).visibility = View.VISIBLE
        findViewById<PagingRecyclerView>(R.id.musiclib_songlist_recycler_view).onLoadDataListener = onLoadDataListener
        findViewById<PagingRecyclerView>(R.id.musiclib_songlist_recycler_view).layoutManager = GridLayoutManager(context, spanCount)
        findViewById<PagingRecyclerView>(R.id.musiclib_songlist_recycler_view).setLoadingTextColor(R.color.i_c_dark)
        findViewById<PagingRecyclerView>(R.id.musiclib_songlist_recycler_view).setNoMoreText(noMoreDataId)
        val config = ReportConfig()
        config.setTargetViewId(R.id.music_image_view)
        // All item animations are turned off, and change cross-fades too, so rebinding items swaps
        // them in place.
        findViewById<PagingRecyclerView>(R.id.musiclib_songlist_recycler_view).itemAnimator?.apply {
            changeDuration = 0
            addDuration = 0
            removeDuration = 0
            moveDuration = 0
            if (this is SimpleItemAnimator) {
                this.supportsChangeAnimations = false
            }
        }
        findViewById<CommonEmptyView>(R.id.musiclib_empty_view).run {
            isClickable = true
            // The empty view is clickable only while visible. updateData(false, true) refreshes
            // the list only when the adapter is empty. If the adapter has items but the head view
            // is empty, only the head view reloads.
            setOnClickListener {
                mHeadView?.reload()
                updateData(false, true)
            }
        }
        // Starts with the list and the empty view hidden behind the loading page. The first load
        // callback reveals one of them.
        showLoading()
    }

    /**
     * Runs on the main thread after a 10 ms delay, so it can be called from any thread. It clears
     * the loading page, ends the refresh, then shows either the list or the empty view.
     */
    private fun finishRefresh() {
        LogUtil.i(TAG, " finishRefresh $isRefreshing,count ${adapter?.itemCount}")
        ThreadUtil.postToMainDelayed(Runnable {
            hideLoading(findViewById<CommonLoadPageView>(R.id.musiclib_load_page))
            if (isRefreshing) isRefreshing = false
            setRefreshComplete(true)
            // The list needs items in both the adapter and the head view. If either is empty, the
            // empty view shows with the last stored error message.
            if (showRecyclerView()) {
                findViewById<CommonEmptyView>(R.id.musiclib_empty_view).visibility = View.GONE
                findViewById<PagingRecyclerView>(R.id.musiclib_songlist_recycler_view).visibility = View.VISIBLE
            } else {
                findViewById<PagingRecyclerView>(R.id.musiclib_songlist_recycler_view).visibility = View.GONE
                findViewById<CommonEmptyView>(R.id.musiclib_empty_view).visibility = View.VISIBLE
                showErrorMsg(mErrorMsg)
            }

        }, 10)
    }

    private fun showErrorMsg(errorMsg: String) {
        // When the network is unavailable, the no-network string replaces the given message. The
        // retry sub-message is always set.
        if (!NetworkUtil.isAvailable()) {
            findViewById<CommonEmptyView>(R.id.musiclib_empty_view).setMsg(AppContextHolder.context.getString(R.string.i_network_no_available))
        } else {
            findViewById<CommonEmptyView>(R.id.musiclib_empty_view).setMsg(errorMsg)
        }
        findViewById<CommonEmptyView>(R.id.musiclib_empty_view).setSubMsg(AppContextHolder.context.getString(R.string.i_common_retry_msg))
    }

    // The list is shown only when both the adapter and the head view have items
    private fun showRecyclerView(): Boolean {
        return adapter?.itemCount ?: 0 > 0 && (mHeadView?.getCount() ?: 0) > 0
    }

    fun showLoading() {
        findViewById<PagingRecyclerView>(R.id.musiclib_songlist_recycler_view).visibility = View.GONE
        findViewById<CommonEmptyView>(R.id.musiclib_empty_view).visibility = View.GONE
        showLoading(findViewById<CommonLoadPageView>(R.id.musiclib_load_page))
    }

    fun setAdatper(adp: MusicSongSheetAdapter) {
        adapter = adp
        adapter?.let {
            findViewById<PagingRecyclerView>(R.id.musiclib_songlist_recycler_view).setPagingAdapter(it)
        }
    }

    override fun onPageEnable() {
        reportListener?.onPageEnable()
        mHeadView?.onPageEnable()
    }

    override fun onPageShow(reshowReportListener: Boolean) {
        LogUtil.i(TAG, " reshowReportListener $reshowReportListener")
        // Report reshow happens only when asked. The adapter and head view are resumed on every
        // show.
        if (reshowReportListener) {
            reportListener?.onReShowPage()
        }
        adapter?.onResume()

        mHeadView?.onPageShow(reshowReportListener)
    }

    override fun onPageLeave() {
        reportListener?.onLeavePage()
        adapter?.onPause()
        mHeadView?.onPageLeave()
    }

    /**
     * Does nothing until an adapter is set, and does nothing when isRefresh is false and the
     * adapter already has items. An empty adapter always shows the loading page, even if
     * showLoading is false.
     */
    fun updateData(isRefresh: Boolean, showLoading: Boolean = true) {
        adapter?.run {
            if (isRefresh || itemCount == 0) {
                isRefreshing = true
                if (showLoading || itemCount == 0)
                    this@MusicSongSheetPageView.showLoading()
                findViewById<PagingRecyclerView>(R.id.musiclib_songlist_recycler_view).refresh()

            }
        }
    }

    fun addHeadView(headView: MusicHeadViewInf) {
        this.mHeadView = headView

        // The head view is added before the title, so it sits above it. The scroll listener tracks
        // the head view only.
        findViewById<PagingRecyclerView>(R.id.musiclib_songlist_recycler_view).addHeaderView(headView.getView())
        val title = mLayoutInflater.inflate(R.layout.layout_musiclib_song_sheet_title, null)

        findViewById<PagingRecyclerView>(R.id.musiclib_songlist_recycler_view).addHeaderView(title)
        headScrollListener = RecyclerHeadScrollListener(headView.getView())
        headScrollListener?.attachScrollListener(findViewById<PagingRecyclerView>(R.id.musiclib_songlist_recycler_view))
        headScrollListener?.onPageEnable()
    }

    fun onDestroy() {
        adapter?.onDestroy()
        hideLoading(findViewById<CommonLoadPageView>(R.id.musiclib_load_page))
    }

    companion object {
        private const val TAG = "MusicSongSheetPageView"
    }
}
