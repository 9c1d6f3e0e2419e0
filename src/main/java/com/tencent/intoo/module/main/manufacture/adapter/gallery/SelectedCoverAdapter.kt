package com.tencent.intoo.module.main.manufacture.adapter.gallery

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * The gallery's strip of picked covers. Only its holder is here: the gallery bars that fill the
 * strip still wait in src/pending.
 */
class SelectedCoverAdapter {
    class CoverViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val holder: CoverViewHolder get() = this
    }
}
