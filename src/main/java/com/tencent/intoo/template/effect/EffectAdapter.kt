package com.tencent.intoo.template.effect

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tencent.alrecyclerview.AutoLoadingAdapter
import com.tencent.component.media.image.glide.transformation.RoundedCornersTransformation
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.compoent_wrap.DownloadState
import com.tencent.intoo.compoent_wrap.EffectTabItemInfo
import com.tencent.intoo.component.report.ListReportEvent
import com.tencent.intoo.component.wrap.sdk.AppContextHolder as AppContextHolder2
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.data.isCtxNullOrDestroyed
import com.tencent.intoo.template.common.widget.DownloadItemView
import com.tencent.intoo.template.common.widget.DownloadItemView.DownloadStatus
import com.tencent.intoo.template.editor.report.EditorReport

class EffectAdapter(val recyclerView: RecyclerView) : RecyclerView.Adapter<EffectAdapter.ThemeHolder>() {

    var dataList: List<EffectTabItemInfo> = emptyList()

    var reporterFrom: String = ""

    var autoLoadingAdapter: AutoLoadingAdapter? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int, effectInfo: EffectTabItemInfo)
    }

    var onItemClickListener: OnItemClickListener? = null


    /**
     * This adapter sits inside the AutoLoadingAdapter, so the change is announced through that
     * wrapper; with no wrapper set, nothing is notified.
     */
    fun setData(data: List<EffectTabItemInfo>) {
        dataList = data
        autoLoadingAdapter?.notifyDataSetChanged()
    }

    /**
     * Refreshes a visible row in place without a rebind; rows not on screen are refreshed through
     * the wrapper instead. position must index dataList.
     */
    fun notifyDataChanged(position: Int) {
        val holder = recyclerView.findViewHolderForAdapterPosition(position + (autoLoadingAdapter?.getHeaderCount() ?: 0))
        if (holder != null) {
            (holder as? ThemeHolder)?.let {
                it.updateViewState(dataList[position])
            }
        } else {
            autoLoadingAdapter?.notifyItemUpdate(position)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.effect_item_layout, parent, false)
        return ThemeHolder(view)
    }

    override fun onBindViewHolder(holder: ThemeHolder, position: Int) {
        // The bound item comes from the holder's own position minus the header count, not from the
        // position argument; out-of-range rows keep their current views.
        val data = holder.getData()
        if (data != null) {
            holder.updateViewState(data)
        }
    }

    inner class ThemeHolder(val rootView: View):RecyclerView.ViewHolder(rootView),ListReportEvent {

        val downloadView = rootView.findViewById<DownloadItemView>(R.id.download_view)

        val titleTv = rootView.findViewById<TextView>(R.id.tv_effect_tab_item)

        init {
            rootView.setOnClickListener {
                val data = getData()
                if (data != null) {
                    // Clicks on rows with no backing item are ignored.
                    onItemClickListener?.onItemClick(getDataPosition(), data)
                }
            }
        }

        fun updateViewState(data:EffectTabItemInfo) {
            // Glide.with on a destroyed Activity throws, so the update is skipped rather than
            // loading into a dead context.
            if (isCtxNullOrDestroyed(downloadView.context)) {
                LogUtil.i("EffectTab_Adapter", "context is Null or Activity is Destroyed")
                return
            }
            LogUtil.d("EffectTab_Adapter", "data $data")

            // The recommend variant of the selection icon is used only when the item is both
            // recommended and selected.
            val selectedIcon = if (data.isRecommend && data.isSelected()) {
                R.drawable.production_selectedeffect_recommend
            } else {
                R.drawable.production_selectedeffect
            }

            // Only recommended items that are not selected get the auto cover; all others get 0,
            // which clears any cover left from a recycled row.
            val coverResId = if (data.isRecommend && !data.isSelected()) {
                R.drawable.effect_auto_cover_image
            } else {
                null
            }

            downloadView.coverImageResource = coverResId ?: 0

            downloadView.selectImageResource = selectedIcon


            val radius = downloadView.radius.toInt()

            // The default image, rounded the same way, is shown while the icon loads
            Glide.with(downloadView.context).load(data.iconUrl)
                .thumbnail(Glide.with(downloadView.context).load(R.drawable.production_effect_item_default)
                        .transform(RoundedCornersTransformation(radius, 0)))
                .transform(RoundedCornersTransformation(radius, 0))
                .into(downloadView.mIconIv)
            // Download status, selection and progress are set on every bind because holders are
            // reused across items.
            setDownloadViewState(data.downloadState)
            downloadView.isSelectedState = data.isSelected()
            downloadView.progress = data.progress
            titleTv.setTextColor(if (data.isSelected()) AppContextHolder2.getResources().getColor(R.color.tab_item_text_selected_color) else AppContextHolder2.getResources().getColor(
                R.color.tab_item_text_default_color))
            titleTv.text = data.name
        }

        // Position in dataList, i.e. the adapter position without the header views
        fun getDataPosition(): Int {
            return adapterPosition - (autoLoadingAdapter?.getHeaderCount() ?: 0)
        }

        fun getData(): EffectTabItemInfo? {
            val position = getDataPosition()
            val size = dataList.size
            // Returns null for header and footer rows and for NO_POSITION (-1), whose data
            // position is negative.
            if (position < 0 || size <= position) {
                return null
            } else {
                return dataList[position]
            }
        }

        private fun setDownloadViewState(state: DownloadState) {
            // The when is exhaustive over DownloadState, so adding a state fails to compile until
            // it is mapped here.
            val viewState = when (state) {
                DownloadState.UnDownload -> DownloadStatus.UnDownload
                DownloadState.Downloading -> DownloadStatus.Downloading
                DownloadState.Downloaded -> DownloadStatus.Downloaded
            }

            downloadView.downloadStatus = viewState
        }

        override fun onItemComplete() {
        }

        override fun onItemImpression(isBackToFront: Boolean) {
            // Coming back from the background does not count as a new exposure, so each item is
            // reported once per real appearance.
            if (isBackToFront) {
                return
            }
            val listSize = dataList.size
            val adapterPosition = adapterPosition
            if(adapterPosition >= 0 && listSize > adapterPosition) {
                val effectInfo = dataList[adapterPosition]
                EditorReport.reportEffectExpose(effectInfo, reporterFrom)
            }
        }
        override fun onItemGone() {
        }
    }
}
