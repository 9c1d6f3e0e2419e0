/*
 * Base for message rows. update stores the bound entity, and the red dot, verified icon and share
 * id all read that stored entity, so subclasses call super.update first. A long press passes the
 * message and adapter position to the observer, and the follow hooks default to doing nothing.
 */
package com.tencent.intoo.module.message.ui

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.message.MsgClientEntity

/**
 * A message row: holds the bound message, hands a long press to the observer (which offers the
 * delete) and shows the unread dot and the verified mark.
 */
open class BaseMessageViewHolder(rootView: View, protected val iUiObserver: IMessageVHObserver) : RecyclerView.ViewHolder(rootView) {
    protected var mMsgClient: MsgClientEntity? = null

    val msgShareID: String?
        get() = mMsgClient?.getId()

    init {
        rootView.setOnLongClickListener {
            // The message is null before the first bind, and adapterPosition is
            // RecyclerView.NO_POSITION while the holder has no place in the adapter.
            iUiObserver.onMsgLongPressed(mMsgClient?.msgClient, adapterPosition)
            true
        }
    }

    open fun update(msgClient: MsgClientEntity) {
        mMsgClient = msgClient
    }

    protected fun updateRedDot(view: View?) {
        view?.visibility = if (mMsgClient?.isUnRead() == true) View.VISIBLE else View.GONE
    }

    protected fun updateVerifiedUserIcon(view: TextView) {
        // A resource id of 0 clears the end drawable, so a row reused for an unverified user loses
        // the icon.
        val icon = if (mMsgClient?.isVerifiedUser() == true) R.drawable.message_verified_icon else 0
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
    }

    /**
     * Rows with a follow button redraw it here.
     */
    open fun updateFollowState() {
    }

    /**
     * Returning false keeps this row out of MessageAdapter's follow refresh.
     */
    open fun attentFollowState(): Boolean {
        return false
    }
}
