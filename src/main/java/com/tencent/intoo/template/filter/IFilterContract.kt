/*
 * Ties the filter panel's presenter to its UI: confirm, cancel and apply-to-all come in from the
 * UI, while the presenter hands the panel data and filter changes on.
 */
package com.tencent.intoo.template.filter

import android.view.animation.Animation
import com.tencent.intoo.common.mvp.IBaseUI
import com.tencent.intoo.story.kit.FilterEntry
import com.tencent.intoo.template.editor.IBasePanelPresenter

/** The filter panel: a scene's filter, or the whole video's, with its intensity. */
interface IFilterContract {
    interface IFilterPanelPresenter : IBasePanelPresenter {
        fun onClickAllApply(filter: FilterEntry)
        fun onClickEnsureBtn(filter: FilterEntry)
        fun onClickCancelBtn()
        fun setFilterPanelData(filterPanelData: FilterPanelData)
        fun updateFilter(filter: FilterEntry)
        fun getOriginalFilter(): FilterEntry?
    }

    /**
     * The presenter type is nullable here, and the UI's getOriginalFilter is non-null while the
     * presenter's may be null, so callers of the presenter must handle null.
     */
    interface IFilterPanelUI : IBaseUI<IFilterPanelPresenter?> {
        fun setPanelVisible(open: Boolean, listener: Animation.AnimationListener?)
        fun setFilterPanelData(filterPanelData: FilterPanelData)
        fun getVisible(): Int
        fun getOriginalFilter(): FilterEntry
        fun isSelectAutoRec(entry: FilterEntry?): Boolean
    }
}
