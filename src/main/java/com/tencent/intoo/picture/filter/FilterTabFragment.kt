package com.tencent.intoo.picture.filter

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.BaseFragment
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.module.main.R
import com.tencent.intoo.story.effect.filters.builtin.BuildinFilters
import com.tencent.intoo.story.kit.FilterEntry
import com.tencent.intoo.story.kit.FilterRegistry
import com.tencent.intoo.template.common.widget.EdgeSpacingDecoration
import com.tencent.intoo.template.filter.FilterLayoutManager
import com.tencent.intoo.template.filter.VolumeAndFilterSeekBar

class FilterTabFragment : BaseFragment() {

    interface OnFilterChangedListener {
        fun onFilterChanged(filter: FilterEntry)
        fun onFilterIntensityChanged(filter: FilterEntry)
    }

    private var rootView: View? = null

    private val allFilters: List<FilterEntry> = FilterRegistry.getAllFilter()
    private var onFilterChangedListener: OnFilterChangedListener? = null

    /*
     * key: filterName (unique)!!!
     */
    private val filterIntensityMap: MutableMap<String, Int> = allFilters.associateByTo(
        LinkedHashMap(),
        { it.filterName },
        { BuildinFilters.getFilterConfig(it)?.defaultIntensity ?: 100 }
    )

    private var seekBar: FilterSeekBar? = null
    private var filterAdapter: FilterAdapter? = null
    /**
     * Throws NoSuchElementException at construction if the registry has no filter named "origin",
     * so that entry must always be registered.
     */
    private var selectedFilter: FilterEntry = allFilters.first { it.filterName == "origin" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.production_picture_filter_layout, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val filterRecycler = rootView!!.findViewById<View>(R.id.rv_production_scene_tab_edit_filter) as RecyclerView
        seekBar = rootView!!.findViewById<View>(R.id.vafsb_production_scene_tab_edit_filter_alpha) as FilterSeekBar


        val manager = FilterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        filterRecycler.layoutManager = manager

        val spacingPx = DensityUtil.dp2px(8.5f)
        filterRecycler.addItemDecoration(EdgeSpacingDecoration(spacingPx))


        val adapter = FilterAdapter(LayoutInflater.from(context), FilterRegistry.getAllFilter(), false)
        adapter.setListener(object : FilterAdapter.OnClickEffectListener {
            override fun onClickItem(position: Int, itemInfo: FilterEntry) {
                this@FilterTabFragment.selectedFilter = itemInfo
                // getValue throws if the clicked entry's name was not in the registry when this
                // fragment was constructed, because the map is filled only once.
                val defaultIntensity = filterIntensityMap.getValue(selectedFilter.filterName)
                // "origin" locks the bar and shows 100, but listeners still receive the stored
                // intensity for "origin" (100 unless something else wrote to the map).
                if (itemInfo.filterName == "origin") {
                    seekBar?.isEnabled = false
                    seekBar?.setEffectEnabled(false)
                    seekBar?.setProgress(100)
                } else {
                    seekBar?.isEnabled = true
                    seekBar?.setEffectEnabled(true)
                    seekBar?.setProgress(defaultIntensity)
                }

                notifyFilterChanged(
                    selectedFilter.copy(intensity = defaultIntensity),
                    false
                )
            }
        })
        filterAdapter = adapter
        filterRecycler.adapter = adapter

        seekBar?.setOnPanelEventListener(object : VolumeAndFilterSeekBar.OnPanelEventListener {
            override fun onSeekBarStartTrackingTouch(seekBar: SeekBar) {}
            override fun onSeekBarStopTrackingTouch(seekBar: SeekBar) {
                // Reports only when the drag ends, so listeners get one intensity update per
                // gesture and not one per progress step.
                notifyFilterChanged(
                    selectedFilter.copy(intensity = seekBar.progress),
                    true
                )
            }

            override fun onSeekBarProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
        })

        // Runs after the adapter and bar listener are attached, so the initial selection and
        // progress reach the views that are now live. It sends no notification, so listeners are
        // not told about the starting filter.
        initDefaultSelected()
    }

    fun setOnFilterChangedListener(listener: OnFilterChangedListener?) {
        this.onFilterChangedListener = listener
    }

    private fun initDefaultSelected() {
        filterAdapter?.defaultSelected(selectedFilter.filterName)
        seekBar?.setEffectEnabled(selectedFilter.filterName != "origin")
        // Falls back to 100 if the selected name has no stored intensity.
        seekBar?.setProgress(filterIntensityMap[selectedFilter.filterName] ?: 100)
    }

    private fun notifyFilterChanged(selectedFilter: FilterEntry, onlyChangeIntensity: Boolean) {
        LogUtil.i("FilterTabFragment", "notifyFilterChanged >>> $selectedFilter")
        // Recorded before the callbacks fire, so a listener that reads back sees the new value.
        this.filterIntensityMap[selectedFilter.filterName] = selectedFilter.intensity
        if (onlyChangeIntensity) {
            onFilterChangedListener?.onFilterIntensityChanged(selectedFilter)
        } else {
            onFilterChangedListener?.onFilterChanged(selectedFilter)
        }
    }
}
