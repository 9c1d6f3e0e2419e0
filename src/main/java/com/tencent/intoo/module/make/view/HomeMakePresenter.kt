/*
 * Turns the make tab's taps into PortalRouter launches and its exposures into reports. FROM tags
 * both the detail page's parameter and the reports, so they name the make tab alike.
 */
package com.tencent.intoo.module.make.view

import android.content.Context
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.report.ManufactureReporter
import com.tencent.intoo.toproduction.data.TemplateDetailParam
import com.tencent.intoo.module.make.contract.HomeMakeContract
import com.tencent.portal.PortalRouter
import talvivan.EffectTopicInfo
import talvivan.TemplateClassInfo

/**
 * The make tab's presenter: a template opens its detail page, a class title opens the template
 * market on that class, and what the user sees is reported.
 */
class HomeMakePresenter(private val context: Context) : HomeMakeContract.BasePresenter {

    override fun onTemplateClick(classInfo: TemplateClassInfo?, topicInfo: EffectTopicInfo) {
        // classInfo may be null and goes into TemplateDetailParam unchanged; only the topic is
        // required.
        LogUtil.i(TAG, "onTemplateClick class: ${classInfo?.uClassId}, topic: ${topicInfo.uTopicId}")
        PortalRouter.from(context).url("intoo://intoo.com/template_detail")
                .putParcelable("input_param", TemplateDetailParam(classInfo, topicInfo, FROM)).launch()
    }

    override fun gotoTemplateMarket(classInfo: TemplateClassInfo) {
        LogUtil.i(TAG, "gotoTemplateMarket class: ${classInfo.uClassId}")
        // The market is opened on the class through its id alone.
        PortalRouter.from(context).url("intoo://intoo.com/template_market")
                .putLong("class_id", classInfo.uClassId).launch()
    }

    override fun reportPageShow() {
        ManufactureReporter.reportEnterManuActivity(FROM)
    }

    override fun reportTemplateImpression(topicInfo: EffectTopicInfo) {
        // The topic id goes to the reporter as a string, together with its name.
        ManufactureReporter.reportTemplateImpression(topicInfo.uTopicId.toString(), topicInfo.strTopicName, FROM)
    }

    override fun reportTitleImpression(classInfo: TemplateClassInfo) {
        LogUtil.i(TAG, "title impression class: ${classInfo.uClassId}, name: ${classInfo.strClassName}")
    }

    companion object {
        private const val TAG = "HomeMakePresenter"
        private const val FROM = "home_make"
    }
}
