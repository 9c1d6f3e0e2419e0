/*
 * Loads each page of recommend feeds through FeedPageRequest, passing the server's passback bytes
 * forward to get the next page. The update methods change feed data the adapter holds, in place,
 * after a follow or a like.
 */
package com.tencent.intoo.module.feed.adapter

import android.content.Context
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.module.feed.data.FeedItemData
import com.tencent.intoo.module.feed.request.FeedPageRequest
import ralvolia.GetFeedsRsp
import welrelor.ListPassback

/**
 * The recommend feed: pages come from the server's recommend list.
 */
open class FeedItemAdapter(context: Context) : FeedBaseItemAdapter(context) {

    override fun requestPaging(passback: ListPassback?, callback: PassbackPaging.RequestCallback<ListPassback, FeedItemData>) {
        // A null passback marks the first page, which is requested with an empty passback.
        val firstPage = passback == null
        FeedPageRequest().requestRecommendFeeds(passback ?: ListPassback(), object : IBusinessCallback<GetFeedsRsp> {
            override fun onSuccess(data: GetFeedsRsp?, vararg extra: Any?) {
                // A null response gives an empty next passback, a has-more flag from 0 and a null
                // feed list to parse.
                val next = ListPassback()
                next.vctData = data?.binFeedsPassback
                callback.onSuccess(next, parseHasMore(data?.cHasMore ?: 0), parseFeedInfo(data?.vctFeeds, firstPage))
            }

            override fun onError(errorMsg: String?, vararg extra: Any?) {
                LogUtil.e(TAG, " onError: $errorMsg")
                callback.onError(errorMsg)
            }
        })
        // Runs as soon as the request is sent, before any response, on every page including the
        // first.
        onLoadMoreListener?.invoke()
    }

    /**
     * After the user follows or unfollows someone, the feeds by that user show the new relation.
     */
    fun updateFollowInfo(followUid: Long, followFlag: Byte) {
        // Every held feed by that user is changed; only the data changes here, and no item is
        // rebound by this method.
        mData.forEach {
            if (it.feederInfo?.uiUid == followUid) {
                it.feederInfo?.cRelationFlag = followFlag
            }
        }
    }

    /**
     * Feeds are matched by share id, so every feed holding that video gets the new like state and
     * count.
     */
    fun updateLikeInfo(videoUid: String, isLike: Boolean, likeCount: Long) {
        mData.forEach {
            if (it.cellUgcInfo?.stUgcInfo?.strShareId == videoUid) {
                it.cellUgcInfo?.bHasLike = isLike
                it.cellUgcInfo?.stCount?.uLike = likeCount
            }
        }
    }
}
