/*
 * Model side of the page's port pair: RecPeopleView calls these for every adapter query and user
 * action, and the implementation answers through IUIOperator. The view relies on two results:
 * getItemPosition returning a negative value for an absent user, and removeItemAt reporting
 * whether it removed anything.
 */
package com.tencent.intoo.module.rec_people.port

import android.view.ViewGroup
import com.tencent.intoo.module.main.manufacture.ILifeCycleObserver
import com.tencent.intoo.module.rec_people.ui.RecPeopleViewHolder
import ralvolia.RecUser

/**
 * The recommended-people page's model as its view sees it: the page's lifecycle, the list's data
 * and the user's actions on it (RecPeopleModel).
 */
interface IUIObserver : ILifeCycleObserver {
    fun onLoadMore()
    fun onRefresh()
    fun onViewHolderItemClick(data: RecUser?)
    fun onViewHolderItemLongPressed(adapterPosition: Int, data: RecUser?)
    fun sendRemoveRecPeopleRequest(data: RecUser?)
    fun getItemCount(): Int
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecPeopleViewHolder
    fun getItemViewType(position: Int): Int
    fun getItemAt(position: Int): RecUser?
    fun getItemPosition(data: RecUser?): Int
    fun removeItemAt(position: Int, data: RecUser?): Boolean
    fun checkEmptyView()
}
