/*
 * The strip's view is wired to two presenters, its own and the publish page's, and is told of page
 * entry, leave and show; the presenter feeds it topic lists and the current topic.
 */
package com.tencent.intoo.module.publish.hottag

import com.tencent.intoo.module.publish.publish.IPublishContract

/** The recommended topics strip on the publish page. */
interface IRecTopicContract {

    interface IView {
        fun setPresenter(presenter: IPresenter)

        fun setPublishPresenter(presenter: IPublishContract.IPresenter)

        fun setListViewVisible(visible: Boolean)

        fun updateRecList(list: List<PublishTopicItem>)

        fun setCurHashTag(item: PublishTopicItem?)

        fun onPageEntry()

        fun onPageLeave()

        fun onPageShow(isBackToFront: Boolean)
    }

    /**
     * Declares start() itself instead of extending IBasePresenter.
     */
    interface IPresenter {
        fun start()

        fun doUpdateTopic(item: PublishTopicItem?)

        fun updateTopicList(list: ArrayList<PublishTopicItem>?)

        fun getSelectHashTag(): List<PublishTopicItem>?
    }
}

/** The callers' name of the strip's presenter. */
typealias RecTopicPresenter = RecTopicPresenterImpl
