/*
 * Pairs a presenter that fetches template classes and paged template lists with a view that gets
 * each result; every View callback defaults to doing nothing.
 */
package com.tencent.intoo.module.main.manufacture.presenter

import talvivan.EffectTopicInfo
import talvivan.TemplateClassInfo

/**
 * The template market's view and presenter. The market page takes the class list, each class page
 * its templates; each view overrides the half it shows.
 */
interface ITemplateMarketContract {

    interface View {
        fun onGetTemplateClassListSuccess(list: List<TemplateClassInfo>) {}

        fun onGetTemplateClassListFail(code: Int?, message: String?) {}

        /**
         * Returns the request's class id and passback alongside the passback for the following
         * page.
         */
        fun onGetTemplateListSuccess(classId: Long, oldPassback: ByteArray?, newPassback: ByteArray?, hasMore: Boolean, list: List<EffectTopicInfo>) {}

        fun onGetTemplateListFail(code: Int?, message: String?) {}
    }

    interface Presenter {
        fun getTemplateClassList()

        fun getTemplateListByClassId(classId: Long, passback: ByteArray?)

        fun destroy()
    }
}
