package com.tencent.intoo.template.filter

import android.view.View
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.story.kit.FilterEntry
import com.tencent.intoo.template.editor.ITemplateContract
import com.tencent.intoo.template.editor.Panels

/**
 * Presenter for the filter panel; it forwards scene or global filter choices to the template
 * presenter and hides the panel before each one.
 */
class FilterPanelPresenter(filterPanelUI: IFilterContract.IFilterPanelUI?) :
    IFilterContract.IFilterPanelPresenter {
    private var mTemplatePresenter: ITemplateContract.ITemplatePresenter? = null
    private lateinit var mFilterInfo: FilterPanelData
    /**
     * Filter captured when panel data is set, so Cancel can restore the scene to it.
     */
    private var mOriginalFilter: FilterEntry? = null
    private var mFilterPanelUI: IFilterContract.IFilterPanelUI? = filterPanelUI

    init {
        mFilterPanelUI?.setPresenter(this)
    }

    override fun setTemplatePresenter(presenter: ITemplateContract.ITemplatePresenter?) {
        this.mTemplatePresenter = presenter
    }

    override fun onClickAllApply(filter: FilterEntry) {
        doSelectGlobalFilter(filter, true)
        ReportManager.BeaconReport.event("click_filter_apply_all")
                .addParam("filter_parm", filter.title)
                .report()
    }

    override fun onClickEnsureBtn(filter: FilterEntry) {
        doSelectSceneFilter(filter)
        mTemplatePresenter?.seekSelectScentTime()
        ReportManager.BeaconReport.event("click_scene_filter_finish_button")
                .addParam("filter_parm", filter.title)
                .report()
    }

    override fun onClickCancelBtn() {
        doSelectSceneFilter(mOriginalFilter)
        mTemplatePresenter?.seekSelectScentTime()
    }

    override fun setPanelVisible(@Panels panel: Int) {
        // Leaving the panel while it is still shown counts as a cancel, so an unconfirmed preview
        // filter is reverted.
        if (mFilterPanelUI?.getVisible() == View.VISIBLE) {
            onClickCancelBtn()
        }
        // Only panel id 2 shows this panel; any other id hides it.
        mFilterPanelUI?.setPanelVisible(panel == 2, null)
    }

    override fun setFilterPanelData(filterPanelData: FilterPanelData) {
        this.mFilterInfo = filterPanelData
        this.mOriginalFilter = filterPanelData.originalFilter
        mFilterPanelUI?.setFilterPanelData(filterPanelData)
    }

    private fun doSelectSceneFilter(filter: FilterEntry?) {
        mFilterPanelUI?.setPanelVisible(false, null)
        // mFilterInfo must have been set through setFilterPanelData first, or this lateinit read
        // throws.
        val materialInfo = mFilterInfo.materialInfo
        val filterRebuildData = FilterRebuildData(filter, materialInfo)
        mTemplatePresenter?.doSelectSceneFilter(filterRebuildData)
    }

    private fun doSelectGlobalFilter(filter: FilterEntry, fromApplyAll: Boolean) {
        mFilterPanelUI?.setPanelVisible(false, null)
        // Global filters carry no material info, unlike scene filters.
        val filterRebuildData = FilterRebuildData(filter, null)
        mTemplatePresenter?.doSelectGlobalFilter(filterRebuildData, fromApplyAll)
    }

    override fun updateFilter(filter: FilterEntry) {
        val materialInfo = mFilterInfo.materialInfo
        // Non-null material info means a scene is being edited; null means the global filter.
        if (materialInfo != null) {//切换场景滤镜
            mTemplatePresenter?.updateSceneFilter(materialInfo, filter)
        } else {//切换全局滤镜
            mTemplatePresenter?.updateGlobalFilter(filter)
        }
    }

    override fun getOriginalFilter(): FilterEntry? {
        // Taken from the UI, not from mOriginalFilter.
        return mFilterPanelUI?.getOriginalFilter()
    }

}
