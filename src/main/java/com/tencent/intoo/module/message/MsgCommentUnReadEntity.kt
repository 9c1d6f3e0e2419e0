/*
 * Holds the server's new-comment info with a mutable count, seeded from iNewCommentCnt, that
 * MessageList counts down as comments are read.
 */
package com.tencent.intoo.module.message

import soldafen.MsgNewCommentInfo

/**
 * The row over the message list that counts the comments newer than the last read time and opens
 * the comment messages.
 */
class MsgCommentUnReadEntity(val info: MsgNewCommentInfo, val lastUpdateTimestamp: Long) : IMessageEntity {
    var count = info.iNewCommentCnt

    override fun getType(): Int = IMessageEntity.TYPE_COMMENT_UN_READ
}
