package com.tencent.alrecyclerview

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Holder for a header view; it adds nothing to the base ViewHolder.
 */
class HeaderViewHolder(refreshHeader: View) : RecyclerView.ViewHolder(refreshHeader)
