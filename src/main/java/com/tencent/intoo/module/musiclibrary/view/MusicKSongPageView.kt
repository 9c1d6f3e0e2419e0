package com.tencent.intoo.module.musiclibrary.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.tencent.base.os.network.NetworkUtil
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.recyclerview.OnLoadDataListener
import com.tencent.intoo.component.recyclerview.PagingRecyclerView
import com.tencent.intoo.component.report.ReportConfig
import com.tencent.intoo.component.report.RecyclerViewReportListener
import com.tencent.intoo.component.viewpage.CommonPageView
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.musiclibrary.adapter.FindViewHolderListener
import com.tencent.intoo.module.musiclibrary.adapter.MusiclibrarySongListAdapter
import com.tencent.intoo.module.musiclibrary.data.MusiclibrarySongListItem
import com.tencent.intoo.module.musiclibrary.inf.MusicPageViewInf
import com.tencent.intoo.module.musiclibrary.widget.KSongTipDialog
import com.tencent.karaoke.ui.widget.CommonEmptyView
import com.tencent.karaoke.ui.widget.CommonLoadPageView

class MusicKSongPageView(context: Context, noMoreDataId: Int = R.string.load_more_qqmusic_support) : CommonPageView(context), MusicPageViewInf {

    private val findViewHolderListener = MusicKSongPageView@ FindViewHolderListenerImpl()
    private val onLoadDataListener = MusicKSongPageView@ OnLoadDataListenerImpl()

    private var adapter: MusiclibrarySongListAdapter? = null

    private var reportListener: RecyclerViewReportListener? = null

    var emptyInfoConfig: MusicEmptyInfoConfig? = null

    init {
        mLayoutInflater.inflate(R.layout.layout_musiclib_ksonglist, this)
        val recyclerView = findViewById<PagingRecyclerView>(R.id.recyclerView)
        recyclerView.visibility = View.VISIBLE
        recyclerView.onLoadDataListener = onLoadDataListener
        recyclerView.setLoadingTextColor(R.color.i_c_dark)
        recyclerView.setNoMoreText(R.string.empty)
        recyclerView.setLoadMoreEnabled(true)
        recyclerView.setAutoLoadMore(true)
        recyclerView.setLoadMoreErrorToastEnable(false)
        val reportConfig = ReportConfig()
        reportConfig.setTargetViewId(R.id.music_image_view)
        reportListener = RecyclerViewReportListener(reportConfig)
        reportListener?.bindRecyclerView(recyclerView)

        val headerView = mLayoutInflater.inflate(R.layout.layout_musiclib_ksonglist_header, null)
        recyclerView.addHeaderView(headerView)
        findViewById<TextView>(R.id.emptyDetailView).setOnClickListener {
            // The dialog takes its context from the content view under the root. If that view is
            // missing, no dialog is shown.
            rootView.findViewById<View>(android.R.id.content)?.context?.let {
                KSongTipDialog(it).show()
            }
        }

        // Zero durations and no change animations make refreshed rows redraw in place, with no
        // cross-fade or slide while paging updates arrive.
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator != null) {
            itemAnimator.changeDuration = 0
            itemAnimator.addDuration = 0
            itemAnimator.removeDuration = 0
            itemAnimator.moveDuration = 0
            if (itemAnimator is android.support.v7.widget.SimpleItemAnimator) {
                itemAnimator.supportsChangeAnimations = false
            }
        }

        // The page opens in the loading state until the first onSuccess or onError replaces it.
        showLoading()
    }


    override fun onPageEnable() {
        reportListener?.onPageEnable()
    }

    /**
     * The report listener is re-shown only when asked. The adapter resumes on every show.
     */
    override fun onPageShow(reshowReportListener: Boolean) {
        LogUtil.i("MusicKSongPageView", " reshowReportListener $reshowReportListener")
        if (reshowReportListener) {
            reportListener?.onReShowPage()
        }
        adapter?.onResume()
    }

    override fun onPageLeave() {
        reportListener?.onLeavePage()
        adapter?.onPause()
    }

    /**
     * The holder lookup listener is attached before the adapter goes on the list, so it is in
     * place once rows bind.
     */
    fun setAdapter(adp: MusiclibrarySongListAdapter) {
        adapter = adp
        adapter?.let {
            it.setFindViewHolderListener(findViewHolderListener)
            findViewById<PagingRecyclerView>(R.id.recyclerView).setPagingAdapter(it)
        }
    }

    private var isRefreshing = false

    //刷新接口
    fun updateData(isRefresh: Boolean, showLoading: Boolean = true) {
        // This does nothing until setAdapter has been called.
        adapter?.let {
            // A refresh runs when forced or when the adapter has no items. With isRefresh = false
            // and itemCount = 0, it still refreshes.
            if (isRefresh || it.itemCount == 0) {
                isRefreshing = true
                // The loader is always shown when there are no items, even with showLoading =
                // false, because otherwise the page would be blank.
                if (showLoading || it.itemCount == 0) {
                    showLoading()
                }

                findViewById<PagingRecyclerView>(R.id.recyclerView).refresh()
            }
        }


    }

    /**
     * This also hides the load page, in case the view is destroyed while a load is still showing
     * it.
     */
    fun onDestroy() {
        adapter?.onDestroy()
        hideLoading(findViewById<CommonLoadPageView>(R.id.loadPageView))
    }

    /**
     * The list and both empty views are hidden so that only the load page is visible.
     */
    private fun showLoading() {
        findViewById<PagingRecyclerView>(R.id.recyclerView).visibility = View.GONE
        findViewById<CommonEmptyView>(R.id.emptyView).visibility = View.GONE
        findViewById<TextView>(R.id.emptyDetailView).visibility = View.GONE
        showLoading(findViewById<CommonLoadPageView>(R.id.loadPageView))
    }

    private inner class FindViewHolderListenerImpl : FindViewHolderListener<Any> {
        override fun findViewByPosition(position: Int): Any? {
            return findDataHolder(position)
        }

        /**
         * Returns null when the position is not laid out or its holder is not a song item, such as
         * the header. Lookup exceptions also give null.
         */
        private fun findDataHolder(position: Int): MusiclibrarySongListItem? {
            var songlistviewHolder: MusiclibrarySongListItem? = null
            try {
                val viewHolder = findViewById<PagingRecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(position)
                if (viewHolder != null && viewHolder is MusiclibrarySongListItem) {
                    songlistviewHolder = viewHolder
                }
            } catch (ex: Exception) {
            }

            return songlistviewHolder
        }
    }

    private inner class OnLoadDataListenerImpl : OnLoadDataListener {

        /**
         * Posted 10 ms later on the main thread, so the view is updated on the UI thread whatever
         * thread reported the error.
         */
        override fun onError(errorMessage: String?) {
            ThreadUtil.postToMainDelayed(Runnable {
                hideLoading(findViewById<CommonLoadPageView>(R.id.loadPageView))
                LogUtil.i("MusicKSongPageView", " onError $isRefreshing,count ${adapter?.itemCount}, errorMessage: $errorMessage")
                // A failed load-more keeps the rows already shown, and only an empty adapter falls
                // back to the empty state.
                if ((adapter?.itemCount ?: 0) > 0) {
                    findViewById<PagingRecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                    findViewById<CommonEmptyView>(R.id.emptyView).visibility = View.GONE
                    findViewById<TextView>(R.id.emptyDetailView).visibility = View.GONE
                } else {
                    findViewById<PagingRecyclerView>(R.id.recyclerView).visibility = View.GONE
                    findViewById<CommonEmptyView>(R.id.emptyView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.emptyDetailView).visibility = View.VISIBLE
                    findViewById<CommonEmptyView>(R.id.emptyView).setMsg(AppContextHolder.context.getString(R.string.i_common_empty_msg))
                    // With no network the network message wins. Otherwise the loader's message is
                    // shown, or the default when it is null.
                    if (!NetworkUtil.isAvailable()) {
                        findViewById<CommonEmptyView>(R.id.emptyView).setSubMsg(AppContextHolder.context.getString(R.string.i_network_no_available))
                    } else {
                        findViewById<CommonEmptyView>(R.id.emptyView).setSubMsg(errorMessage ?: mContext.getString(R.string.musiclib_kg_empty_msg))
                    }
                    findViewById<CommonEmptyView>(R.id.emptyView).setClickable(true)
                    // On error the empty view becomes a retry button that forces a refresh and
                    // shows the loader again.
                    findViewById<CommonEmptyView>(R.id.emptyView).setOnClickListener {
                        updateData(true)
                    }
                }
            }, 10)
        }

        override fun onSuccess() {
            finishRefresh()
        }

        private fun finishRefresh() {
            LogUtil.i("MusicKSongPageView", " finishRefresh $isRefreshing,count ${adapter?.itemCount}")
            ThreadUtil.postToMainDelayed(Runnable {
                hideLoading(findViewById<CommonLoadPageView>(R.id.loadPageView))
                if (isRefreshing) {
                    isRefreshing = false
                }
                setRefreshComplete(true)
                // After a successful load that returns nothing, the empty view is made
                // non-clickable, so there is no retry. This differs from the error path.
                if (adapter?.itemCount == 0) {
                    findViewById<PagingRecyclerView>(R.id.recyclerView).visibility = View.GONE
                    findViewById<CommonEmptyView>(R.id.emptyView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.emptyDetailView).visibility = View.VISIBLE
                    findViewById<CommonEmptyView>(R.id.emptyView).setClickable(false)
                    // Each message from emptyInfoConfig falls back to its own default when null,
                    // so a config may override just one of the two.
                    if (emptyInfoConfig != null) {
                        findViewById<CommonEmptyView>(R.id.emptyView).setMsg(emptyInfoConfig?.getEmptyMsg()
                                ?: AppContextHolder.context.getString(R.string.i_common_empty_msg))
                        findViewById<CommonEmptyView>(R.id.emptyView).setSubMsg(emptyInfoConfig?.getEmptySubMsg()
                                ?: mContext.getString(R.string.musiclib_kg_empty_msg))
                    } else {
                        findViewById<CommonEmptyView>(R.id.emptyView).setMsg(AppContextHolder.context.getString(R.string.i_common_empty_msg))
                        findViewById<CommonEmptyView>(R.id.emptyView).setSubMsg(mContext.getString(R.string.musiclib_kg_empty_msg))
                    }
                } else {
                    findViewById<CommonEmptyView>(R.id.emptyView).visibility = View.GONE
                    findViewById<TextView>(R.id.emptyDetailView).visibility = View.GONE
                    findViewById<PagingRecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                }
            }, 10)
        }
    }

    companion object {
        private const val TAG = "MusicKSongPageView"
    }
}
