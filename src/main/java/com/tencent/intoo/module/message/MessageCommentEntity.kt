/*
 * Wraps one MsgClient for the comment list. Its id and type are read straight from the client, and
 * isNew can only go from true to false, through markAsRead.
 */
package com.tencent.intoo.module.message

import soldafen.MsgClient
import soldafen.MsgType

/**
 * One comment message of the comment messages page: a comment on the user's work or a reply to
 * the user's comment; new (with a red dot) when it came after the last update, until it is read.
 */
class MessageCommentEntity(val client: MsgClient, isNew: Boolean, val lastUpdateTimestamp: Long) : IMessageCommentEntity {
    var isNew = isNew
        private set

    val id: String?
        get() = client.strMsgShareID

    override fun getType(): Int = IMessageCommentEntity.TYPE_COMMENT

    fun getMsgClient(): MsgClient = client

    fun isComment(): Boolean = client.uMsgType.toInt() == MsgType._MsgTypeComment

    fun isReplyComment(): Boolean = client.uMsgType.toInt() == MsgType._MsgTypeReply

    /** True when it was new. */
    fun markAsRead(): Boolean {
        // Called twice, it returns true and then false, so a caller acts once for each message.
        val wasNew = isNew
        isNew = false
        return wasNew
    }
}
