/*
 * Pages one topic's works, in a given sort, into a three-column grid of square cells.
 * requestPaging asks TopicBusiness for the page after the passback. On the main thread it gives
 * the paging callback the next passback, the more flag and the works, dropping items that carry
 * none. Each cell is bound with the report name of its sort tab and a new list holding every work
 * loaded so far.
 */
package com.tencent.intoo.module.group.ui.topic.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.component.widget.image.AnimatedPagingAdapter
import com.tencent.intoo.component.widget.image.AnimatedViewHolder
import com.tencent.intoo.module.feed.widget.TopicUgcItemView
import com.tencent.intoo.module.group.a.TopicBusiness
import com.tencent.intoo.module.group.ui.topic.TopicUtils
import norlarex.UgcItem
import soldafen.HashtagUgcListItem

/**
 * The works of one topic in one sort order, a page at a time (yp.hashtag.ugc_list); a cell opens
 * the video page with the list loaded so far.
 */
class HashtagUgcAdapter(context: Context, private val topicId: Long, private val sortType: Int) :
    AnimatedPagingAdapter<ByteArray, UgcItem, HashtagUgcAdapter.Holder>() {

    class Holder(val cell: TopicUgcItemView) : RecyclerView.ViewHolder(cell), AnimatedViewHolder by cell

    private val business = TopicBusiness()
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = parent.width / SPAN_COUNT
        val view = TopicUgcItemView(parent.context)
        // Cells are square and a third of the parent's width: a list 1080 px wide gives cells of
        // 360 × 360 px.
        view.layoutParams = RecyclerView.LayoutParams(size, size)
        return Holder(view)
    }

    override fun onBindView(data: UgcItem, holder: Holder, position: Int) {
        // A new list on every bind, so the cell does not hold the adapter's own data list.
        holder.cell.setUgcItemInfo(data, TopicUtils.getReportFromPage(sortType), ArrayList(mData), holder.cell.layoutParams.width)
    }

    override fun requestPaging(passback: ByteArray?, callback: PassbackPaging.RequestCallback<ByteArray, UgcItem>?) {
        business.getTopicUgcList(sortType, passback, topicId, object : IBusinessCallback<ArrayList<HashtagUgcListItem>> {
            override fun onSuccess(data: ArrayList<HashtagUgcListItem>?, vararg extra: Any?) {
                // extra: the topic's count, whether more follow, and the next passback
                val hasMore = extra.getOrNull(1) as? Boolean ?: false
                val next = extra.getOrNull(2) as? ByteArray
                handler.post { callback?.onSuccess(next, hasMore, data?.mapNotNull { it.stUgcItem } ?: emptyList()) }
            }

            override fun onError(errorMsg: String?, vararg extra: Any?) {
                LogUtil.e(TAG, "topic $topicId works error: $errorMsg")
                handler.post { callback?.onError(errorMsg) }
            }
        })
    }

    companion object {
        private const val TAG = "HashtagUgcAdapter"
        /**
         * Public so that HashtagUgcPageView can give its grid the same column count.
         */
        const val SPAN_COUNT = 3
    }
}
