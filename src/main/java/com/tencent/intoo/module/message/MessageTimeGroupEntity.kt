/*
 * Carries a time group number and a row type; the type defaults to the comment page's header,
 * while MessageList passes TYPE_TIME_HEADER.
 */
package com.tencent.intoo.module.message

/**
 * The header over a time group: 1 messages newer than the last read time, 2 older ones. Its type
 * is the comment messages page's header, or the one the notification centre gives it.
 */
class MessageTimeGroupEntity(val groupType: Int, private val itemType: Int = IMessageCommentEntity.TYPE_COMMENT_HEADER) : IMessageEntity, IMessageCommentEntity {
    override fun getType(): Int = itemType
}
