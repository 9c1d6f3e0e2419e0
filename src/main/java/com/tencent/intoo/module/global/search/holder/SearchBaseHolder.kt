/*
 * Generic base for search result rows, parameterised by the bound item type.
 */
package com.tencent.intoo.module.global.search.holder

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A search result row: its layout inflated into the list, bound to one item.
 */
abstract class SearchBaseHolder<T>(inflater: LayoutInflater, parent: ViewGroup, layoutId: Int)
    : RecyclerView.ViewHolder(inflater.inflate(layoutId, parent, false)) {

    fun <V : View> findViewById(id: Int): V = itemView.findViewById(id)

    abstract fun bindData(data: T)

    /**
     * Subclasses report an impression here; isBackToFront flags one raised when the page comes
     * back to the front.
     */
    abstract fun onItemImpression(isBackToFront: Boolean)
}
