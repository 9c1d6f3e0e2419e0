package com.tencent.intoo.production.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.module.main.R as MainResource
import com.tencent.intoo.picture.filter.TextViewColorKt as ViewStyleUtils
import com.tencent.intoo.production.binding.FilterItemBinding
import com.tencent.intoo.story.kit.FilterEntry

/**
 * 滤镜列表适配器
 */
class FilterAdapter(layoutInflater: LayoutInflater, buildInFilters: List<FilterEntry>) : RecyclerView.Adapter<FilterItemBinding>() {
    companion object {
        const val AUTO_REC_FILTER_ID = "auto_rec_filter_id"
        const val AUTO_REC_FILTER_NAME = "自动推荐"
        const val TAG = "FilterAdapter"
    }
    private val defaultRecommendFilter: FilterEntry
    private val mLayoutInflater: LayoutInflater = layoutInflater
    private val mList: ArrayList<FilterEntry> = arrayListOf()
    private var mLastSelected: Int = -1
    private lateinit var mClickFilterTabListener: OnClickEffectListener
    interface OnClickEffectListener {
        fun onClickItem(position: Int, itemInfo: FilterEntry)
    }

    init {
        // first() throws if no entry has id "origin", so the built-in list must contain one. That
        // entry is also the fallback for slot 0.
        defaultRecommendFilter = buildInFilters.first { filter -> filter.id == "origin" }
        mLastSelected = -1
        if (buildInFilters.isNotEmpty()) {
            mList.addAll(buildInFilters)
        }
        // Slot 0 is always the auto-recommend entry, so built-in filters sit one index later than
        // in buildInFilters. Selected indices count this slot.
        mList.add(0, FilterEntry(AUTO_REC_FILTER_NAME,
                MainResource.drawable.buildin_filter_cover_yuanpian, AUTO_REC_FILTER_ID))
    }

    fun getLastSelected() = mLastSelected

    fun getList(): List<FilterEntry> = mList

    override fun onBindViewHolder(holder: FilterItemBinding, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemBinding {
        return createItemHolder(parent, viewType)
    }

    fun setListener(clickMusicListener: OnClickEffectListener) {
        mClickFilterTabListener = clickMusicListener
    }

    fun defaultSelected(position: Int) {
        // Out-of-range positions are ignored and leave the selection as it was.
        if (position in 0..(mList.size - 1)) {
            mLastSelected = position
            notifyDataSetChanged()
        }
    }

    // 注意当前selected取值与item内容的对应关系
    fun selectById(id: String) {
        // The first matching id wins. An unknown id changes nothing.
        for (index in 0 until mList.size) {
            if (mList[index].id == id) {
                mLastSelected = index
                notifyDataSetChanged()
                break
            }
        }
    }

    fun setRecommendFilter(entry: FilterEntry?) {
        // This replaces only slot 0 and does not notify, so a visible row keeps its old content
        // until it is rebound. A null entry restores the origin filter.
        mList[0] = if (entry != null) FilterEntry(entry.title, entry.iconRes, entry.id, entry.intensity, entry.isAuto) else defaultRecommendFilter
    }

    private fun doJobHandleScale(holder: FilterItemBinding, position: Int) {
        // A selected item grows to 1.1 × 49dp, about 53.9dp, while its top margin drops from 6.5dp
        // to 4dp. That 2.5dp offsets about half the 4.9dp growth, so the icon grows around its
        // middle.
        val scaleTemp = if (position == mLastSelected) 1.1f else 1.0f
        val marginTop = if (position == mLastSelected) 4f else 6.5f
        val scaleDP = (scaleTemp * DensityUtil.dp2px(49f)).toInt()
        val marginTopPx = DensityUtil.dp2px(marginTop)
        val params = holder.getContainer().layoutParams as RelativeLayout.LayoutParams
        params.height = scaleDP
        params.width = scaleDP
        params.topMargin = marginTopPx
        holder.getContainer().layoutParams = params
    }

    private fun createItemHolder(parent: ViewGroup, viewType: Int): FilterItemBinding {
        return FilterItemBinding(mLayoutInflater, parent)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    private fun bindItem(holder: FilterItemBinding, position: Int) {
        val info = mList[position]
        LogUtil.i(TAG, "pos: $position, key: ${info.id}, name:${info.title}")
        holder.setIcon(info.iconRes)
        holder.setTitle(info.title)
        holder.getRootView().setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    LogUtil.i(TAG, "click holder")
                    // notifyDataSetChanged rebinds every row, so the old selection loses its
                    // highlight.
                    mLastSelected = holder.layoutPosition
                    notifyDataSetChanged()
                    // The listener is lateinit, so setListener must run before any click.
                    mClickFilterTabListener.onClickItem(position, info)
                }
            }
        )

        if (position == 0) {
            holder.getIcon().setImageResource(MainResource.drawable.production_editor_recommend_selector)
        } else {
            holder.getIcon().setImageResource(MainResource.drawable.production_editor_item_selector)
        }
        if (position == mLastSelected) {
            holder.getIcon().isSelected = true
            ViewStyleUtils.applyTextColorCompat(holder.getTitleView(), MainResource.color.kg_font_c3_deprecated)
        } else {
            holder.getIcon().isSelected = false
            ViewStyleUtils.applyTextColorCompat(holder.getTitleView(), MainResource.color.filter_item_text_default_color)
        }
        doJobHandleScale(holder, position)
    }

    /**
     * The id is the slot position, not the filter, so it does not follow an entry when slot 0 or
     * the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
