/*
 * Groups the make tab's three roles as nested interfaces. The view takes its presenter and can
 * restart loading. The presenter handles template and class-title taps and the page, template and
 * title reports. The model fetches a page from a passback and answers through
 * HomeMakeTempDataCallback.
 */
package com.tencent.intoo.module.make.contract

import talvivan.EffectTopicInfo
import talvivan.TemplateClassInfo

/**
 * The make tab: its page view (HomeMakePageView), the presenter the view, adapter and holders
 * call, and the model that pages the home template list.
 */
interface HomeMakeContract {

    interface BaseView {
        fun setPresenter(presenter: BasePresenter)

        fun startReload()
    }

    interface BasePresenter {
        fun onTemplateClick(classInfo: TemplateClassInfo?, topicInfo: EffectTopicInfo)

        fun gotoTemplateMarket(classInfo: TemplateClassInfo)

        fun reportPageShow()

        fun reportTemplateImpression(topicInfo: EffectTopicInfo)

        fun reportTitleImpression(classInfo: TemplateClassInfo)
    }

    interface BaseModel {
        fun fetchData(passback: ByteArray?, callback: HomeMakeTempDataCallback)
    }
}
