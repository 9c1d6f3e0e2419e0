/*
 * Sends the home feed requests through ManagerBase.sendData: both feed lists share one request
 * built from the caller's passback and the current uid, differing only in command, and a follow
 * request goes out the same way. Callers pass the passback from the previous response to get the
 * next page.
 */
package com.tencent.intoo.module.feed.request

import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ManagerBase
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import belrino.FollowReq
import belrino.FollowRsp
import com.tencent.intoo.module.feed.data.FeedItemData
import ralvolia.GetFeedsReq
import ralvolia.GetFeedsRsp
import welrelor.ListPassback

/**
 * Feed pages of the home tabs: the follow feed and the recommend feed, paged by the server's
 * passback.
 */
class FeedPageRequest : ManagerBase() {

    init {
        // Sets ManagerBase's uid once, at construction.
        mUid = AppContextHolder.getUid()
    }

    fun requestFeeds(passback: ListPassback, callback: IBusinessCallback<GetFeedsRsp>) {
        sendData("yp.feed.get_follow_feed", feedsReq(passback), callback)
    }

    fun requestRecommendFeeds(passback: ListPassback, callback: IBusinessCallback<GetFeedsRsp>) {
        sendData("yp.feed.get_recommend", feedsReq(passback), callback)
    }

    /**
     * Follows the author of a feed.
     */
    fun request(item: FeedItemData, callback: IBusinessCallback<FollowRsp>) {
        val req = FollowReq()
        req.uUid = AppContextHolder.getLongUid()
        // An item without feeder info follows uid 0.
        req.vctFollowList = arrayListOf(item.feederInfo?.uiUid ?: 0L)
        sendData("yp.relation.follow", req, callback)
    }

    private fun feedsReq(passback: ListPassback): GetFeedsReq {
        val req = GetFeedsReq()
        req.uiUid = AppContextHolder.getLongUid()
        // Only the passback's data bytes are copied into the request.
        req.binFeedsPassback = passback.vctData
        return req
    }
}
