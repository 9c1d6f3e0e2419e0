/*
 * Declares the overlay drawn over a playing work and its presenter. The UI shows a work's data,
 * animates, and opens the comment and share panels. The presenter answers taps on author, song,
 * topic and the share menu's items. A layer listener set on the UI passes page-level events back
 * to the page.
 */
package com.tencent.intoo.module.video_play.common.layer

import android.content.Intent
import com.tencent.intoo.module.video_play.common.layer.comment.ShareDialogParam
import com.tencent.intoo.module.video_play.common.layer.comment.UgcCommentData
import com.tencent.intoo.module.video_play.common.layer.model.UgcData

/**
 * The video layer over a playing work (author, follow, song, topics, like, comment, share) and
 * its presenter.
 */
interface IUgcLayerContract {

    /**
     * The overlay's view side. It takes a work's data and reports back through the layer listener.
     */
    interface IUgcLayerUI {
        fun updateLayerView(data: UgcData?)
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun setOnLayerListener(listener: OnLayerListener)
        fun setLayerVisible(visible: Boolean, withAnim: Boolean)
        fun startHeartAnim()
        fun openCommentBox(data: UgcCommentData)
        fun openShareDialog(data: UgcData)
        fun releaseUI()
        /**
         * Together with getTopOfBottomPanel, this gives the overlay panels' inner edges, so the
         * page can place content between them.
         */
        fun getBottomOfTopPanel(): Int
        fun getTopOfBottomPanel(): Int
        fun onClickPreview()
        fun updateCommentCount(commentNum: Long)
    }

    /**
     * Each share-menu action gets the work as a ShareDialogParam.
     */
    interface IUgcLayerPresenter {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun setLayerVisible(visible: Boolean, withAnim: Boolean)
        fun onOpenCommentBox(data: UgcCommentData)
        fun openShareDialog(data: UgcData)
        fun onClickPreview()
        fun onOpenUserPage(data: UgcData)
        fun onClickMoreBtn(data: UgcData)
        fun onClickSongName(data: UgcData)
        fun onClickTagName(data: UgcData)
        /**
         * The UgcData form resolves the work's hashtag id and calls this one.
         */
        fun onClickTagName(tagId: Long)
        fun onClickShareItem(channel: String, data: ShareDialogParam)
        fun onCopyLink(data: ShareDialogParam)
        fun onDownloadUgc(data: ShareDialogParam)
        fun onDeleteUgcItem(data: ShareDialogParam)
        fun onShowPurviewDialog(data: ShareDialogParam)
        fun onGoReportPage(data: ShareDialogParam)
        fun onSyncToKg(data: ShareDialogParam)
        fun onNotInterested(data: ShareDialogParam)
    }
}
