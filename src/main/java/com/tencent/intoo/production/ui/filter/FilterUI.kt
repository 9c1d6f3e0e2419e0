/*
 * Builds the horizontal filter list from the built-in filters, and keeps that list and the
 * intensity bar in step with whichever scene the controller has selected. showSceneFilter is the
 * single refresh path: tab clicks, scene selection and filter taps all end in it. A scene's filter
 * lives on its MaterialInfo, so picking or tuning a filter edits the selected material directly;
 * with no material selected, taps and drags change nothing.
 */
package com.tencent.intoo.production.ui.filter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.widget.SeekBar
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.production.adapter.FilterAdapter
import com.tencent.intoo.production.binding.ProductionPageBinding
import com.tencent.intoo.production.ui.BaseUI
import com.tencent.intoo.production.ui.ProductionUIController
import com.tencent.intoo.production.ui.VolumeAndFilterSeekBar
import com.tencent.intoo.story.kit.FilterEntry
import com.tencent.intoo.story.kit.FilterRegistry

/**
 * The production editor's scene tab (tab 0): the filter of the scene chosen on the timeline, in the
 * [FilterAdapter] (its head entry the recommended filter: the scene keeps none of
 * its own) with its intensity on the [VolumeAndFilterSeekBar].
 */
class FilterUI(
        private val mContext: Context,
        private val mHostActivity: Activity,
        private val mPageBinding: ProductionPageBinding,
        private val mUIController: ProductionUIController
) : BaseUI(mContext, mPageBinding), VolumeAndFilterSeekBar.OnPanelEventListener {

    /**
     * The list content is fixed at construction from FilterRegistry's built-in filters.
     */
    private val mFilterAdapter = FilterAdapter(mHostActivity.layoutInflater, FilterRegistry.getBuildinFilters())
    private val mSeekBar = mPageBinding.getFilterSeekBar()

    init {
        val listView = mPageBinding.getFilterListView()
        listView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        listView.adapter = mFilterAdapter
        mFilterAdapter.setListener(ClickFilterItem())
        mSeekBar.setOnPanelEventListener(this)
    }

    fun clickSceneTab() {
        mPageBinding.selectTab(0)
        showSceneFilter()
    }

    /** Shows the chosen scene's filter: its entry selected, its intensity on the bar (none for the recommended one). */
    fun showSceneFilter() {
        val entry = mUIController.getSelectedMaterial()?.filterEntry
        if (entry == null) {
            // Position 0 is the head entry, so a scene with no filter of its own shows it.
            mFilterAdapter.defaultSelected(0)
            mSeekBar.setSeekBarEnabled(false)
        } else {
            mFilterAdapter.selectById(entry.id)
            mSeekBar.setSeekBarEnabled(true)
            // The value is set twice: as the bar's position and, through the String overload, as
            // its text.
            mSeekBar.setProgress(entry.intensity)
            mSeekBar.setProgress(entry.intensity.toString())
        }
    }

    override fun onSeekBarProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val entry = mUIController.getSelectedMaterial()?.filterEntry ?: return
        // Each drag step writes straight into the selected material's entry, so the value stays
        // with that scene; a scene on the recommended filter has no entry, and the drag is
        // ignored.
        entry.intensity = progress
        mSeekBar.setProgress(progress.toString())
    }

    override fun onSeekBarStartTrackingTouch(seekBar: SeekBar) {}

    override fun onSeekBarStopTrackingTouch(seekBar: SeekBar) {
        // Only the final value is logged; each step was already stored during the drag.
        LogUtil.i(TAG, "filter intensity: ${seekBar.progress}")
    }

    private inner class ClickFilterItem : FilterAdapter.OnClickEffectListener {
        override fun onClickItem(position: Int, itemInfo: FilterEntry) {
            val material = mUIController.getSelectedMaterial() ?: return
            LogUtil.i(TAG, "scene ${mUIController.getSelectedIndex()} filter: ${itemInfo.id}")
            // the head entry leaves the scene to the recommended filter; another is the scene's own (its own intensity)
            material.filterEntry = if (itemInfo.id == FilterAdapter.AUTO_REC_FILTER_ID) null else itemInfo.copy()
            // Refreshes the selection and the bar from the material just changed.
            showSceneFilter()
        }
    }

    companion object {
        private const val TAG = "FilterUI"
    }
}
