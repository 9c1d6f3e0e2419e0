/*
 * Wraps one filter tile's inflated views and hands them out through getters, so the caller can
 * size the container, set the frame's selected state and style the title; only the cover image and
 * the title text are set here.
 */
package com.tencent.intoo.production.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tencent.intoo.module.main.R
import com.tencent.karaoke.ui.binding.ViewBinding

/** One filter of the production editor's filter list: its cover in a frame (selected or not) and its title. */
class FilterItemBinding(inflater: LayoutInflater, parent: ViewGroup?) : ViewBinding(inflater, parent, R.layout.prodtabs_filter_item) {

    private val mContainer: View = findViewById(R.id.prodtabs_filter_item_container)
    private val mCover: ImageView = findViewById(R.id.prodtabs_filter_item_cover)
    private val mFrame: ImageView = findViewById(R.id.prodtabs_filter_item_frame)
    private val mTitle: TextView = findViewById(R.id.prodtabs_filter_item_title)

    fun getRootView(): View = itemView

    /** The tile the adapter sizes (its parent is a RelativeLayout). */
    fun getContainer(): View = mContainer

    /** The frame over the cover, whose selected state marks the chosen filter. */
    fun getIcon(): ImageView = mFrame

    fun getTitleView(): TextView = mTitle

    /**
     * The resource goes on the cover, not on the frame that getIcon returns.
     */
    fun setIcon(resId: Int) {
        mCover.setImageResource(resId)
    }

    fun setTitle(title: String?) {
        // A null title shows as empty text.
        mTitle.text = title ?: ""
    }
}
