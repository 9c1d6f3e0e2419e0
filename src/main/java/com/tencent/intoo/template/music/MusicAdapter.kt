package com.tencent.intoo.template.music

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.tencent.alrecyclerview.AutoLoadingAdapter
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.compoent_wrap.DownloadState
import com.tencent.intoo.compoent_wrap.FAVMusicItemInfo
import com.tencent.intoo.compoent_wrap.KGMusicItemInfo
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.compoent_wrap.QQMusicItemInfo
import com.tencent.intoo.component.report.ListReportEvent
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.R
import com.tencent.intoo.module.main.manufacture.data.isCtxNullOrDestroyed
import com.tencent.intoo.template.common.widget.DownloadItemView
import com.tencent.intoo.template.editor.report.EditorReport

private const val TAG = "MusicTab_Adapter"

class MusicAdapter(private val recyclerView: RecyclerView) :
    RecyclerView.Adapter<MusicAdapter.ThemeHolder>() {
    var dataList: List<MusicTabItemInfo> = listOf()
        private set

    var autoLoadingAdapter: AutoLoadingAdapter? = null

    var reporterFrom: String = ""

    var onItemClickListener: OnItemClickListener? = null

    var musicHallPosition: Int = -1
        private set

    fun setData(data: List<MusicTabItemInfo>) {
        dataList = data
        autoLoadingAdapter?.notifyDataSetChanged()
    }

    /**
     * The position handed to the wrapping adapter is one less than the stored musicHallPosition,
     * and one item is reported as inserted.
     */
    fun notifyMusicHallDataChanged(position: Int) {
        musicHallPosition = position
        autoLoadingAdapter?.notifyItemInserted(position - 1, 1)
    }

    /**
     * Binds from holder.data (derived from adapterPosition minus headers) rather than the position
     * argument, so a holder whose position is out of range keeps its old views.
     */
    override fun onBindViewHolder(holder: ThemeHolder, position: Int) {
        val musicInfo = holder.data
        if (musicInfo != null) {
            holder.updateViewState(musicInfo)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeHolder {
        return ThemeHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.music_item_layout, parent, false)
        )
    }

    /**
     * Positions here are dataList indices. A holder found on screen is refreshed in place; only
     * when none is attached does the wrapping adapter get notified.
     */
    fun notifyDataChanged(position: Int) {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(
            position + (autoLoadingAdapter?.getHeaderCount() ?: 0)
        )
        var isFind = false
        if (viewHolder != null) {
            isFind = true
            (viewHolder as? ThemeHolder)?.updateViewState(dataList[position])
        }
        // Also reached when the found holder is not a ThemeHolder, since isFind is already true,
        // so that case is neither refreshed nor notified.
        if (!isFind) autoLoadingAdapter?.notifyItemUpdate(position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ThemeHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView),
        ListReportEvent {
        val downloadView: DownloadItemView = rootView.findViewById(R.id.download_view)
        val titleTv: TextView = rootView.findViewById(R.id.tv_effect_tab_item)
        val pointView: View = rootView.findViewById(R.id.music_tab_item_dot)

        init {
            rootView.setOnClickListener {
                data?.let {
                    onItemClickListener?.onItemClick(dataPosition, it)
                }
            }
        }

        fun updateViewState(data: MusicTabItemInfo) {
            if (isCtxNullOrDestroyed(downloadView.context)) {
                LogUtil.i(TAG, "context is Null or Activity is Destroyed")
                return
            }

            LogUtil.d(TAG, "data $data")


            // Only the item at musicHallPosition shows the dot. Its left margin follows the selected
            // flag so it lines up with the item's selected or unselected layout.
            if (dataPosition == musicHallPosition) {
                pointView.visibility = View.VISIBLE
                val leftMargin = if (data.isSelected) {
                    AppContextHolder.getResources()
                        .getDimension(R.dimen.music_item_margin_left_select)
                } else {
                    AppContextHolder.getResources()
                        .getDimension(R.dimen.music_item_margin_left_unselect)
                }

                (pointView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = leftMargin.toInt()
            } else {
                pointView.visibility = View.GONE
            }

            val corner = R.drawable.production_selectedmusic

            // Holders are recycled, so every visual property is set on each bind, both branches
            // included, to clear state left by a previous item.
            downloadView.coverImageResource = 0
            downloadView.selectImageResource = corner

            // Pinned items (the music library entries) load their icon without a placeholder or transform; the rest load
            // the cover url with the default drawable as a thumbnail and the same transform.
            if (data.isPinned) {
                Glide.with(downloadView.context).load(data.iconResId).into(downloadView.mIconIv)
            } else {
                Glide.with(downloadView.context)
                    .load(data.coverUrl)
                    .thumbnail(
                        Glide.with(downloadView.context)
                            .load(R.drawable.production_music_item_default)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    )
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(downloadView.mIconIv)
            }

            // A type of 2 turns off the download icon and shows a logo in the bottom-right
            // instead; any other value shows the download icon.
            if (data.type == 2) {
                downloadView.enableDownloadIcon = false

                downloadView.mRightBottomIcon.visibility = View.VISIBLE
                downloadView.mDownloadIconIv.visibility = View.GONE

                downloadView.mRightBottomIcon.setImageResource(R.drawable.production_wesinglogo)
            } else {
                downloadView.enableDownloadIcon = true

                downloadView.mRightBottomIcon.visibility = View.GONE
                downloadView.mDownloadIconIv.visibility = View.VISIBLE

                downloadView.mDownloadIconIv.setImageResource(R.drawable.production_downloadmusic)
            }


            setDownloadViewState(data.downloadState)

            downloadView.enableCover = !data.isPinned

            downloadView.isSelectedState = data.isSelected

            downloadView.progress = data.progress

            titleTv.setTextColor(
                if (!data.isSelected && !data.isPinned) {
                    AppContextHolder.getResources().getColor(R.color.tab_item_text_default_color)
                } else {
                    AppContextHolder.getResources().getColor(R.color.tab_item_text_selected_color)
                }
            )
            titleTv.text = data.title
        }

        /**
         * Index into dataList, not the RecyclerView index: the wrapping AutoLoadingAdapter's
         * header count is subtracted. With 1 header, adapterPosition 3 gives 2. Negative while the
         * holder is detached (adapterPosition is -1).
         */
        val dataPosition: Int
            get() {
                return adapterPosition - (autoLoadingAdapter?.getHeaderCount() ?: 0)
            }

        /**
         * Null when dataPosition falls outside dataList, for example while detached or after
         * setData shrank the list, so callers must handle null.
         */
        val data: MusicTabItemInfo?
            get() {
                val position = dataPosition
                return if (position < 0 || dataList.size <= position) null else dataList[position]
            }


        private fun setDownloadViewState(status: DownloadState) {
            // The when must list every DownloadState so it stays exhaustive; a new state fails to
            // compile here until mapped.
            val state = when (status) {
                DownloadState.Downloaded -> DownloadItemView.DownloadStatus.Downloaded
                DownloadState.UnDownload -> DownloadItemView.DownloadStatus.UnDownload
                DownloadState.Downloading -> DownloadItemView.DownloadStatus.Downloading
            }
            downloadView.downloadStatus = state
        }

        override fun onItemImpression(isBackToFront: Boolean) {
            // Skips reports when the list returns to the foreground, so each item is reported only
            // on a fresh impression.
            if (isBackToFront) {
                return
            }
            LogUtil.d(TAG, "onItemImpression")

            val indexMax = dataList.size
            // Indexes dataList with raw adapterPosition without subtracting header count, unlike
            // dataPosition.
            if (adapterPosition < 0 || indexMax <= adapterPosition) {
                return
            }

            // The QQ, FAV and KG item types are never reported.
            when (val musicInfo = dataList[adapterPosition]) {
                is QQMusicItemInfo, is FAVMusicItemInfo, is KGMusicItemInfo -> {
                }
                else -> EditorReport.reporter.report(musicInfo, reporterFrom)
            }
        }

        override fun onItemGone() {
        }

        override fun onItemComplete() {
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, musicInfo: MusicTabItemInfo)
    }
}
