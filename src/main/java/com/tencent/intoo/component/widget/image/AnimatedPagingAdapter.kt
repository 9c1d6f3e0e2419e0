/*
 * Owns one AnimatedStateHelper and ties its life to the RecyclerView: attaching binds the helper
 * to this adapter and the list and starts it with true, while detaching stops it and then clears
 * its tracks.
 */
package com.tencent.intoo.component.widget.image

import android.support.v7.widget.RecyclerView
import com.tencent.intoo.component.recyclerview.PagingAdapter

/**
 * A paging adapter whose holders may have animated covers ([AnimatedViewHolder]): once the adapter
 * is set on a list, an [AnimatedStateHelper] starts and stops them as they show.
 */
abstract class AnimatedPagingAdapter<PassbackType, DataType, ViewHolder : RecyclerView.ViewHolder> :
    PagingAdapter<PassbackType, DataType, ViewHolder>() {

    private val animatedStateHelper = AnimatedStateHelper()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        animatedStateHelper.bindRecyclerView(this, recyclerView)
        animatedStateHelper.start(true)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        animatedStateHelper.stop()
        animatedStateHelper.clearTrack()
    }
}
