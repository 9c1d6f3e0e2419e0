package com.tencent.intoo.module.main.manufacture.ui.gallery.bar

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper

import com.tencent.intoo.component.recyclerview.lis.OnItemStateChangedListener
import com.tencent.intoo.module.main.manufacture.adapter.gallery.SelectedCoverAdapter
import com.tencent.intoo.module.main.manufacture.data.scale

/**
 * Enlarges a cover while it is dragged and shrinks it back when it is released. One shared
 * instance is enough because it keeps no state.
 */
internal class SelectedScaleListener : OnItemStateChangedListener {

    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        // Other holder types are left unscaled.
        if (holder is SelectedCoverAdapter.CoverViewHolder) {
            val nowIsIdle = (actionState == ItemTouchHelper.ACTION_STATE_IDLE)
            val scale = if (nowIsIdle)
                // 0.8333333 is about 1 / 1.2, so releasing undoes the 1.2 enlargement used while
                // dragging.
                0.8333333f
            else
                1.2f
            holder.scale(scale)
        }
    }

    companion object {
        val Inst = SelectedScaleListener()
    }
}
