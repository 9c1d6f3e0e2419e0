/*
 * Presents the overlay for one work. It toggles panel visibility, routes taps on author, song and
 * topic to their pages, and opens the comment panel and share sheet. It then carries out the
 * sheet's actions, which are copy, download, delete, purview, report, sync and not interested.
 * Share-sheet work and activity results go through sharePresenter. Changes to the ugc mask are
 * written back into the shown detail, so later checks see them.
 */
package com.tencent.intoo.module.video_play.common.layer.share

import android.app.Activity
import android.content.Intent
import android.support.v4.app.FragmentActivity
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.SimpleBusiness
import com.tencent.intoo.component.base.business.reportparam.CommentBaseReportParam
import com.tencent.intoo.component.combination.comment.ui.CommentFragmentManager
import com.tencent.intoo.component.combination.comment.ui.CommentParam
import com.tencent.intoo.component.combination.comment.ui.CommentQuery
import com.tencent.intoo.component.user.UserNavigationHelper
import com.tencent.intoo.component.wrap.logupload.ReportUtils
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.share.business.share.UgcModifyCallback
import com.tencent.intoo.module.share.business.share.UgcModifyHelper
import com.tencent.intoo.module.share.link.ShareCaveatReporter
import com.tencent.intoo.module.share.link.ShareClipboard
import com.tencent.intoo.module.video_play.business.ModifyUgcBusiness
import com.tencent.intoo.module.video_play.business.UgcConverter
import com.tencent.intoo.module.video_play.common.layer.IUgcLayerContract
import com.tencent.intoo.module.video_play.common.layer.comment.ShareDialogParam
import com.tencent.intoo.module.video_play.common.layer.comment.UgcCommentData
import com.tencent.intoo.module.video_play.common.layer.model.UgcData
import com.tencent.intoo.module.video_play.common.layer.ui.UgcLayerUI
import com.tencent.intoo.module.videoplayer.request.VideoUrlCache
import com.tencent.intoo.module.videoplayer.request.VideoUrlCallback
import com.tencent.intoo.module.combination.watermark.SaveWaterMarkVideoHelper
import com.tencent.karaoke.common.network.NetworkConstants
import com.tencent.karaoke.common.network.Response
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.portal.PortalRouter

/**
 * The video layer's presenter: shows and hides the panels, opens the author's, song's and topic's
 * pages through the router, the comment panel and the share sheet, and runs the sheet's menu.
 */
class UgcLayerPresenter(private val activity: Activity, private val ui: UgcLayerUI) : IUgcLayerContract.IUgcLayerPresenter {

    /**
     * Gets this presenter, so menu taps from the sheet come back to the overrides below.
     */
    private val sharePresenter = PopUpVideoPresenter(activity, this)
    /**
     * Starts true; onClickPreview flips it through setLayerVisible.
     */
    private var panelVisible = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        sharePresenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun setLayerVisible(visible: Boolean, withAnim: Boolean) {
        // The flag is updated before the view, so the next toggle reads the new state.
        panelVisible = visible
        ui.setPanelVisible(visible, withAnim)
    }

    /** A tap on the video shows the panels when hidden and hides them when shown. */
    override fun onClickPreview() {
        setLayerVisible(!panelVisible, true)
    }

    override fun onOpenCommentBox(data: UgcCommentData) {
        // Without a ugc item there is nothing to comment on, so the panel is not opened.
        val ugcItem = UgcConverter.getUgcItem(data.ugcDetail) ?: return
        val rsp = data.ugcDetail
        // The page name is fixed at "mv_detail" and a missing source becomes an empty string.
        val reportParam = CommentBaseReportParam().fill(ugcItem, rsp?.vctHashtagItem, rsp?.stTrack?.stTrackBaseInfo, "mv_detail",
                UgcConverter.getUgcUserId(rsp).toString(), 0, data.sourceFrom ?: "", data.mRecommendTrace)
        val extra = data.mCommentExtra
        // An absent extra gives an empty comment id, which opens the panel without a target
        // comment.
        val query = CommentQuery(extra?.commentId ?: "", extra?.subCommentId)
        val fragment = CommentFragmentManager.getCommentFragment(CommentParam(ugcItem, reportParam, query))
        // Requires a FragmentActivity; any other activity makes the cast throw.
        fragment?.show((activity as FragmentActivity).supportFragmentManager, "Video_Comment")
    }

    override fun openShareDialog(data: UgcData) {
        // The work must be a ShareDialogParam, or the cast throws; the factory takes the work's
        // source page.
        sharePresenter.showShareMenu(data as ShareDialogParam, ShareDataFactory(data.sourceFrom))
    }

    override fun onClickMoreBtn(data: UgcData) {
        openShareDialog(data)
    }

    override fun onOpenUserPage(data: UgcData) {
        UserNavigationHelper.gotoUserActivity(UgcConverter.getUgcUserId(data.rsp), data.sourceFrom ?: "")
    }

    override fun onClickSongName(data: UgcData) {
        PortalRouter.from(activity)
                .putString("from_page", data.sourceFrom)
                .putString("tagid", UgcConverter.getTrackMid(data.rsp))
                .putSerializable("emg_type", UgcConverter.getBgmType(data.rsp))
                .url("intoo://intoo.com/music_home")
                .launch()
    }

    override fun onClickTagName(data: UgcData) {
        // Resolves the work's hashtag id and reuses the id form.
        onClickTagName(UgcConverter.getHashtagId(data.rsp))
    }

    override fun onClickTagName(tagId: Long) {
        PortalRouter.from(activity)
                .putString("from_page", "mv_detail")
                .putLong("tagid", tagId)
                .url("intoo://intoo.com/topic_home")
                .launch()
    }

    override fun onClickShareItem(channel: String, data: ShareDialogParam) {
        LogUtil.i(TAG, "onClickShareItem $channel ${data.shareId}")
    }

    override fun onCopyLink(data: ShareDialogParam) {
        // Works without a share id are skipped silently.
        val shareId = data.shareId ?: return
        ShareClipboard.copyShareLink(data.rsp?.stUserInfo?.strNick, data.rsp?.stUgcItem?.strShareDesc, shareId)
    }

    override fun onDownloadUgc(data: ShareDialogParam) {
        val shareId = data.shareId ?: return
        // Skips the local cache, so each download asks for a current play URL.
        VideoUrlCache.loadPlayUrlIgnoreLocalCache(shareId, object : VideoUrlCallback {
            override fun onSuccess(shareId: String, videoUrl: String) {
                val uid = UgcConverter.getUgcUserId(data.rsp).toString()
                // The Intoo id is used when present, and the uid otherwise.
                SaveWaterMarkVideoHelper(activity).startDownload(videoUrl, uid, data.rsp?.stUserInfo?.strIntooID ?: uid, null)
            }

            override fun onError(errorMsg: String?, vararg extra: Any?) {
                // A null error message gets a fixed failure text.
                ToastUtil.showCommonToast(errorMsg ?: "获取视频链接失败")
            }
        })
    }

    override fun onDeleteUgcItem(data: ShareDialogParam) {
        val shareId = data.shareId ?: return
        ModifyUgcBusiness().modifyUgc(shareId, object : SimpleBusiness.OnWnsListener {
            override fun onReply(req: NetworkConstants?, rsp: Response?) {
                // The toast and the list update run on the UI thread.
                activity.runOnUiThread {
                    ToastUtil.show(R.string.delete_success)
                    ui.updateUgcItemDelete(shareId)
                }
            }

            override fun onError(req: NetworkConstants?, errorCode: Int, message: String?) {
                ToastUtil.showCommonToast("删除失败, $message")
            }
        })
    }

    override fun onShowPurviewDialog(data: ShareDialogParam) {
        val ugcItem = data.rsp?.stUgcItem
        // A missing mask counts as 0.
        UgcModifyHelper(activity).showCheckDialog(ugcItem, ugcItem?.stBasic?.lUgcMask ?: 0L, object : UgcModifyCallback {
            override fun sucess(shareId: String, mask: Long) {
                // Writes the chosen mask into the shown item, so the next dialog starts from it.
                UgcModifyHelper.updateUgcPurviewMask(ugcItem?.stBasic, mask)
            }
        })
    }

    override fun onGoReportPage(data: ShareDialogParam) {
        ShareCaveatReporter().openReportPage(data.shareId ?: "", data.sourceFrom,
                UgcConverter.getUgcUserId(data.rsp).toString(), ReportUtils.INSTANCE.getReportUgcType(data.rsp?.stUgcItem))
    }

    override fun onSyncToKg(data: ShareDialogParam) {
        val ugcItem = data.rsp?.stUgcItem ?: return
        // bit 64 of the ugc mask: the work has been synced already
        if ((ugcItem.stBasic?.lUgcMask ?: 0L) and 64L > 0) {
            ToastUtil.show(R.string.sync_to_kg_reject)
            return
        }
        // Returns without syncing when the item has no share id.
        UgcModifyHelper(activity).doSyncUgcToKg(ugcItem.strShareId ?: return, object : UgcModifyCallback {
            override fun sucess(shareId: String, mask: Long) {
                // Sets bit 64 locally, so a second tap is refused without a request.
                ugcItem.stBasic?.let { it.lUgcMask = it.lUgcMask or 64L }
            }
        })
    }

    override fun onNotInterested(data: ShareDialogParam) {
        ToastUtil.show(R.string.home_page_share_dont_like_msg)
        // The toast shows even without a share id; the page is only told when there is one.
        data.shareId?.let { ui.doOnNotInterested(it) }
    }

    companion object {
        private const val TAG = "UgcLayerPresenter"
    }
}
