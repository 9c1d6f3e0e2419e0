/*
 * Base for feed list rows; the layout is inflated against the parent without being attached,
 * leaving attachment to RecyclerView.
 */
package com.tencent.intoo.module.feed.holder

import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.intoo.component.report.ListReportEvent
import com.tencent.intoo.module.feed.data.FeedItemData

/**
 * A feed list item: inflates its layout, is bound to one feed at a time and reports its exposure;
 * the adapter hands it the page's operator before each bind.
 */
abstract class BaseItemHolder(inflater: LayoutInflater, parent: ViewGroup, @LayoutRes layoutResId: Int) :
        RecyclerView.ViewHolder(inflater.inflate(layoutResId, parent, false)), ListReportEvent {

    @JvmField
    protected var itemOperator: AdapterItemOperator? = null

    fun setAdapterItemOperator(operator: AdapterItemOperator?) {
        itemOperator = operator
    }

    fun getItemOperator(): AdapterItemOperator? = itemOperator

    /**
     * Lets subclasses write findViewById<TextView>(id) without a cast.
     */
    fun <T : View> findViewById(id: Int): T = itemView.findViewById(id)

    abstract fun bindData(data: FeedItemData, relationShipMap: Map<Long, Long>, position: Int, showFollowBtn: Boolean)

    /**
     * Empty hooks for subclasses to override.
     */
    open fun onAttached() {
    }

    open fun onDetached() {
    }
}
