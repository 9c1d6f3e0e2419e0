package com.tencent.intoo.module.main.manufacture.ui.gallery.bar

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper

import com.tencent.intoo.component.recyclerview.lis.OnItemMovementListener

/**
 * Lets selected items be dragged in any direction while turning swipe off, so dragging is the only
 * gesture.
 */
internal class TopicMovementListener : OnItemMovementListener {
    override fun onDragFlags(recyclerView: RecyclerView, targetViewHolder: RecyclerView.ViewHolder) = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN

    /**
     * Zero turns swipe-to-dismiss off entirely.
     */
    override fun onSwipeFlags(recyclerView: RecyclerView, targetViewHolder: RecyclerView.ViewHolder) = 0
}
