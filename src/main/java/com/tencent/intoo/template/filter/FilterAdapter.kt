package com.tencent.intoo.template.filter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.R
import com.tencent.intoo.module.main.manufacture.data.isCtxNullOrDestroyed
import com.tencent.intoo.story.effect.filters.builtin.asDefaultFilterConfig
import com.tencent.intoo.story.kit.FilterEntry
import com.tencent.intoo.story.kit.FilterRegistry
import com.tencent.intoo.template.common.widget.DownloadItemView

/**
 * 滤镜的适配器
 */
class FilterAdapter(val recyclerView: RecyclerView) : RecyclerView.Adapter<FilterAdapter.FilterHolder>() {
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Starts at 0, so the head entry is selected until select() runs; only changed through
     * select().
     */
    var mSelectPosition = 0
        private set
    var mData: ArrayList<FilterEntry>
    /**
     * -1 means no recommended slot, so it matches no adapter position; setRecommend sets 0 when a
     * recommendation exists.
     */
    var mAutoPosition = -1

    init {
        val list = ArrayList<FilterEntry>()
        // The head is a copy of the first built-in filter marked as recommended, so the list
        // starts with that filter twice: at 0 and at 1.
        list.add(FilterRegistry.getBuildinFilters().first().copy().apply {
            isRecommend = true
        })

        list.addAll(FilterRegistry.getBuildinFilters())
        for (entry in list) {
            val defaultConfig = entry.asDefaultFilterConfig()
            // Takes the intensity from the filter's default config, or 100 when there is none.
            entry.intensity = defaultConfig?.intensity ?: 100
        }

        mData = list
    }

    override fun onBindViewHolder(holder: FilterHolder, position: Int) {
        holder.updateViewState(mData[holder.adapterPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.filter_item_layout, parent, false)
        return FilterHolder(view)
    }

    /** The panel's list (the recommended head, then the built-in filters) with [entry] selected. */
    fun setData(list: ArrayList<FilterEntry>, entry: FilterEntry?) {
        mData = list
        mAutoPosition = if (list.firstOrNull()?.isRecommend == true) 0 else -1
        notifyDataSetChanged()
        doSelect(entry)
    }

    fun setOnItemClick(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * 处理推荐数据
     * 头部一定是[FilterRegistry.getBuildinFilters]，所以替换索引为0的数据
     * @param haveRecommend 是否有推荐结果
     * @param entry 推荐结果，为null表示使用内置头部
     */
    fun setRecommend(haveRecommend: Boolean, entry: FilterEntry?) {
        if (haveRecommend) {
            mAutoPosition = 0
            // Index 0 is replaced rather than inserted before, so the list length and the
            // positions of the built-ins stay unchanged.
            mData.removeAt(0)
            mData.add(0, entry ?: FilterRegistry.getBuildinFilters().first())
            updateItemChange(0)
        } else {
            mAutoPosition = -1
            // Dropping the head shifts every later entry down by one, so the selection follows it
            // and the whole list is refreshed.
            if (mData.firstOrNull()?.isRecommend == true) {
                mData.removeAt(0)
                if (mSelectPosition > 0) {
                    mSelectPosition--
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * 根据[entry]的key选中对应条目，[entry]为null或为推荐条目时选中头部(索引为0的位置)
     *
     * @param entry 要选中的条目
     */
    fun doSelect(entry: FilterEntry?) {
        if (entry == null || entry.isRecommend) {
            select(0)//默认为头
            return
        }

        for ((i, data) in mData.withIndex()) {
            if (data.key() == entry.key()) {
                if (i == 0) {
                    // The head can carry the same key as a built-in entry, so the match past index
                    // 0 is the one selected.
                    continue    //如果符合条件但是头为其key则跳过搜索
                }
                select(i)
                return
            }
        }
    }

    private fun select(position: Int) {
        LogUtil.d("FilterTab_Adapter", "select -> $position ${mData[position]}")
        val oldSelect = mSelectPosition
        mSelectPosition = position
        // Both the old and the new position are refreshed so the previous item loses its selected
        // look.
        updateItemChange(oldSelect)
        updateItemChange(mSelectPosition)
    }

    /**
     * 获取当前选择的条目
     */
    val selectEntry: FilterEntry
        get() {
            // This getter changes the entry itself: reading it while the recommended slot is
            // selected marks the entry as recommended.
            return mData[mSelectPosition].apply {
                if (mSelectPosition == mAutoPosition) {
                    isRecommend = true
                }
            }
        }

    /**
     * 局部刷新[position]的数据
     */
    private fun updateItemChange(position: Int) {
        val holder = recyclerView.findViewHolderForLayoutPosition(position) as FilterHolder?
        if (holder != null) {
            // A visible holder is redrawn directly; off-screen positions go through
            // notifyItemChanged so they rebind later.
            holder.updateViewState(mData[position])
        } else {
            notifyItemChanged(position)
        }
    }


    /**
     * 推荐结果是否被选中
     * recommend为true才有意义
     */
    val isSelectAutoRec: Boolean
        get() = mSelectPosition == mAutoPosition

    override fun getItemCount() = mData.size

    interface OnItemClickListener {

        fun onItemClick(position: Int, entry: FilterEntry)
    }

    inner class FilterHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

        private val downloadView = rootView.findViewById<DownloadItemView>(R.id.download_view)

        private val titleTv = rootView.findViewById<TextView>(R.id.tv_filter_tab_item)

        init {
            rootView.setOnClickListener{
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                select(position)
                onItemClickListener?.onItemClick(position, mData[position])
            }
        }

        /**
         * 刷新界面
         */
        fun updateViewState(data: FilterEntry) {
            // Returns before Glide is started when the context is gone or its activity is
            // destroyed.
            if (isCtxNullOrDestroyed(downloadView.context)) {
                LogUtil.i("FilterTab_Adapter", "context is Null or Activity is Destroyed")
                return
            }
            // The recommend badge shows only when the recommended slot is also the selected one.
            val selectImage = if (adapterPosition == mAutoPosition && adapterPosition == mSelectPosition) {
                R.drawable.production_selectedeffect_recommend
            } else
                R.drawable.production_selectedeffect
            // The auto cover shows on the recommended slot only while it is not selected;
            // otherwise 0 is passed.
            val coverImage = if (adapterPosition == mAutoPosition && adapterPosition != mSelectPosition) {
                R.drawable.effect_auto_cover_image
            } else
                null ?: 0
            downloadView.coverImageResource = coverImage
            downloadView.selectImageResource = selectImage
            val radius = downloadView.radius.toInt()
            Glide.with(downloadView.context)
                    .load(data.iconRes)
                    .transform(RoundedCorners(radius))
                    .into(downloadView.mIconIv)
            downloadView.downloadStatus = DownloadItemView.DownloadStatus.Downloaded
            downloadView.isSelectedState = adapterPosition == mSelectPosition
            titleTv.setTextColor(
                    if (adapterPosition == mSelectPosition) AppContextHolder.getResources().getColor(R.color.tab_item_text_selected_color)
                    else AppContextHolder.getResources().getColor(R.color.tab_item_text_default_color)
            )
            titleTv.text = data.title
        }
    }
}
