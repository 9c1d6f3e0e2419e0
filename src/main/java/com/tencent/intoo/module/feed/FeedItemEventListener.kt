/*
 * Feed pages call up through this; fromPage says which page raised the event, and a comment click
 * may come with a null feed item or comment.
 */
package com.tencent.intoo.module.feed

import com.tencent.intoo.module.feed.data.FeedItemData
import soldafen.CommentBasic

/**
 * What a feed page hands up to the home fragment: the shared mute state, closed user
 * recommendations and comment clicks.
 */
interface FeedItemEventListener {
    fun updateMuteState(shouldOpen: Boolean)

    fun getMuteState(): Boolean

    fun onUserRcmdClose(fromPage: String)

    fun onCommentBtnClick(feedItem: FeedItemData?, fromPage: String, commentBasic: CommentBasic?)
}
