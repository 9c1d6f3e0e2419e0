/*
 * Callbacks a feed item holder makes into the page that hosts the list; holders get it through
 * BaseItemHolder.setAdapterItemOperator.
 */
package com.tencent.intoo.module.feed.holder

import com.tencent.intoo.module.feed.data.FeedItemData
import soldafen.CommentBasic

/**
 * What a feed item holder asks of its page.
 */
interface AdapterItemOperator {
    fun isPageShow(): Boolean

    fun onItemMoreClick(data: FeedItemData?)

    fun onCommentBtnClick(data: FeedItemData?, commentBasic: CommentBasic?)

    fun updateMuteState(isMute: Boolean)

    fun getMuteState(): Boolean

    fun onItemRemove(position: Int)

    fun onUserRcmdClose()

    fun getNextPreloadShareIdList(strShareId: String): List<String>?
}
