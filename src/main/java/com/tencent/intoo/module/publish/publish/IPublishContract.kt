/*
 * The view receives progress, cover, result and choice updates through its up and notify methods
 * and relays page life-cycle events; the presenter takes the user's actions as do calls, such as
 * RecTopicView's taps arriving at doChangeHotTag with the tapped topic.
 */
package com.tencent.intoo.module.publish.publish

import android.view.MotionEvent
import android.view.View
import com.tencent.intoo.module.publish.hottag.PublishTopicItem

/** The publish page: its view (PublishViewBinding) and its presenter (NPublishPresenter). */
interface IPublishContract {

    interface IView : IBaseView<IPresenter> {
        fun upAsyncProgress(percent: Int)

        /**
         * Unlike upAsyncProgress, it carries the step as well as the percent.
         */
        fun upPopupProgress(step: Int, percent: Int)

        fun upCover(coverPath: String)

        fun upPostSuccess()

        fun upPostCheckFail()

        fun notifyErrorAndExit(errMsg: String?)

        fun upPostFail(errMsg: String?)

        fun upPostBtnStateEnable(enable: Boolean)

        fun upCoverChangeable()

        fun notifyOnBackPress()

        fun dispose()

        fun verifyKeyboardCollapse(event: MotionEvent, view: View?): Boolean

        fun notifyHotTag(tagName: String?)

        fun notifyPermission(privilege: String?)

        fun onPageEntry()

        fun onPageLeave()

        fun onPageShow(isBackToFront: Boolean)
    }

    interface IPresenter : IBasePresenter {
        fun doCheckSyncKG(isCheck: Boolean)

        fun doClickPublicReport()

        fun doPublish(isRetry: Boolean)

        fun doOpenChangeCover()

        /**
         * Nullable: a missing cover path must be handled.
         */
        fun doChangeCoverBack(coverPath: String?)

        fun dispose()

        fun doOpenChangeHotTag()

        fun doChangeHotTag(item: PublishTopicItem?)

        fun doOpenChangePermission()

        fun doChangePermission(privilege: String?)

        fun onImpressionSyncToKaraokeApp()

        /**
         * Non-null, unlike most of the string arguments here.
         */
        fun getSourceFrom(): String
    }
}
