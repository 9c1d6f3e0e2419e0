/*
 * A base for view wrappers built from a layout id. Inflating with attachToRoot false lets the
 * parent supply layout params without adding the view to it, which RecyclerView requires for item
 * views.
 */
package com.tencent.karaoke.ui.binding

import android.support.annotation.LayoutRes
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Holds a view inflated from [layoutId] (not attached to [parent]); subclasses look their views up
 * in [itemView]. It is a list's view holder too (the filter lists bind their items through it).
 */
open class ViewBinding(inflater: LayoutInflater, parent: ViewGroup?, @LayoutRes layoutId: Int) :
        RecyclerView.ViewHolder(inflater.inflate(layoutId, parent, false)) {

    val root: View
        get() = itemView

    fun <T : View> findViewById(id: Int): T = itemView.findViewById(id)
}
