/*
 * Binds LyricEffectItemInfo rows into lyric_item_layout views. setData swaps the whole list and
 * rebinds everything, while notifyItemDataChanged lets a caller refresh one row's selected,
 * download and progress marks without reloading its cover. The RecyclerView is passed in so the
 * adapter can find the holder already on screen. Clicks are routed through one listener with the
 * row's current position.
 */
package com.tencent.intoo.template.lyric

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tencent.intoo.compoent_wrap.DownloadState
import com.tencent.intoo.compoent_wrap.LyricEffectItemInfo
import com.tencent.intoo.module.main.R

/**
 * The lyric panel's list: each lyric motion's cover (or its bundled icon), its name, whether its
 * package is here (a download mark, or the progress while it downloads) and whether it is in use.
 */
class LyricAdapter(private val recyclerView: RecyclerView) : RecyclerView.Adapter<LyricAdapter.LyricHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int, lyric: LyricEffectItemInfo)
    }

    /**
     * Held by reference: setData does not copy, so later changes to the caller's list show up only
     * after a notify call.
     */
    private var dataList: List<LyricEffectItemInfo> = emptyList()
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    fun setData(data: List<LyricEffectItemInfo>) {
        dataList = data
        notifyDataSetChanged()
    }

    /** A row on screen is refreshed in place (no rebind flicker while it downloads); others are rebound. */
    fun notifyItemDataChanged(position: Int) {
        // A position outside the list, including -1, is ignored.
        if (position !in dataList.indices) {
            return
        }
        // Returns null when the row is not laid out, so only visible rows take the in-place path.
        val holder = recyclerView.findViewHolderForAdapterPosition(position) as? LyricHolder
        if (holder != null) {
            holder.updateState(dataList[position])
        } else {
            // Falls back to a normal rebind so an off-screen row is correct when it scrolls in.
            notifyItemChanged(position)
        }
    }

    override fun getItemCount() = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LyricHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.lyric_item_layout, parent, false)
        return LyricHolder(view)
    }

    override fun onBindViewHolder(holder: LyricHolder, position: Int) {
        val info = dataList[position]
        holder.nameView.text = info.name
        // A bundled icon resource wins over a cover URL; a pending Glide load is cleared first so
        // it cannot replace the icon on a recycled row.
        if (info.imag != 0) {
            Glide.with(holder.coverView).clear(holder.coverView)
            holder.coverView.setImageResource(info.imag)
        } else if (!info.cover.isNullOrEmpty()) {
            Glide.with(holder.coverView).load(info.cover).into(holder.coverView)
        } else {
            // With neither icon nor cover, clearing stops a recycled row from showing the previous
            // item's image.
            Glide.with(holder.coverView).clear(holder.coverView)
        }
        holder.updateState(info)
        holder.itemView.setOnClickListener {
            // The position is read at click time, since rows may have moved since binding;
            // NO_POSITION fails the range check below.
            val pos = holder.adapterPosition
            if (pos in dataList.indices) {
                listener?.onItemClick(pos, dataList[pos])
            }
        }
    }

    class LyricHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverView: ImageView = view.findViewById(R.id.lyric_item_cover)
        val nameView: TextView = view.findViewById(R.id.lyric_item_name)
        private val selectedView: View = view.findViewById(R.id.lyric_item_selected)
        private val downloadView: View = view.findViewById(R.id.lyric_item_download)
        private val progressView: TextView = view.findViewById(R.id.lyric_item_progress)

        /**
         * Uses INVISIBLE rather than GONE, so the marks keep their space and the row's layout does
         * not shift as state changes.
         */
        fun updateState(info: LyricEffectItemInfo) {
            selectedView.visibility = if (info.isSelected) View.VISIBLE else View.INVISIBLE
            downloadView.visibility = if (info.downloadState == DownloadState.UnDownload) View.VISIBLE else View.INVISIBLE
            if (info.downloadState == DownloadState.Downloading) {
                progressView.visibility = View.VISIBLE
                // A progress of 42 shows as "42%".
                progressView.text = "${info.progress}%"
            } else {
                progressView.visibility = View.INVISIBLE
            }
        }
    }
}
