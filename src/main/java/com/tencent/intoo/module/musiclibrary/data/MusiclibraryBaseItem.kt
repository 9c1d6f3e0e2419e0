/*
 * The base view holder for music library rows. ReportViewBinding inflates the layout, subclasses
 * do all the binding, and the binding's completion and gone events do nothing here.
 */
package com.tencent.intoo.module.musiclibrary.data

import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.intoo.component.report.ReportViewBinding
import java.util.regex.Pattern

/**
 * A row of a music library list, bound to one [MusiclibraryData].
 */
abstract class MusiclibraryBaseItem(inflater: LayoutInflater, parent: ViewGroup, @LayoutRes resId: Int) :
    ReportViewBinding(inflater, parent, resId) {

    abstract fun bindData(data: MusiclibraryData, pattern: Pattern?, position: Int, showAnimItem: Int)

    /**
     * Gives callers the inflated row view that the binding holds.
     */
    fun getItemRootView(): View = itemView

    override fun onItemComplete() {
    }

    override fun onItemGone() {
    }
}
