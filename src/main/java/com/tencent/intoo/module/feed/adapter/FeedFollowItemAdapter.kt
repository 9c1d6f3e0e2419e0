package com.tencent.intoo.module.feed.adapter

import android.content.Context
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.module.feed.data.FeedItemData
import com.tencent.intoo.module.feed.request.FeedPageRequest
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import ralvolia.GetFeedsRsp
import ralvolia.RecUser
import welrelor.ListPassback

open class FeedFollowItemAdapter(context: Context) : FeedBaseItemAdapter(context) {

    private val context: Context = context

    var rcmdFeedItem: FeedItemData? = null

    override fun requestPaging(passback: ListPassback?, callback: PassbackPaging.RequestCallback<ListPassback, FeedItemData>) {
        // A null passback marks the first page; the request then goes out with an empty
        // ListPassback.
        val firstPage = passback == null
        LogUtil.e("FeedFollowItemAdapter", " firstPage :$firstPage requestPaging: ${passback?.vctData} ")
        FeedPageRequest().requestFeeds(passback ?: ListPassback(),
                GetFeedCallback(callback, firstPage, WeakReference(this)))
        onLoadMoreListener?.invoke()
    }

    /**
     * Returns true only when the list held a single feed with UI type 1. That feed moves to
     * rcmdFeedItem and the list is emptied. Any other list resets rcmdFeedItem to null.
     */
    private fun filterFeedList(list: CopyOnWriteArrayList<FeedItemData>): Boolean {
        // 若是当前只有推荐的一条，则从列表中初始化好后，将其移到 rcmdFeedItem 域上
        if (list.size == 1 && list[0].cellComm?.emFeedUiType == 1) {
            this.rcmdFeedItem = list[0]
            list.clear()
            return true
        } else {
            rcmdFeedItem = null
        }
        return false
    }

    override fun updateUgcDel(shareId: String) {
        super.updateUgcDel(shareId)

        resetRcmdList()

    }

    private fun resetRcmdList(): Boolean {
        // After a deletion, if at most one item is left and it is the type-1 feed, the adapter is
        // cleared. That feed then lives only in rcmdFeedItem. This method always returns false.
        if (itemCount <= 1) {
            if (filterFeedList(mData)) {
                clear()
            }
        }
        return false
    }

    fun addPublishFeedItem(feedItemData: FeedItemData?): Int {
        var addCount = 0
        feedItemData?.let {
            // The held type-1 feed is inserted at 0 first, so the published item, inserted at 0
            // next, ends up above it. The result is 0 for null input, otherwise 1 or 2.
            if (rcmdFeedItem != null) {
                addItem(rcmdFeedItem!!, 0)
                addCount++
            }
            rcmdFeedItem = null
            addItem(it, 0)
            addCount++
        }
        LogUtil.i(TAG, "addPublishFeedItem  addCount ${addCount} strUgcId:${feedItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.strUgcId}")
        return addCount
    }

    // 用户关注其它用户后，刷新关注状态
    fun updateFollowInfo(followUid: Long, followFlag: Byte) {
        // Only users inside rcmdFeedItem are updated, not feeds in the list.
        val uiList: ArrayList<RecUser> = rcmdFeedItem?.recmUserInfo?.vctUsers ?: ArrayList()
        for (ui in uiList) {
            if (ui.uiUid == followUid) {
                ui.cRelationFlag = followFlag
            }
        }
    }

    fun updateLikeInfo(videoUid: String, isLike: Boolean, likeCount: Long) {
        mData.forEach { feedItemData ->
            if (feedItemData.cellUgcInfo?.stUgcInfo?.strShareId == videoUid) {
                feedItemData.cellUgcInfo?.bHasLike = isLike
                feedItemData.cellUgcInfo?.stCount?.uLike = likeCount
            }
        }
    }

    class GetFeedCallback(private val callback: PassbackPaging.RequestCallback<ListPassback, FeedItemData>,
                          val firstPage: Boolean,
                          val adapter: WeakReference<FeedFollowItemAdapter>) : IBusinessCallback<GetFeedsRsp> {
        override fun onSuccess(data: GetFeedsRsp?, vararg extra: Any?) {
            adapter.get()?.let {
                data?.let {
                    val feedRecord = FeedBaseItemAdapter.parseFeedInfo(data.vctFeeds)
                    // Filtering runs only on the first page, so a later page with one type-1 feed
                    // stays in the list.
                    if (firstPage) {
                        adapter.get()?.filterFeedList(feedRecord)
                    }
                    val passback = ListPassback()
                    passback.vctData = data.binFeedsPassback
                    callback.onSuccess(passback, FeedBaseItemAdapter.parseHasMore(data.cHasMore), feedRecord)
                }
            }
        }

        override fun onError(errorMsg: String?, vararg extra: Any?) {
            LogUtil.e("FeedItemAdapter", " onError: " + errorMsg)
            callback.onError(errorMsg)
        }
    }

}
