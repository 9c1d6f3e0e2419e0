package com.tencent.intoo.picture.filter

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.module.main.R
import com.tencent.intoo.story.kit.FilterEntry

class FilterAdapter(layoutInflater: LayoutInflater, buildInFilters: List<FilterEntry>, private val enableRecommendFilter: Boolean) : RecyclerView.Adapter<FilterItemBinding>() {

    private val mLayoutInflater: LayoutInflater
    private var mList: ArrayList<FilterEntry>
    private var mLastSelected: Int = 0
    private lateinit var mClickFilterTabListener: OnClickEffectListener
    private val defaultRecommendFilter: FilterEntry

    init {
        // buildInFilters must contain an entry keyed "origin", otherwise first() throws and
        // construction fails.
        defaultRecommendFilter = buildInFilters.first { it.key() == "origin" }
        mLayoutInflater = layoutInflater
        mList = ArrayList()
        // -1 means no item is highlighted until a click or defaultSelected.
        mLastSelected = -1
        if (buildInFilters.isNotEmpty()) {
            mList.addAll(buildInFilters)
        }
        if (enableRecommendFilter) {
            // The recommend entry goes to index 0, so every built-in filter's position shifts up
            // by one.
            mList.add(0, FilterEntry(AUTO_REC_FILTER_NAME, R.drawable.buildin_filter_cover_yuanpian, AUTO_REC_FILTER_ID))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemBinding {
        return FilterItemBinding(mLayoutInflater, parent)
    }

    override fun onBindViewHolder(holder: FilterItemBinding, position: Int) {
        val itemInfo = mList[position]
        LogUtil.i(TAG, "pos: " + position + ", key: " + itemInfo.key() + ", name:" + itemInfo.title)
        holder.setIcon(itemInfo.iconRes())
        holder.setTitle(itemInfo.title)
        holder.root.setOnClickListener {
            LogUtil.i(TAG, "click holder")
            // Records the selection, then a full rebind redraws the highlight and tile size of
            // every row.
            mLastSelected = holder.layoutPosition
            notifyDataSetChanged()
            mClickFilterTabListener.onClickItem(position, itemInfo)
        }
        // Position 0 is the recommend entry only when enableRecommendFilter is set.
        if (enableRecommendFilter && position == 0) {
            holder.imageView.setImageResource(R.drawable.production_editor_recommend_selector)
        } else {
            holder.imageView.setImageResource(R.drawable.production_editor_item_selector)
        }

        if (position == mLastSelected) {
            holder.imageView.isSelected = true
            TextViewColorKt.applyTextColorCompat(holder.textView, R.color.kg_font_c3_deprecated)
        } else {
            holder.imageView.isSelected = false
            TextViewColorKt.applyTextColorCompat(holder.textView, R.color.filter_item_text_default_color)
        }
        doJobHandleScale(holder, position)
    }

    fun setListener(clickMusicListener: OnClickEffectListener) {
        this.mClickFilterTabListener = clickMusicListener
    }

    /**
     * The first entry whose key matches wins; an unknown id leaves the selection unchanged.
     */
    fun defaultSelected(id: String) {
        val size = mList.size
        for (i in 0 until size) {
            if (mList[i].key() == id) {
                mLastSelected = i
                notifyDataSetChanged()
                return
            }
        }
    }

    private fun doJobHandleScale(holder: FilterItemBinding, position: Int) {
        var size: Int
        if (mLastSelected == position) {
            // The selected tile is drawn at 55dp and all others at 50dp.
            size = DensityUtil.dp2px(55f)
        } else {
            size = DensityUtil.dp2px(50f)
        }
        val lp = holder.container.layoutParams as ConstraintLayout.LayoutParams
        // Layout params are reassigned only on change, so a rebind with the same size requests no
        // new layout.
        if (lp.width != size || lp.height != size) {
            lp.height = size
            lp.width = size
            holder.container.layoutParams = lp
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so an item's id changes when entries shift.
        return position.toLong()
    }

    interface OnClickEffectListener {
        fun onClickItem(position: Int, itemInfo: FilterEntry)
    }

    companion object {
        const val AUTO_REC_FILTER_ID = "auto_rec_filter_id"
        const val AUTO_REC_FILTER_NAME = "自动推荐"
        const val TAG = "FilterAdapter"
    }
}
