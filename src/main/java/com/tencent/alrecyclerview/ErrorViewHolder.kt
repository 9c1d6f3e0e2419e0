/*
 * Holds the footer view in the list; setOnClickListener sets the listener on the whole footer,
 * replacing any listener set before.
 */
package com.tencent.alrecyclerview

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Holder for the footer; a click on it asks for a retry while it shows the error view.
 */
class ErrorViewHolder(footer: View) : RecyclerView.ViewHolder(footer) {
    fun setOnClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }
}
