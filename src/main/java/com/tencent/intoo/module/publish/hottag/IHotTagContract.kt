/*
 * Hot-tag page contract: the view shows tag rows, chosen topics, tips and load-more state, and the
 * presenter changes the picked topics and tags and can clear all picks.
 */
package com.tencent.intoo.module.publish.hottag

import com.tencent.intoo.module.publish.propertybase.PropertyData

interface IHotTagContract {
    interface IPresenter : IBasePresenter {
        /**
         * May return null, so callers must check.
         */
        fun doGetHotTag(): ArrayList<PublishTopicItem>?
        fun doSetPublishData(data: PublishTopicItem)
        fun doSetHotTag(data: PropertyData)
        fun cleanAllSelectData()
    }

    interface IView : IBaseView<IBasePresenter> {
        fun showEmptyTips(visible: Int)
        fun showSelectTips(visible: Int)
        fun updateHashTagData(data: List<PropertyData>)
        fun cleanHashTagDataChecked()
        fun updateSelectedData(list: MutableList<PublishTopicItem>?)
        fun updateCheckHashData(data: PropertyData)
        fun setLoadMoreDataEnable(isEnable: Boolean)
    }
}
