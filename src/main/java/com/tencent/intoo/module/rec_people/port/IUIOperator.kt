/*
 * View side of the port pair, called by the model. onListLoaded, onListError and onListComplete
 * decide whether scrolling to the end may ask for another page.
 */
package com.tencent.intoo.module.rec_people.port

import ralvolia.RecUser

/**
 * The recommended-people page's view as its model drives it (RecPeopleView).
 */
interface IUIOperator {
    fun showLoadingView()
    fun showEmptyView()
    fun showListView()
    fun showDeleteItemDialog(adapterPosition: Int, data: RecUser?)
    /** count users were put in from start; start 0 means the list was replaced. */
    fun onListUpdated(start: Int, count: Int)
    fun onListError()
    /** More pages may follow. */
    fun onListLoaded()
    /** This was the last page. */
    fun onListComplete()
    fun onListItemChanged(data: RecUser, relationFlag: Byte)
}
