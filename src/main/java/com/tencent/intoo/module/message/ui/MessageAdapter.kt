/*
 * Delegates count, view types and holder creation to the model, and binds each holder by pairing
 * its class with the item's class. Message holders are remembered once bound, so a follow change
 * can be redrawn in place without rebinding the list.
 */
package com.tencent.intoo.module.message.ui

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.tencent.intoo.module.message.MessageTimeGroupEntity
import com.tencent.intoo.module.message.MsgClientEntity
import com.tencent.intoo.module.message.MsgCommentUnReadEntity
import com.tencent.intoo.module.message.io.IUIObserver

/**
 * The message rows, as the model gives them; the model makes the holders.
 */
class MessageAdapter(private val observer: IUIObserver) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holders stay here after being recycled, so a holder's current share id, not the one it was
     * first added with, decides whether it matches.
     */
    private val boundHolders = LinkedHashSet<BaseMessageViewHolder>()

    override fun getItemCount(): Int = observer.getItemCount()

    override fun getItemViewType(position: Int): Int = observer.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            observer.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = observer.getItemAt(position)
        // A holder and item of mismatched types bind nothing and keep their old content.
        when {
            holder is BaseMessageViewHolder && item is MsgClientEntity -> {
                holder.update(item)
                boundHolders.add(holder)
            }
            holder is MessageTimeGroupViewHolder && item is MessageTimeGroupEntity -> holder.update(item)
            holder is MessageCommentUnReadViewHolder && item is MsgCommentUnReadEntity -> holder.update(item)
        }
    }

    /**
     * Redraws the follow button of the rows bound to that message.
     */
    fun updateFollowStateUI(strMsgShareID: String) {
        // Example: a recycled holder now showing another message fails the id check and is
        // skipped.
        boundHolders.filter { it.attentFollowState() && it.msgShareID == strMsgShareID }
                .forEach { it.updateFollowState() }
    }
}
