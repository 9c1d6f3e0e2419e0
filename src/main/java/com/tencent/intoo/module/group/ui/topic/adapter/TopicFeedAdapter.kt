package com.tencent.intoo.module.group.ui.topic.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.module.feed.adapter.FeedBaseItemAdapter
import com.tencent.intoo.module.feed.data.FeedItemData
import com.tencent.intoo.module.group.a.TopicBusiness
import com.tencent.intoo.module.group.ui.topic.TopicUtils
import torrelin.GetFeedsRsp
import welrelor.ListPassback

class TopicFeedAdapter(context: Context, topicId: Long, sortType: Int) :
    FeedBaseItemAdapter(context) {
    private var sortType = 2
    private var topicId: Long = 0
    private var mHandler: Handler? = null
    // Held by the adapter: the business keeps the request's callback, which the request holds only weakly.
    private val business = TopicBusiness()

    override fun requestPaging(passback: ListPassback?, callback: PassbackPaging.RequestCallback<ListPassback, FeedItemData>?) {
        business.getTopicFeeds(
            sortType,
            passback?.vctData,
            topicId,
            object : IBusinessCallback<GetFeedsRsp> {
                override fun onSuccess(getFeedsRsp: GetFeedsRsp?, vararg objects: Any?) {
                    // The business callback may arrive off the main thread, so the result is
                    // posted to the main looper before touching the paging callback.
                    mHandler?.post {
                        LogUtil.i(
                            TAG,
                            "Topic Feed adapter fetch success"
                        )
                        //分页请求开发者自己处理返回结果
                        if (callback != null) {
                            // The server's opaque passback bytes are wrapped for the next page; a
                            // null response leaves vctData null and bHasMore false, which ends
                            // paging.
                            val nextPassback = ListPassback()
                            nextPassback.vctData = getFeedsRsp?.vctPassback
                            callback.onSuccess(
                                nextPassback,
                                getFeedsRsp?.bHasMore ?: false,
                                parseFeedInfo(getFeedsRsp?.vctFeeds, passback == null)
                            )
                        }
                    }
                }

                override fun onError(s: String?, vararg objects: Any?) {
                    // Like success, errors are posted to the main looper before reaching the
                    // paging callback.
                    mHandler?.post {
                        LogUtil.i(TAG, "Topic Feed adapter fetch error $s")
                        callback?.onError(s)
                    }
                }
            })

        // Fires as soon as the request is sent, not when its result arrives.
        onLoadMoreListener?.invoke()
    }

    /**
     * Sets the relation flag on every feed whose author matches, plus the first comment of each
     * feed when that commenter matches; the count logs feed authors only.
     */
    fun updateFollowInfo(followUid: Long, followFlag: Byte) {
        var count = 0
        for (feedItem in mData) {
            if (feedItem.feederInfo?.uiUid == followUid) {
                feedItem.feederInfo?.cRelationFlag = followFlag
                count++
            }
            val firstComment = feedItem.cellUgcInfo?.vctComment?.getOrNull(0)
            if (firstComment?.stBasic != null && firstComment.stBasic?.uUid == followUid
            ) {
                firstComment.cRelationFlag = followFlag
            }
        }
        LogUtil.i(TAG, " updateFollowInfo count:$count")
    }

    /**
     * Matches by share id, so every feed carrying that video is updated.
     */
    fun updateLikeInfo(videoUid: String, isLike: Boolean, likeCount: Long) {
        mData.forEach { feed ->
            if (feed.cellUgcInfo?.stUgcInfo?.strShareId != null &&
                feed.cellUgcInfo?.stUgcInfo?.strShareId == videoUid
            ) {
                feed.cellUgcInfo?.bHasLike = isLike
                feed.cellUgcInfo?.stCount?.uLike = likeCount
            }
        }
    }

    /**
     * Redraws the feed that carries this share id (after a share, a deletion or a visibility
     * change elsewhere); nothing happens when no feed carries it.
     */
    fun updateItem(shareId: String?) {
        mData.find { it.cellUgcInfo?.stUgcInfo?.strShareId == shareId }?.let { updateItemChange(it) }
    }

    fun updatePurview(shareId: String?) {
        updateItem(shareId)
    }

    override fun fromPage(): String {
        return TopicUtils.getReportFromPage(sortType)
    }

    init {
        this.topicId = topicId
        showFlowButton = false
        isHotPage = true
        mHandler = Handler(Looper.getMainLooper())
        // Zero or negative sort types fall back to 2, the same default as the field.
        this.sortType = if (sortType > 0) sortType else 2
    }
}
