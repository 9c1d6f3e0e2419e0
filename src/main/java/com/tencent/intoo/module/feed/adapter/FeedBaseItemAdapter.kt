package com.tencent.intoo.module.feed.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.res.R
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.recyclerview.PagingAdapter
import com.tencent.intoo.component.tab.EmojiTextUtil
import com.tencent.intoo.module.feed.data.FeedDataUtil
import com.tencent.intoo.module.feed.data.FeedItemData
import com.tencent.intoo.module.feed.holder.AdapterItemOperator
import com.tencent.intoo.module.feed.holder.BaseItemHolder
import com.tencent.intoo.module.feed.holder.FeedItemHolder
import com.tencent.intoo.module.feed.holder.FeedLongPhotoHolder
import com.tencent.intoo.module.feed.holder.OperationHolder
import com.tencent.intoo.module.feed.holder.RcmdUserItemHolder
import com.tencent.intoo.module.feed.util.FeedHolderType
import ralvolia.SingleFeed
import welrelor.ListPassback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base paging adapter for feed lists, holding the settings and shared state handed to each item
 * holder at create and bind time.
 */
abstract class FeedBaseItemAdapter(context: Context) : PagingAdapter<ListPassback, FeedItemData, BaseItemHolder>() {

    companion object {
        /**
         * A null list gives an empty result. Feeds whose UI type is missing or not valid are
         * dropped, so the result can be shorter than the input.
         */
        fun parseFeedInfo(list: ArrayList<SingleFeed>?, firstRefresh: Boolean = false): CopyOnWriteArrayList<FeedItemData> {
            val results = CopyOnWriteArrayList<FeedItemData>()
            list?.let {
                list.forEach {
                    val feedData = FeedDataUtil.decodeToFeedData(it.mapFeedInfo)
                    // -1 marks a feed without a UI type
                    val type = feedData?.cellComm?.emFeedUiType ?: -1
                    if (FeedDataUtil.isValidFeedItem(type)) {
                        results.add(feedData)
                    }
                }
            }
            return results
        }

        /**
         * A signed byte, so only values 1..127 mean more pages. Zero and negative values mean
         * none.
         */
        fun parseHasMore(cHasMore: Byte) = cHasMore > 0
    }

    val TAG = "FeedBaseItemAdapter"
    private val mContext: Context = context
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * Starts paused until resume() is called.
     */
    private var mIsPaused = true
    var viewHolderListener: ViewHolderListener<FeedItemHolder>? = null
    var onLoadMoreListener:(() -> Unit)? = null
    var adapterItemOperator: AdapterItemOperator? = null
    var isHotPage: Boolean = false
    var showFlowButton = true
    /**
     * One map is shared by every holder through bindData, so a change made while binding one item
     * is seen by all the others.
     */
    private val relationMap = ConcurrentHashMap<Long, Long>()

    init {
        setHasStableIds(true)
    }

    //绑定ItemView数据
    override fun onBindView(model: FeedItemData, holder: BaseItemHolder, position: Int) {
        LogUtil.i(TAG, "onBindView position $position")
        // The operator is set again on every bind, because a recycled holder may have been bound
        // under an older operator.
        holder.setAdapterItemOperator(adapterItemOperator)
        holder.bindData(model, relationMap, position, isHotPage)
    }

    override fun getItemViewType(position: Int): Int {
        return FeedHolderType.INSTANCE.getFeedHolderType(getItemData(position) as FeedItemData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder {
        LogUtil.i(TAG, "onCreateViewHolder viewType $viewType")
        return when (viewType) {
            0 -> {
                FeedItemHolder(this.mInflater, parent,
                        R.layout.layout_homepage_feed_item).apply {
                    this.mFromPage = fromPage()
                    this.mShowTopicInfo = this@FeedBaseItemAdapter.showFlowButton
                }
            }
            1 -> {
                RcmdUserItemHolder(mContext, this.mInflater, parent,
                        R.layout.layout_homepage_feed_rcmd_item).apply {
                    this.setMFromPage(fromPage())
                }
            }
            2 -> {
                OperationHolder(this.mInflater, parent,
                        R.layout.layout_homepage_operation_item).apply {
                    this.formPage = fromPage()
                }
            }
            3 -> {
                FeedLongPhotoHolder(this.mInflater, parent,
                        R.layout.layout_homepage_feed_long_pic_item).apply {
                    this.mFromPage = fromPage()
                    this.mShowTopicInfo = this@FeedBaseItemAdapter.showFlowButton
                }
            }

            else -> {
                FeedItemHolder(this.mInflater, parent,
                        R.layout.layout_homepage_feed_item).apply {
                    this.mFromPage = fromPage()
                    this.mShowTopicInfo = this@FeedBaseItemAdapter.showFlowButton
                }
            }
        }
    }

    protected open fun fromPage(): String {
        // Subclasses may override this; the default page name depends only on isHotPage.
        return if (isHotPage) {
            "hot_page"
        } else {
            "follow_page"
        }
    }

    override fun onViewAttachedToWindow(holder: BaseItemHolder) {
        super.onViewAttachedToWindow(holder)
        LogUtil.i(TAG, "onViewAttachedToWindow ")
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: BaseItemHolder) {
        super.onViewDetachedFromWindow(holder)
        LogUtil.i(TAG, "onViewDetachedFromWindow ")
        holder.onDetached()
        // Playback is released on detach, so a feed scrolled off screen stops playing before its
        // holder is recycled.
        if (holder is FeedItemHolder) {
            holder.releasePlay()
        }
    }

    override fun onViewRecycled(holder: BaseItemHolder) {
        super.onViewRecycled(holder)
        LogUtil.i(TAG, "onViewRecycled ")
        // Also released on recycle, covering holders recycled without a detach pass.
        if (holder is FeedItemHolder) {
            holder.releasePlay()
        }
    }

    open fun updateUgcDel(shareId: String) {
        // An empty share id returns early, so it never matches feeds whose share id is also empty.
        if (EmojiTextUtil.isNullOrEmpty(shareId)) {
            return
        }
        LogUtil.i(TAG, " updateUgcDel in shareId : $shareId")
        // Only the first feed with this share id is removed.
        val feedItemData = mData.find { it.cellUgcInfo?.stUgcInfo?.strShareId == shareId }
        feedItemData?.let {
            removeItem(it)
        }
    }

    fun updateCommentCount(shareId: String, commentCount: Long) {
        // Only the holder currently shown at that position is updated. If no holder is found,
        // nothing changes.
        val feedItemData = mData.find { it.cellUgcInfo?.stUgcInfo?.strShareId == shareId }
        feedItemData?.let {
            val position = findItemPosition(it)
            val viewHolder = viewHolderListener?.findViewByPosition(position)
            viewHolder?.commentCountChange(commentCount)
        }
    }

    fun updateShareCount(shareId: String) {
        val feedItemData = mData.find {
            it.cellUgcInfo?.stUgcInfo?.strShareId == shareId
        }
        feedItemData?.let {
            val position = findItemPosition(it)
            val viewHolder = viewHolderListener?.findViewByPosition(position)
            // Each call adds exactly one share to the visible holder.
            viewHolder?.shareCountAdd(1L)
        }
    }

    fun pause() {
        mIsPaused = true
    }

    fun resume() {
        mIsPaused = false
    }

    /**
     * The id is the position, so with stable ids on, an item's id changes whenever an item before
     * it is inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
