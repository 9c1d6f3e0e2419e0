package com.tencent.karaoke.ui.binding

import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Holds a view inflated from [layoutId] (not attached to [parent]); subclasses look their views up
 * in [itemView].
 */
open class ViewBinding(inflater: LayoutInflater, parent: ViewGroup?, @LayoutRes layoutId: Int) {
    val itemView: View = inflater.inflate(layoutId, parent, false)
}
