/*
 * Turns batches of MsgClient messages into one flat row list. Rows are split into two groups,
 * newer or older than a given update timestamp, and each group gets a header row before its first
 * comment. Read ids live in a set that clear() keeps, so comments added after a clear still come
 * back read.
 */
package com.tencent.intoo.module.message

import java.util.concurrent.CopyOnWriteArrayList
import soldafen.MsgClient

class MessageCommentList {
    private val entities = CopyOnWriteArrayList<IMessageCommentEntity>()
    /**
     * Keyed by group 1 or 2; an empty list for a group tells add() to emit that group's header
     * first.
     */
    private val commentGroupMap = linkedMapOf<Int, MutableList<IMessageCommentEntity>>()
    private val readCommentList = linkedSetOf<String>()

    fun add(list: List<MsgClient>?, lastUpdateTimestamp: Long): List<IMessageCommentEntity>? {
        if (null == list) {
            return null
        }

        val newEntities = arrayListOf<IMessageCommentEntity>()
        list.forEach {
            // 1: newer than the last update, 2: older
            val time = if (it.uTimestamp > lastUpdateTimestamp) {
                1
            } else {
                2
            }
            var group = commentGroupMap[time]
            if (group == null) {
                group = mutableListOf()
                commentGroupMap[time] = group
            }

            // With lastUpdateTimestamp 100 and timestamps 150 then 90, entities gains header 1,
            // comment, header 2, comment.
            if (group.isEmpty()) {
                entities.add(MessageTimeGroupEntity(time).apply { newEntities.add(this) })
            }

            val entity = MessageCommentEntity(it, time == 1, lastUpdateTimestamp)

            //已读检查
            if (entity.isNew && readCommentList.contains(entity.id)) {
                entity.markAsRead()
            }

            group.add(entity)
            entities.add(entity)
            newEntities.add(entity)
        }
        // Holds only the rows added by this call, headers included; an empty input gives an empty
        // list.
        return newEntities
    }

    fun markRead(ids: Array<String>?) {
        if (null != ids) {
            readCommentList.addAll(ids)
        }
    }

    /**
     * Returns true only when markAsRead reports a change and the entity has a non-null id to
     * remember.
     */
    fun markRead(entity: MessageCommentEntity): Boolean {
        if (entity.markAsRead()) {
            entity.id?.let {
                readCommentList.add(it)
                return true
            }
        }
        return false
    }

    fun clear() {
        entities.clear()
        commentGroupMap.clear()
    }
}
