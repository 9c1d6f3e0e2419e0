/*
 * Pairs a view callback interface with a presenter. Each result carries the refresh flag of its
 * request, so the view can tell a first page from a later one. A failure carries an optional code
 * and message.
 */
package com.tencent.intoo.module.message.mvp

import com.tencent.intoo.module.message.IMessageCommentEntity
import com.tencent.intoo.module.message.MessageCommentEntity

/**
 * The comment messages page: the view shows the pages the presenter gets; the presenter pages the
 * list (a refresh from the first page, a load from the stored passback) and keeps the read marks.
 */
interface MessageCommentListContract {
    interface View {
        fun onGetMessageCommentListSuccess(refresh: Boolean, list: List<IMessageCommentEntity>?, hasMore: Boolean)

        /**
         * Both code and message may be null.
         */
        fun onGetMessageCommentListFail(refresh: Boolean, code: Int?, message: String?)
    }

    interface Presenter {
        fun getMessageCommentList(refresh: Boolean, lastUpdateTimestamp: Long)

        /** True when the entity was unread, so its row changes. */
        fun markRead(entity: MessageCommentEntity): Boolean

        fun markRead(msgIds: Array<String>?)

        fun destroy()
    }
}
