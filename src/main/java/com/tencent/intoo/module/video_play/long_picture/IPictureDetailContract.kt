/*
 * Declares the two sides of the long picture page. PictureDetailActivity implements
 * IPictureDetailUI as its mUI field and hands it to PictureDetailPresenter. The activity forwards
 * its lifecycle, clicks and layer events through IPictureDetailPresenter. The presenter answers by
 * switching the loading, error, cover and reel views and by feeding the work's layer.
 */
package com.tencent.intoo.module.video_play.long_picture

import android.content.Intent
import com.tencent.intoo.component.widget.longimage.BitmapInfo
import com.tencent.intoo.module.video_play.common.layer.comment.UgcCommentData
import com.tencent.intoo.module.video_play.common.layer.model.UgcData

/**
 * The long picture page (route "long_picture_detail"): what PictureDetailPresenter asks of its
 * page, and what the page hands back to it.
 */
interface IPictureDetailContract {

    /**
     * Every call here is made by the presenter. Each visibility setter switches one view on its
     * own, so showing one state does not hide the others.
     */
    interface IPictureDetailUI {
        fun setReelData(infoList: ArrayList<BitmapInfo>)
        fun updateReelCover(coverUrl: String, width: Int, height: Int)
        fun isReelOutScreen(): Boolean
        fun showReelGuide()
        fun setErrorViewMsg(msg: String?)
        fun setLoadViewVisible(visible: Boolean)
        fun setCoverVisible(visible: Boolean)
        fun setErrorViewVisible(visible: Boolean)
        fun setReelViewVisible(visible: Boolean)
        fun updateUgcLayerUI(data: UgcData?)
        fun openCommentBox(data: UgcCommentData?)
        fun openShareDialog(data: UgcData?)
        fun updateCommentCount(count: Long)
        fun setLayerVisible(visible: Boolean, withAnim: Boolean)
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    /**
     * The activity calls start once from onCreate. It calls onPageEntry from onResume, onPageLeave
     * from onPause and onActivityDestroy from onDestroy.
     */
    interface IPictureDetailPresenter {
        fun start(intent: Intent?)
        fun onPhotoLoadFinish()
        fun onPageEntry()
        fun onPageLeave()
        fun onClickRetryBtn()
        fun onTouchDetailPanel()
        fun onClickBackBtn()
        fun onClearScreenState(isVisible: Boolean)
        fun doOnNotInterested(shareID: String)
        fun onDeleteUgcSuccess(shareID: String)
        /**
         * Results reach the presenter first; the UI side's onActivityResult lets it pass them on
         * to the layer.
         */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun onActivityDestroy()
        fun updateCommentCount(sharedId: String, count: Long)
    }
}
