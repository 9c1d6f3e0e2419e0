/*
 * The base of every comment row. Its constructor inflates the layout into the parent without
 * attaching it, as RecyclerView requires. bindData only records the row's data, so subclasses must
 * call super for getItemData to return the bound item. The operator is set separately and read
 * back by subclasses when a tap happens.
 */
package com.tencent.intoo.component.combination.comment.ui.holder

import android.support.annotation.IdRes
import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.intoo.component.combination.comment.business.item.CommentItemData

/**
 * A comment list row: it inflates its layout, keeps the row's data and passes expand and reply
 * taps to the adapter's operator.
 */
abstract class BaseItemHolder(inflater: LayoutInflater, parent: ViewGroup, @LayoutRes layoutResId: Int)
    : RecyclerView.ViewHolder(inflater.inflate(layoutResId, parent, false)) {

    private var itemData: CommentItemData? = null
    private var itemOperator: AdapterItemOperator? = null

    /**
     * The result type comes from the caller's declared type, so a mismatched cast fails only at
     * run time.
     */
    fun <T : View> findViewById(@IdRes id: Int): T = itemView.findViewById(id)

    /**
     * Subclasses also receive relationShipMap and position; this base stores only the data,
     * replacing the item from the holder's previous bind.
     */
    open fun bindData(data: CommentItemData, relationShipMap: Map<Long, Long>, position: Int) {
        itemData = data
    }

    fun getItemData(): CommentItemData? = itemData

    /**
     * Until this is called getItemOperator returns null, and subclasses' ?. calls turn taps into
     * no-ops.
     */
    fun setItemOperator(operator: AdapterItemOperator) {
        itemOperator = operator
    }

    fun getItemOperator(): AdapterItemOperator? = itemOperator
}
