/*
 * Wraps one MsgClient message with the time the list data was last refreshed, mapping its raw type
 * code to a display type and tracking unread state. A message counts as new and unread when its
 * timestamp is later than lastUpdateTimestamp. markRead sets a local flag once, so unread state
 * only changes through that call.
 */
package com.tencent.intoo.module.message

import soldafen.MsgClient
import soldafen.MsgUserInfo

data class MsgClientEntity(val group: Int, val msgClient: MsgClient, /* 数据的最近更新时间 */
                           val lastUpdateTimestamp: Long) : IMessageEntity {
    /**
     * 表示未读数目，新消息初始为1
     */
    var unReadCount = if (isNew()) 1 else 0
    /**
     * Local read flag that isUnRead checks, which lets markRead hide a newer message without
     * changing either timestamp.
     */
    private var read = false

    override fun getType(): Int {
            // For example, raw 0x04 gives 0x04 when the extension has users and 0x03 otherwise;
            // raw 0x02 and 0x03 both give 0x05, and any unlisted code gives 0x07.
            return when (msgClient.uMsgType.toInt()) {
                0x01 -> if (isUniteMessage(msgClient)) 0x02 else 0x01
                0x02, 0x03 -> 0x05                                      // 评论消息
                0x04 -> if (isUniteMessage(msgClient)) 0x04 else 0x03
                0x06 -> 0x06
                0x07 -> 0x08
                else -> 0x07
            }
        }

    fun getId(): String? = msgClient.strMsgShareID

    fun getUserAvatarUrl(): String? = msgClient.stOpUser?.strPortraitURL

    fun getUserNickName(): String? = msgClient.stOpUser?.strNick

    fun getTimestamp(): Long = msgClient.uTimestamp

    fun getImageUrl(): String? = msgClient.strImgURL

    fun getTitle(): String? = msgClient.strTitle

    fun getContent(): String? = msgClient.strContent

    fun getLinkUrl(): String? = msgClient.strLinkURL

    fun getActionLinkUrl(): String? = msgClient.stExtInfo?.stSysMsgExt?.strButtonURL

    /**
     * 判断用户是否是用户认证用户
     *
     * @return true：认证用户；false：非认证用户
     */
    fun isVerifiedUser(): Boolean {
        // Tests the lowest bit of the mask; a null user or mask gives null, which is not 1L, so
        // the result is false.
        return msgClient.stOpUser?.lUserMask?.and(1L) == 1L
    }

    /**
     * 评论消息标记
     */
    fun isCommentType(): Boolean = type == 0x05

    private fun isUniteMessage(msgClient: MsgClient?): Boolean {
        // A null message or extension counts as an empty user list.
        val vctUsers = msgClient?.stExtInfo?.vctUsers ?: ArrayList<MsgUserInfo>()
        return vctUsers.isNotEmpty()
    }

    fun isNew(): Boolean {
        return msgClient.uTimestamp > lastUpdateTimestamp
    }

    fun isUnRead(): Boolean {
        return !read && msgClient.uTimestamp > lastUpdateTimestamp
    }

    /**
     * Returns the state before marking, so a second call returns false.
     */
    fun markRead(): Boolean {
        val isUnRead = isUnRead()
        read = true
        return isUnRead
    }
}
