/*
 * Builds the message page's rows in one flat list: updateCommentInfo sets the last read time and
 * may put the unread-comment row at index 0, then appendMessages adds each page, sorting messages
 * into time groups against that time and adding a header wherever the group changes. The read and
 * delete calls edit rows in place and report the touched indices through changed and removed
 * callbacks, so the adapter learns exactly which rows moved.
 */
package com.tencent.intoo.module.message

import soldafen.MsgClient
import soldafen.MsgNewCommentInfo

/**
 * The rows of the message page: the unread-comment row on top when there are new comments, then the
 * messages under a header for each time group (1 newer than the last read time, 2 older). It keeps
 * the ids of the comment messages read here, which the comment list is opened with.
 */
class MessageList {
    val data = ArrayList<IMessageEntity>()
    /**
     * A linked set keeps the order of first reads and ignores a second read of the same id.
     */
    private val readIds = LinkedHashSet<String>()
    /**
     * Starts at 0, so until a time is set, every message with a positive timestamp falls in group
     * 1.
     */
    private var lastUpdateTimestamp = 0L

    val size: Int
        get() = data.size

    val clientList: List<MsgClient?>
        get() = data.filterIsInstance<MsgClientEntity>().map { it.msgClient }

    val readCommentIds: ArrayList<String>
        get() = ArrayList(readIds)

    fun isEmpty() = data.isEmpty()

    fun getItem(index: Int): IMessageEntity? = data.getOrNull(index)

    fun clear() {
        data.clear()
        readIds.clear()
    }

    /**
     * Puts the unread-comment row on top when the info counts new comments; true when it did.
     */
    fun updateCommentInfo(info: MsgNewCommentInfo?, lastUpdateTimestamp: Long): Boolean {
        this.lastUpdateTimestamp = lastUpdateTimestamp
        if (info == null || info.iNewCommentCnt <= 0) {
            return false
        }
        data.add(0, MsgCommentUnReadEntity(info, lastUpdateTimestamp))
        return true
    }

    /**
     * A null timestamp keeps the one of the first page.
     */
    fun appendMessages(list: List<MsgClient>, lastUpdateTimestamp: Long?) {
        lastUpdateTimestamp?.let { this.lastUpdateTimestamp = it }
        list.forEach {
            // Example: with a last read time of 100, messages at 150, 120 and 90 give header 1,
            // 150, 120, header 2, 90.
            val group = if (it.uTimestamp > this.lastUpdateTimestamp) 1 else 2
            // Compares with the last message row only; on a list with no message row lastOrNull
            // gives null, which never equals a group, so the first message always gets a header.
            if ((data.lastOrNull { e -> e is MsgClientEntity } as? MsgClientEntity)?.group != group) {
                data.add(MessageTimeGroupEntity(group, IMessageEntity.TYPE_TIME_HEADER))
            }
            data.add(MsgClientEntity(group, it, this.lastUpdateTimestamp))
        }
    }

    /**
     * Matches by identity, so an equal but different MsgClient instance gives -1.
     */
    fun indexOfMsg(msg: MsgClient): Int = data.indexOfFirst { it is MsgClientEntity && it.msgClient === msg }

    fun findUnreadCommentIndex(): Int = data.indexOfFirst { it is MsgCommentUnReadEntity }

    /**
     * removed is called only for a valid index, with the index that was dropped.
     */
    fun removeAt(index: Int, removed: (Int) -> Unit) {
        if (index in data.indices) {
            data.removeAt(index)
            removed(index)
        }
    }

    /**
     * After a message's row is gone: an unread comment no longer counts in the unread-comment row,
     * and a time header left with no message goes too.
     */
    fun markDeleted(entity: MsgClientEntity?, changed: (Int) -> Unit, removed: (Int) -> Unit) {
        if (entity == null) {
            return
        }
        if (entity.isCommentType() && entity.isUnRead()) {
            countDownUnread(changed, removed)
        }
        // The header is searched for after the countdown, which may have removed the unread row
        // and shifted every index by one.
        val header = data.indexOfFirst { it is MessageTimeGroupEntity && it.groupType == entity.group }
        if (header != -1 && data.none { it is MsgClientEntity && it.group == entity.group }) {
            removeAt(header, removed)
        }
    }

    fun markRead(msg: MsgClient, changed: (Int) -> Unit, removed: (Int) -> Unit) {
        // A message not in the list gives index -1, which getOrNull turns into null, so nothing
        // changes.
        val entity = data.getOrNull(indexOfMsg(msg)) as? MsgClientEntity ?: return
        if (entity.markRead() && entity.isCommentType()) {
            entity.getId()?.let { readIds.add(it) }
            countDownUnread(changed, removed)
        }
    }

    /**
     * Drops the unread-comment row and marks every comment message read.
     */
    fun markAllCommentRead(changed: (Int) -> Unit) {
        // The unread row is dropped without a removed callback, and the indices passed to changed
        // are those after the drop.
        val unread = findUnreadCommentIndex()
        if (unread != -1) {
            data.removeAt(unread)
        }
        data.forEachIndexed { index, e ->
            if (e is MsgClientEntity && e.isCommentType() && e.markRead()) {
                e.getId()?.let { readIds.add(it) }
                changed(index)
            }
        }
    }

    private fun countDownUnread(changed: (Int) -> Unit, removed: (Int) -> Unit) {
        val index = findUnreadCommentIndex()
        val unread = data.getOrNull(index) as? MsgCommentUnReadEntity ?: return
        // Example: a count of 2 reports the row changed after the first read and removes it after
        // the second.
        unread.count--
        if (unread.count <= 0) {
            removeAt(index, removed)
        } else {
            changed(index)
        }
    }
}
