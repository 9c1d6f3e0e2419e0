/*
 * A ViewHolder base that inflates its own item view and implements ListReportEvent, leaving the
 * three exposure calls to subclasses.
 */
package com.tencent.intoo.component.report

import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A list item inflated from [layoutId] (not attached to [parent]) that reports its own exposure.
 */
abstract class ReportViewBinding(inflater: LayoutInflater?, parent: ViewGroup?, @LayoutRes layoutId: Int) :
    RecyclerView.ViewHolder((inflater ?: LayoutInflater.from(parent!!.context)).inflate(layoutId, parent, false)),
    ListReportEvent {

    /**
     * Without an inflater, the constructor builds one from parent, so parent must then be
     * non-null; this field builds its own from the item view's context.
     */
    protected val mInflater: LayoutInflater = inflater ?: LayoutInflater.from(itemView.context)

    val root: View
        get() = itemView

    fun <T : View> findViewById(id: Int): T = itemView.findViewById(id)
}
