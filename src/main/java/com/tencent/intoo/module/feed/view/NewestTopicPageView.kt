/*
 * Topic-tab page showing the newest works in a three-column grid. BasePageView drives loading,
 * while NewestAdapter, an AnimatedPagingAdapter, pages through HomePageFallTopicBusiness with a
 * byte-array passback and turns each HashtagUgcListItem into its UgcItem. Each cell is a square
 * TopicUgcItemView sized from the list width.
 */
package com.tencent.intoo.module.feed.view

import android.annotation.SuppressLint
import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.bussiness.config.PageViewConfig
import com.tencent.intoo.component.bussiness.view.BasePageView
import com.tencent.intoo.component.main.R
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.component.widget.image.AnimatedPagingAdapter
import com.tencent.intoo.component.widget.image.AnimatedViewHolder
import com.tencent.intoo.module.feed.request.HomePageFallTopicBusiness
import com.tencent.intoo.module.feed.widget.TopicUgcItemView
import norlarex.UgcItem
import soldafen.HashtagUgcListItem

/**
 * The topic tab's "newest" page: the latest works posted under any topic, three to a row.
 */
@SuppressLint("ViewConstructor")
class NewestTopicPageView(context: Context, lifecycleOwner: LifecycleOwner, pageViewConfig: PageViewConfig?) :
    BasePageView(context, R.layout.feedhome_topic_page_view, pageViewConfig), IFastRefreshableView {

    init {
        // SPAN_COUNT also sizes each cell in onCreateViewHolder, so changing it changes both the
        // column count and the cell size.
        mRecyclerView.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        setAdapter(NewestAdapter())
    }

    override fun onPageEntry() {
        LogUtil.i(TAG, "onPageEntry")
        updateData(false)
    }

    /**
     * Unlike HotTopicPageView, this page reports nothing on show or leave.
     */
    override fun onPageShow(isSwitch: Boolean) {}

    override fun onPageLeave() {}

    override fun fastToTop(withRefresh: Boolean) {
        mRecyclerView.scrollToPosition(0)
        if (withRefresh) {
            updateData(true, false)
        }
    }

    /**
     * The holder's AnimatedViewHolder calls are delegated to the cell view itself.
     */
    private class NewestHolder(val cell: TopicUgcItemView) : RecyclerView.ViewHolder(cell),
        AnimatedViewHolder by cell

    private inner class NewestAdapter : AnimatedPagingAdapter<ByteArray, UgcItem, NewestHolder>() {
        /**
         * One business object per adapter, reused for every page request.
         */
        private val business = HomePageFallTopicBusiness()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewestHolder {
            // A 1080 px wide list gives 360 px squares; 1000 px gives 333 and leaves the 1 px
            // remainder unused.
            val size = parent.width / SPAN_COUNT
            val view = TopicUgcItemView(parent.context)
            view.layoutParams = RecyclerView.LayoutParams(size, size)
            return NewestHolder(view)
        }

        override fun onBindView(data: UgcItem, holder: NewestHolder, position: Int) {
            // Each bind hands the cell a copy of the loaded list, so later changes to mData do not
            // reach lists already handed out.
            val list = ArrayList(mData)
            holder.cell.setUgcItemInfo(data, FROM_PAGE, list, holder.cell.layoutParams.width)
        }

        override fun requestPaging(passback: ByteArray?, callback: PassbackPaging.RequestCallback<ByteArray, UgcItem>?) {
            business.getHashtagUgcListReq(SORT_NEWEST, passback, object : IBusinessCallback<ArrayList<HashtagUgcListItem>> {
                override fun onSuccess(data: ArrayList<HashtagUgcListItem>?, vararg extra: Any?) {
                    // extra: the topic's count, whether more follow, and the next passback
                    val hasMore = extra.getOrNull(1) as? Boolean ?: false
                    val next = extra.getOrNull(2) as? ByteArray
                    // A missing or wrongly typed extra yields no further pages and a null
                    // passback; works without a stUgcItem are dropped and a null list becomes an
                    // empty page.
                    callback?.onSuccess(next, hasMore, data?.mapNotNull { it.stUgcItem } ?: emptyList())
                }

                override fun onError(errorMsg: String?, vararg extra: Any?) {
                    LogUtil.e(TAG, "newest works error: $errorMsg")
                    // The error is handed to the paging callback as well as logged, so paging can
                    // react to the failure.
                    callback?.onError(errorMsg)
                }
            })
        }
    }

    companion object {
        private const val TAG = "NewestTopicPageView"
        private const val SPAN_COUNT = 3
        private const val SORT_NEWEST = 2
        /**
         * The from-page string every cell is given.
         */
        private const val FROM_PAGE = "hashtag_tab_page_latest"
    }
}
