/*
 * Splits into the user actions the view forwards and the data calls MessageAdapter delegates:
 * count, view type, item lookup and holder creation all come from here, so the model owns both the
 * rows and their holders.
 */
package com.tencent.intoo.module.message.io

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.tencent.intoo.module.message.IMessageEntity

/**
 * What the message page's view asks of its model: the list's paging and deletes, and the rows the
 * adapter shows.
 */
interface IUIObserver {
    fun onMessageListLoadMore()

    fun onMessageListRefresh()

    fun onDeleteMessage(fakeIndex: Int, msgID: String)

    fun onClickEmptyView()

    fun getItemCount(): Int

    fun getItemAt(index: Int): IMessageEntity?

    fun getItemViewType(position: Int): Int

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
}
