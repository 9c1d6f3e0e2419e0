/*
 * Splits the decals panel into two sides. The view side shows the template list, reports the
 * selected item and updates an element. The presenter side receives the template presenter, the
 * tab data with its model, taps on items and decal rects, and confirm or cancel.
 */
package com.tencent.intoo.template.decals

import android.content.Context
import android.view.animation.Animation
import com.tencent.intoo.common.mvp.IBasePresenter
import com.tencent.intoo.common.mvp.IBaseUI
import com.tencent.intoo.story.effect.text.DecalsElement
import com.tencent.intoo.story.effect.text.DecalsTemplateInfo
import com.tencent.intoo.template.decals.textsafety.DecalsEditorTabInfo
import com.tencent.intoo.template.editor.ITemplateContract
import java.util.ArrayList

/**
 * The template editor's decals panel (mode type 5), also used for the captions (model 1): the list
 * of decal templates, a text box per element, and a confirm that first has the texts checked.
 */
interface IDecalsContract {

    interface IDecalsPanelUI : IBaseUI<IDecalsPresenter> {
        fun setPanelVisible(visible: Boolean, animationListener: Animation.AnimationListener?)
        fun setAdapterData(list: ArrayList<DecalsTemplateInfo>?)
        fun getCurrentSelectInfo(): DecalsTemplateInfo?
        fun updateSelectElement(decalsElement: DecalsElement)
    }

    interface IDecalsPresenter : IBasePresenter {
        fun setTemplatePresenter(presenter: ITemplateContract.ITemplatePresenter?)
        fun setPanelVisible(panel: Int)
        fun onItemClick(decalsTemplateInfo: DecalsTemplateInfo)
        fun onClickConfirm(context: Context)
        fun onClickCancel()
        fun setDecalsEditorTabInfo(decatTabInfo: DecalsEditorTabInfo, model: Int)
        /**
         * Keyed by a decals element's string id rather than by the element itself.
         */
        fun onClickDecalsRect(id: String)
        /**
         * DecalsPanelUI reads this when it fills its list, and falls back to 0 when it has no
         * presenter.
         */
        fun getModel(): Int
    }
}
