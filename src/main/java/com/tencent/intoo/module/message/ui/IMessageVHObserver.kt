/*
 * Every callback a message row can raise, each taking the tapped message, possibly null when
 * nothing is bound yet, or the bound entity. The page's model implements it and turns taps into
 * navigation or deletion.
 */
package com.tencent.intoo.module.message.ui

import com.tencent.intoo.module.message.MsgClientEntity
import com.tencent.intoo.module.message.MsgCommentUnReadEntity
import soldafen.MsgClient

/**
 * The taps the message rows hand to the page's model.
 */
interface IMessageVHObserver {
    fun onLikePortraitRegionClick(client: MsgClient?)

    fun onLikeCommonRegionClick(client: MsgClient?)

    fun onCommentPortraitRegionClick(client: MsgClient?)

    fun onCommentCommonRegionClick(client: MsgClient?)

    fun onFollowCommonRegionClick(client: MsgClient?)

    fun onUnitLikeCommonRegionClick(client: MsgClient?)

    fun onUniteFollowCommonRegionClick(client: MsgClient?)

    fun onMayKnowCommonRegionClick(client: MsgClient?)

    fun onCommentUnReadClick(entity: MsgCommentUnReadEntity)

    fun onSystemMessageActionClick(entity: MsgClientEntity)

    fun onSystemMessageClick(entity: MsgClientEntity)

    /**
     * index is the holder's adapter position when the press happened.
     */
    fun onMsgLongPressed(msg: MsgClient?, index: Int)
}
