/*
 * Pairs the header view with its presenter. The presenter pushes visibility, button text and icon
 * into the view, and the view sends clicks back. The view's presenter type is nullable, and the
 * presenter extends no base presenter interface.
 */
package com.tencent.intoo.template.editor.head

import com.tencent.intoo.common.mvp.IBaseUI
import com.tencent.intoo.story.effect.processor.TransformTheme

/**
 * 模板编辑页顶栏：返回、下一步、编辑提示、画幅按钮和画幅选择组
 */
interface IHeaderContract {

    /**
     * The presenter type here is nullable.
     */
    interface IHeaderUI : IBaseUI<IHeaderPresenter?> {
        fun setEditViewVisible(visible: Boolean)
        fun setSizeViewVisible(visible: Boolean)
        fun updateSizeBtnUI(text: String, drawableID: Int)
        fun setRatioGroupVisible(visible: Boolean)
    }

    interface IHeaderPresenter {
        fun start(headerData: HeaderData)
        fun setOnEventListener(listener: OnHeaderEventListener?)
        fun onClickBackBtn()
        fun onClickNextBtn()
        fun onClickSizeBtn()
        fun onSwitchRatioBtn(ratio: Int)
        fun isRatioGroupExpand(): Boolean
        fun setRatioGroupVisible(visible: Boolean)
        fun notifySizeChange(theme: TransformTheme?)
        fun getSelectRatio(): Int
    }
}
