package com.tencent.intoo.module.musiclibrary.view

import android.content.Context
import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import com.tencent.base.os.network.NetworkUtil
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.recyclerview.OnLoadDataListener
import com.tencent.intoo.component.recyclerview.OnLoadMoreListener
import com.tencent.intoo.component.recyclerview.PagingRecyclerView
import com.tencent.intoo.component.report.RecyclerViewReportListener
import com.tencent.intoo.component.report.ReportConfig
import com.tencent.intoo.component.viewpage.CommonPageView
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.musiclibrary.adapter.FindViewHolderListener
import com.tencent.intoo.module.musiclibrary.adapter.MusiclibrarySongListAdapter
import com.tencent.intoo.module.musiclibrary.data.MusiclibrarySongListItem
import com.tencent.intoo.module.musiclibrary.inf.MusicHeadViewInf
import com.tencent.intoo.module.musiclibrary.inf.MusicPageViewInf
import android.view.ViewGroup
import com.tencent.karaoke.ui.widget.CommonEmptyView

class MusiclibraryPageView(context: Context, noMoreDataId: Int = R.string.load_more_qqmusic_support) : CommonPageView(context), MusicPageViewInf {
    companion object {
        private const val TAG = "MusiclibraryPageView"
    }

    private val musiclib_songlist_recycler_view: PagingRecyclerView get() = findViewById(R.id.musiclib_songlist_recycler_view)
    private val musiclib_empty_view: CommonEmptyView get() = findViewById(R.id.musiclib_empty_view)
    private val musiclib_load_page: ViewGroup get() = findViewById(R.id.musiclib_load_page)

    private var mHeadView: MusicHeadViewInf? = null
    var emptyInfoConfig: MusicEmptyInfoConfig? = null

    private var adapter: MusiclibrarySongListAdapter? = null
    private var isRefreshing = false
    private var reportListener: RecyclerViewReportListener? = null

    var mFindViewHolderListener: FindViewHolderListener<MusiclibrarySongListItem> = object : FindViewHolderListener<MusiclibrarySongListItem> {
        override fun findViewByPosition(position: Int): MusiclibrarySongListItem? {
            return findViewHolder(position)
        }

        fun findViewHolder(position: Int): MusiclibrarySongListItem? {
            var item: MusiclibrarySongListItem? = null
            // Any exception during the lookup counts as no holder, and a holder of another type
            // also returns null.
            try {
                val holder = musiclib_songlist_recycler_view.findViewHolderForAdapterPosition(position)
                if (holder != null && holder is MusiclibrarySongListItem) {
                    item = holder
                }
            } catch (e: Exception) {
                // a failed lookup is treated as no holder
            }
            return item
        }
    }

    private val onLoadDataListener = object : OnLoadDataListener {
        override fun onSuccess() {
            finishRefresh()
        }

        override fun onError(errorMessage: String?) {
            ThreadUtil.postToMainDelayed(Runnable {
                hideLoading(musiclib_load_page)
                LogUtil.i(TAG, " onError $isRefreshing" + ",count " + this@MusiclibraryPageView.adapter?.itemCount)
                // Once any rows exist, a failed page load keeps the list visible and shows no
                // empty view, since the error matters only when nothing at all can be shown.
                if ((this@MusiclibraryPageView.adapter?.itemCount ?: 0) > 0) {
                    musiclib_songlist_recycler_view.visibility = VISIBLE
                    musiclib_empty_view.visibility = GONE
                    return@Runnable
                }
                musiclib_songlist_recycler_view.visibility = GONE
                musiclib_empty_view.visibility = VISIBLE
                musiclib_empty_view.setMsg(AppContextHolder.context.getString(R.string.i_common_empty_msg))
                // The empty view says the network is unavailable when there is no connection;
                // otherwise it shows the server's message, or an empty sub-message when that is
                // null.
                if (!NetworkUtil.isAvailable()) {
                    musiclib_empty_view.setSubMsg(AppContextHolder.context.getString(R.string.i_network_no_available))
                } else {
                    musiclib_empty_view.setSubMsg(if (errorMessage == null) "" else errorMessage)
                }
            }, 10)
        }

        private fun finishRefresh() {
            LogUtil.i(TAG, " finishRefresh $isRefreshing,count ${this@MusiclibraryPageView.adapter?.itemCount}")
            ThreadUtil.postToMainDelayed(Runnable {
                hideLoading(musiclib_load_page)
                if (this@MusiclibraryPageView.isRefreshing) {
                    this@MusiclibraryPageView.isRefreshing = false
                }
                this@MusiclibraryPageView.setRefreshComplete(true)
                // A null adapter makes this check false and takes the list branch, so the empty
                // view appears only for an adapter that really holds zero items.
                if (this@MusiclibraryPageView.adapter?.itemCount == 0) {
                    this@MusiclibraryPageView.musiclib_songlist_recycler_view.visibility = GONE
                    this@MusiclibraryPageView.musiclib_empty_view.visibility = VISIBLE
                    // A configured empty message wins, and its null fields become empty strings;
                    // the common empty text is used only when no config is set.
                    this@MusiclibraryPageView.emptyInfoConfig?.let {
                        musiclib_empty_view.setMsg(it.msg ?: "")
                        musiclib_empty_view.setSubMsg(it.subMsg ?: "")
                    } ?: kotlin.run {
                        musiclib_empty_view.setMsg(AppContextHolder.context.getString(R.string.i_common_empty_msg))
                        musiclib_empty_view.setSubMsg("")
                    }
                } else {
                    this@MusiclibraryPageView.musiclib_empty_view.visibility = View.GONE
                    this@MusiclibraryPageView.musiclib_songlist_recycler_view.visibility = VISIBLE
                }
            }, 10)

        }
    }

    init {
        mLayoutInflater.inflate(R.layout.layout_musiclib_songlist, this)
        musiclib_songlist_recycler_view.visibility = VISIBLE
        musiclib_songlist_recycler_view.onLoadDataListener = onLoadDataListener
        musiclib_songlist_recycler_view.setLoadingTextColor(R.color.i_c_dark)
        musiclib_songlist_recycler_view.setNoMoreText(noMoreDataId)
        musiclib_songlist_recycler_view.setLoadMoreEnabled(true)
        musiclib_songlist_recycler_view.setAutoLoadMore(true)
        val config = ReportConfig()
        // Taps or exposure on the song image are excluded from the recycler view's reporting.
        config.addIgnoreId(R.id.music_image_view)
        this.reportListener = RecyclerViewReportListener(config)
        this.reportListener?.bindRecyclerView(musiclib_songlist_recycler_view)

        // With every duration at zero and change animations off, rebinding a row after a data
        // update does not flash or cross-fade.
        musiclib_songlist_recycler_view.itemAnimator?.let {
            it.changeDuration = 0
            it.addDuration = 0
            it.removeDuration = 0
            it.moveDuration = 0
            if (it is SimpleItemAnimator) {
                it.supportsChangeAnimations = false
            }
        }

        musiclib_empty_view.isClickable = true
        // Tapping the empty view reloads the header as well as the list, so both recover together
        // after an error or an empty result.
        musiclib_empty_view.setOnClickListener { _ ->
            mHeadView?.reload()
            updateData(true)
        }
        // A new page starts in the loading state and shows neither the list nor the empty view
        // until the first load reports back.
        showLoading()
    }

    fun getRecyclerView(): PagingRecyclerView {
        return musiclib_songlist_recycler_view
    }

    fun showLoading() {
        musiclib_songlist_recycler_view.visibility = GONE
        musiclib_empty_view.visibility = GONE
        showLoading(musiclib_load_page)
    }

    /**
     *  设置适配器
     * @param adp
     */
    fun setAdatper(adp: MusiclibrarySongListAdapter) {
        this.adapter = adp
        this.adapter?.let {
            it.setFindViewHolderListener(this.mFindViewHolderListener)
            musiclib_songlist_recycler_view.setPagingAdapter(it)
        }

    }

    override fun onPageEnable() {
        this.reportListener?.onPageEnable()
    }

    override fun onPageShow(reshowReportListener: Boolean) {
        LogUtil.i(TAG, " reshowReportListener $reshowReportListener")
        if (reshowReportListener) {
            this.reportListener?.onReShowPage()
        }
        this.adapter?.onResume()
    }

    override fun onPageLeave() {
        this.reportListener?.onLeavePage()
        this.adapter?.onPause()
    }


    fun updateData(isRefresh: Boolean, showLoading: Boolean = true) {
        this.adapter?.let {
            // A load-more call only triggers a refresh while the adapter is empty; otherwise
            // paging handles further data and this call does nothing.
            if (isRefresh || it.itemCount == 0) {
                isRefreshing = true
                // The loading view is forced when there are no rows, even if the caller asks for
                // none, because otherwise the page would be blank.
                if (showLoading || it.itemCount == 0) {
                    showLoading()
                }
                musiclib_songlist_recycler_view.refresh()
            }
        }
    }

    fun setLoadMoreListener(listener: OnLoadMoreListener?) {
        // The callback is registered on the current adapter only, so this must be called after
        // setAdatper; a null listener makes load-more do nothing.
        this.adapter?.setLoadMoreCallback { listener?.onLoadMore() }
    }


    fun onDestroy() {
        this.adapter?.onDestroy()
        hideLoading(musiclib_load_page)
    }

}
