package com.tencent.intoo.module.group.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.app.main.R
import com.tencent.component.base.intoownsconfig.config.ConfigUrlHelper
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.SimpleBusiness
import com.tencent.intoo.component.utils.download.SavePhotosHelper
import com.tencent.intoo.component.utils.download.ugc.LongImageSize
import com.tencent.intoo.component.utils.download.ugc.ReelInfoCache
import com.tencent.intoo.component.utils.download.ugc.ReelInfoCallback
import com.tencent.intoo.component.wrap.logupload.ReportUtils
import com.tencent.intoo.component.wrap.report.ReportParamHelper
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import com.tencent.intoo.module.combination.watermark.SaveWaterMarkVideoHelper
import com.tencent.intoo.module.feed.data.FeedDataUtil
import com.tencent.intoo.module.feed.data.FeedItemData
import com.tencent.intoo.module.video_play.business.ModifyUgcBusiness
import com.tencent.intoo.module.feed.util.FeedShareInf
import com.tencent.intoo.module.share.EMenuType
import com.tencent.intoo.module.share.EShareType
import com.tencent.intoo.module.share.OnClickMenuItemListener
import com.tencent.intoo.module.share.OnShareResultListener
import com.tencent.intoo.module.share.report.ShareReportFactory
import com.tencent.intoo.module.share.report.ShareReporter
import com.tencent.intoo.module.share.link.ShareCaveatReporter
import com.tencent.intoo.module.share.link.ShareClipboard
import com.tencent.intoo.module.share.business.modle.MenuDataItem
import com.tencent.intoo.module.share.business.modle.ShareDataItem
import com.tencent.intoo.module.share.business.modle.ShareParam
import com.tencent.intoo.module.share.business.share.UgcModifyCallback
import com.tencent.intoo.module.share.business.share.UgcModifyHelper
import com.tencent.intoo.module.share.ui.ShareDialog
import com.tencent.intoo.module.videoplayer.request.VideoUrlCache
import com.tencent.intoo.module.videoplayer.request.VideoUrlCallback
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.common.network.NetworkConstants
import com.tencent.karaoke.common.network.Response
import com.tencent.karaoke.ui.dialog.ICommonDialog

/**
 * Share sheet for one topic feed item. It keeps the item and the page it came from so that menu
 * actions and reports fired later, after the dialog is shown, refer to the same feed.
 */
class TopicShareHelper(private val activity: Activity?) : FeedShareInf {

    private val TAG = "TopicShareHelper"

    private var feedItemData: FeedItemData? = null

    private var shareDialogBuilder: ShareDialog.Builder? = null

    /**
     * Overwritten on every showShareDialog call. The "hot_page" default only applies until the
     * first dialog, and it also decides whether "not interested" can appear in the menu.
     */
    private var fromPage = "hot_page"


    var onTopicShareListener: OnTopicShareListener? = null


    interface OnTopicShareListener {
        fun onComplete(feedItemData: FeedItemData?)
        fun onError()
    }

    /**
     * Share-channel callbacks. Only QQ and QZone get a per-channel log line; every successful
     * channel still reaches onTopicShareListener.
     */
    private val mOnShareResultListener = object : OnShareResultListener {
        override fun onComplete(item: ShareDataItem) {
            when (item.shareType) {
                EShareType.SHARE_QQ -> LogUtil.i(TAG, "onShare QQ success: ")
                EShareType.SHARE_QZONE -> LogUtil.i(TAG, "onShare QZone success: ")
                else -> {}
            }
            // With no listener set, success is only logged and nothing else happens.
            onTopicShareListener?.onComplete(feedItemData) ?: LogUtil.i(TAG, " Topic Share Listener is null")
        }

        override fun onError(errorMsg: String?) {
            LogUtil.i(TAG, "onShare onError: ")
            onTopicShareListener?.onError()
        }

        // Copy-link is handled on its own because copyLink does its own reporting. Running it
        // through the generic share report as well would count the click twice.
        override fun onClick(item: ShareDataItem?) {
            if (EShareType.COPY_LINK == item?.shareType) {
                copyLink()
            } else {
                ShareReporter.reportShareMv(ShareReportFactory.buildShareReport(
                        feedItemData?.cellUgcInfo?.stUgcInfo,
                        getMusicFromApp(feedItemData),
                        item?.shareType,
                        "topic_feed",
                        fromPage,
                        ReportParamHelper.getShowRecommendLike(feedItemData?.cellUgcInfo),
                        feedItemData?.cellRecommendTrace?.stRecTrace,
                        feedItemData?.cellUgcInfo?.vctHashtags,
                        feedItemData?.cellUgcInfo?.stTrack?.stTrackBaseInfo
                ))

                // The server-side share counter is bumped on the click, not on onComplete, so
                // cancelled or failed shares are counted too.
                ShareReporter.reportServerToCount(feedItemData?.cellUgcInfo?.stUgcInfo?.strShareId)
            }
        }

        override fun onCancel() {
            LogUtil.i(TAG, "onShare onCancel: ")
        }

    }


    /**
     * A null item is ignored. Any menu type not listed here, such as not-interested, falls through
     * the when and does nothing in this helper.
     */
    private val mOnClickMenuListener = OnClickMenuItemListener { item ->
        item ?: return@OnClickMenuItemListener
        when ((item as MenuDataItem).menuType) {
            EMenuType.MENU_DELETE -> showDeleteDialog()
            EMenuType.MENU_DOWNLOAD -> doDownload()
            EMenuType.MENU_COPY_LINK -> {
                copyLink()
            }
            EMenuType.MENU_CAVEAT -> doCaveat()
            EMenuType.MENU_PURVIEW -> doPurview()
            EMenuType.MENU_ASYNC_TO_KG -> doSyncToKG()
            else -> {}
        }

    }


    /**
     * Download reporting is split between two hooks. The click event and the server count are sent
     * at start, and the success report waits for completion. A cancel sends nothing.
     */
    private val mSaveVideoTaskListener = object : SaveWaterMarkVideoHelper.OnTaskListener {

        override fun onTaskStart() {
            reportDownloadStart()
        }

        override fun onTaskComplete(hasWaterMark: Boolean) {
            reportDownloadSuccess(hasWaterMark)
        }

        override fun onTaskCancel() {
        }
    }

    private val mSavePhotoTaskListener = object : SavePhotosHelper.OnTaskListener {
        override fun onTaskStart() {
            reportDownloadStart()
        }

        override fun onTaskComplete() {
            reportDownloadSuccess(false)
        }

        override fun onTaskCancel() {
        }
    }

    /**
     * Maps the track's emBgmType to a report label. 1 gives "ksong_banzou", 2 gives "ksong_ugc",
     * and anything else, including a missing track (treated as 0), gives "qq_music".
     */
    private fun getMusicFromApp(data: FeedItemData?): String {
        return when (data?.cellUgcInfo?.stTrack?.stTrackBaseInfo?.emBgmType ?: 0) {
            1 -> "ksong_banzou"

            2 -> "ksong_ugc"

            else -> "qq_music"
        }
    }

    /**
     * The click is reported before the mask check, so refused syncs are still counted.
     */
    private fun doSyncToKG() {
        val ugcInfo = feedItemData?.cellUgcInfo?.stUgcInfo
        if (ugcInfo != null) {
            reportMenuItemEvent("click_sharetoksong_button")
            val ugcCheck = ugcInfo.stBasic?.lUgcMask!! and 0x40L
            // A set 0x40 bit in lUgcMask blocks the sync with a toast, and no request is sent.
            if (ugcCheck > 0) {
                ToastUtil.show(R.string.sync_to_kg_reject)
                return
            }
            val helper = UgcModifyHelper(activity)
            helper.doSyncUgcToKg(ugcInfo.strShareId!!, object : UgcModifyCallback {
                override fun sucess(shareId: String, newMask: Long) {
                    // The mask is patched in place on the cached item, so a later purview dialog
                    // starts from the new value.
                    UgcModifyHelper.updateUgcPurviewMask(ugcInfo.stBasic, newMask)
                }
            })
        } else {
            ToastUtil.show(R.string.sync_to_kg_fail)
        }
    }

    /**
     * Builds the share payload from the current feed item. Every missing field stays null, except
     * the cover, which is always a string.
     */
    fun getShareParam(): ShareParam {
        val shareParam = ShareParam()
        shareParam.userNick = feedItemData?.feederInfo?.stUserInfo?.strNick
        shareParam.ugcDescription = feedItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.strUgcName
        shareParam.obbName = feedItemData?.cellUgcInfo?.stTrack?.stTrackBaseInfo?.strTrackName
        shareParam.setShareId(feedItemData?.cellUgcInfo?.stUgcInfo?.strShareId)
        shareParam.imageUrl = feedItemData?.cellUgcInfo?.stUgcInfo?.strCover

        val shareId = feedItemData?.cellUgcInfo?.stUgcInfo?.strShareId ?: ""
        val strCover = feedItemData?.cellUgcInfo?.stUgcInfo?.strCover ?: ""
        val coverVersion = feedItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.uCoverVersion ?: 0L
        // This replaces the raw strCover assigned above. The versioned config URL is preferred; a
        // missing version is passed as "0".
        shareParam.imageUrl = getImageUrl(shareId, strCover, coverVersion.toString())
        return shareParam
    }

    /**
     * Uses the config cover URL for shareId and version. Falls back to strCover only when that URL
     * is empty or null. Example: an empty config URL with strCover "x.jpg" returns "x.jpg".
     */
    fun getImageUrl(shareId: String, strCover: String, coverVer: String): String {
        return ConfigUrlHelper.getCoverUrl(shareId, coverVer).let {
            if (TextUtils.isEmpty(it)) {
                LogUtil.i(TAG, "getImageUrl, CoverUrl is empty, get strCover")
                strCover
            } else {
                it
            }
        }
    }

    /**
     * Must run before any menu or result callback, because those read feedItemData and fromPage as
     * set here.
     */
    override fun showShareDialog(feedItemData: FeedItemData?, fromPage: String) {
        this.fromPage = fromPage
        this.feedItemData = feedItemData
        // A fresh builder each time, so handleShareResult only reaches the most recently shown
        // dialog.
        shareDialogBuilder = ShareDialog.Builder(activity)
        // 长图与视频使用不同的分享列表
        if (FeedDataUtil.isLongPhotoFeed(feedItemData)) {
            shareDialogBuilder?.withThirdShareList(getShareParam(), mOnShareResultListener)
        } else {
            shareDialogBuilder?.withSecondShareList(getShareParam(), mOnShareResultListener)
        }
        shareDialogBuilder?.setShareRecyclerVisibility(View.VISIBLE)
        shareDialogBuilder?.withMenuItems(createList(feedItemData, fromPage), mOnClickMenuListener)
        shareDialogBuilder?.setOnDismissListener(DialogInterface.OnDismissListener {
            LogUtil.i(TAG, " mShareDialog dismiss")
        })
        shareDialogBuilder?.show()

        // The show event is sent with a null share type, since no channel has been chosen yet.
        ShareReporter.reportMvDetailMoreClick(ShareReportFactory.buildShareReport(
                feedItemData?.cellUgcInfo?.stUgcInfo,
                getMusicFromApp(this.feedItemData),
                null,
                "topic_feed",
                fromPage,
                ReportParamHelper.getShowRecommendLike(feedItemData?.cellUgcInfo),
                feedItemData?.cellRecommendTrace?.stRecTrace,
                feedItemData?.cellUgcInfo?.vctHashtags,
                feedItemData?.cellUgcInfo?.stTrack?.stTrackBaseInfo
        ))
    }


    /**
     * Forward the host activity's results here. Channels that return through onActivityResult
     * never finish without this call.
     */
    fun handleShareResult(requestCode: Int, resultCode: Int, data: Intent?) {
        shareDialogBuilder?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Nothing happens when the share id is null. isVideo() decides between the video and the photo
     * download path.
     */
    private fun doDownload() {
        val shareId = feedItemData?.cellUgcInfo?.stUgcInfo?.strShareId
        shareId?.let {
            if (feedItemData?.isMvFeed() == true) {
                doDownloadVideo(shareId)
            } else {
                doDownloadPhoto(it)
            }
        }
    }

    private fun doDownloadVideo(shareId: String) {
        val playUrlShareId = feedItemData?.cellUgcInfo?.stUgcInfo?.strShareId ?: ""
        VideoUrlCache.loadPlayUrlIgnoreLocalCache(playUrlShareId, object : VideoUrlCallback {
            override fun onSuccess(shareId: String?, url: String?) {
                val helper = SaveWaterMarkVideoHelper(activity)
                // Falls back to the uid as a string when there is no Intoo ID. A missing uid
                // becomes the text "null", not an empty string.
                val intooId = feedItemData?.feederInfo?.stUserInfo?.strIntooID
                        ?: feedItemData?.feederInfo?.uiUid.toString() ?: ""
                val uid = feedItemData?.feederInfo?.uiUid
                helper.startDownload(url, uid.toString(), intooId, mSaveVideoTaskListener)
            }

            // The id argument is shown as the toast text. The fixed message is used only when it
            // is null.
            override fun onError(shareId: String?, vararg extra: Any?) {
                ToastUtil.showCommonToast(shareId ?: "获取视频链接失败")
                LogUtil.e(TAG, "doDownload onError: $shareId")
            }
        })
    }

    /**
     * Photo downloads first resolve the reel URLs. The uid passed on comes from the UGC basic
     * info, not the feeder info the video path uses.
     */
    private fun doDownloadPhoto(shareId: String) {
        ReelInfoCache.loadReelUrl(shareId, object : ReelInfoCallback {
            override fun onSuccess(shareId: String, photoUrls: java.util.ArrayList<String>, sizeList: ArrayList<LongImageSize>, isFromCache: Boolean?) {
                val uid = feedItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.uUid
                SavePhotosHelper(activity).saveImages(photoUrls, uid.toString(), mSavePhotoTaskListener)
            }

            override fun onError(errorMsg: String) {
                ToastUtil.showCommonToast(errorMsg)
                LogUtil.e(TAG, "onDownloadUgc fetchReelUrl failed, shareId: $shareId")
            }

        })
    }

    private fun reportDownloadStart() {
        reportMenuItemEvent("click_download_button")
        ShareReporter.reportServerToCount(feedItemData?.cellUgcInfo?.stUgcInfo?.strShareId)
    }

    /**
     * Null ids are reported as the text "null". A missing share id is reported as an empty string.
     */
    private fun reportDownloadSuccess(hasWaterMark: Boolean) {
        val rptMap = HashMap<String, String>()
        val uid = LoginManager2.getLoginManager().getUid()
        rptMap["user_id"] = uid
        val authorId = feedItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.uUid
        rptMap["author_id"] = authorId.toString()
        val shareId = feedItemData?.cellUgcInfo?.stUgcInfo?.strShareId ?: ""
        rptMap["mv_id"] = shareId
        rptMap["from"] = fromPage
        rptMap["has_watermark"] = if (hasWaterMark) "1" else "0"
        ShareReporter.report("status_download_success", rptMap)
    }

    /**
     * Does nothing, neither copying nor reporting, when the share id is null or empty.
     */
    private fun copyLink() {
        val shareData = feedItemData?.cellUgcInfo?.stUgcInfo?.strShareId
        if (TextUtils.isEmpty(shareData)) {
            return
        }
        val feederData = feedItemData?.feederInfo?.stUserInfo?.strNick
        val descData = feedItemData?.cellUgcInfo?.stUgcInfo?.strShareDesc
        ShareClipboard.copyShareLink(feederData, descData, shareData)
        reportMenuItemEvent("click_copy_link_button")
        ShareReporter.reportServerToCount(feedItemData?.cellUgcInfo?.stUgcInfo?.strShareId)
    }

    private fun createList(data: FeedItemData?, fromPage: String): ArrayList<MenuDataItem> {
        return if (FeedDataUtil.isLongPhotoFeed(data)) {
            createVideoShareList(data, fromPage)
        } else {
            createLongPhotoShareList(data, fromPage)
        }
    }

    private fun createLongPhotoShareList(data: FeedItemData?, fromPage: String): ArrayList<MenuDataItem> {
        val list: ArrayList<MenuDataItem> = ArrayList()
        // Ownership compares the UGC author uid with the logged-in uid. A missing uid compares
        // unequal, so the viewer is treated as a non-owner.
        val isOwner = (data?.cellUgcInfo?.stUgcInfo?.stBasic?.uUid == AppContextHolder.getLongUid())

        // add sync to kg
        if (isOwner) {
            list.add(createItem(EMenuType.MENU_ASYNC_TO_KG, R.drawable.share_wesing_noraml, AppContextHolder.getString(R.string.sync_to_kg)))
        }
        // add download
        list.add(createItem(EMenuType.MENU_DOWNLOAD, R.drawable.sharing_pages_down_normal, AppContextHolder.getString(R.string.home_page_share_download_video)))

        // add copy link
        list.add(createItem(EMenuType.MENU_COPY_LINK, R.drawable.sharing_pages_link_normal, AppContextHolder.getString(R.string.home_page_share_link)))

        // Owners get purview and delete. Everyone else gets the report item instead, never both
        // sets.
        if (isOwner) {
            list.add(createItem(EMenuType.MENU_PURVIEW, R.drawable.share_purview_noraml, AppContextHolder.getString(R.string.home_page_purview)))
            list.add(createItem(EMenuType.MENU_DELETE, R.drawable.sharing_pages_delete_normal, AppContextHolder.getString(R.string.home_page_delete)))
        } else {
            list.add(createItem(EMenuType.MENU_CAVEAT, R.drawable.sharing_pages_caveat_normal, AppContextHolder.getString(R.string.home_page_share_caveat)))
        }

        return list
    }

    private fun createVideoShareList(data: FeedItemData?, fromPage: String): ArrayList<MenuDataItem> {
        val list: ArrayList<MenuDataItem> = ArrayList()
        val isOwner = (data?.cellUgcInfo?.stUgcInfo?.stBasic?.uUid == AppContextHolder.getLongUid())

        // add download
        list.add(createItem(EMenuType.MENU_DOWNLOAD, R.drawable.sharing_pages_down_normal, AppContextHolder.getString(R.string.home_page_share_download_photo)))

        // add copy link
        list.add(createItem(EMenuType.MENU_COPY_LINK, R.drawable.sharing_pages_link_normal, AppContextHolder.getString(R.string.home_page_share_link)))

        if (isOwner) {
            list.add(createItem(EMenuType.MENU_PURVIEW, R.drawable.share_purview_noraml, AppContextHolder.getString(R.string.home_page_purview)))
            list.add(createItem(EMenuType.MENU_DELETE, R.drawable.sharing_pages_delete_normal, AppContextHolder.getString(R.string.home_page_delete)))
        } else {
            list.add(createItem(EMenuType.MENU_CAVEAT, R.drawable.sharing_pages_caveat_normal, AppContextHolder.getString(R.string.home_page_share_caveat)))
            // add not interested
            if (fromPage == "hot_page") {
                list.add(createItem(EMenuType.MENU_NOT_INTERESTED, R.drawable.sharing_pages_not_interested, AppContextHolder.getString(R.string.home_page_share_dont_like)))
            }
        }

        return list
    }

    private fun createItem(type: EMenuType, iconResId: Int, title: String): MenuDataItem {
        val item = MenuDataItem()
        item.menuType = type
        item.iconResId = iconResId
        item.label = title
        return item
    }

    /**
     * The delete click is reported when the confirmation opens, before the user confirms.
     */
    private fun showDeleteDialog() {
        reportMenuItemEvent("click_delete_button")
        val builder = ICommonDialog.CommonDialogBuilder(activity)
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable2(false)
        builder.setMessage(R.string.ensure_delete_msg)
        builder.setPositiveButton(R.string.delete) { dialog, _ -> doDeleteItem() }
        builder.setPositiveTextColor(R.color.i_c_red)
        builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        builder.build().show()
    }

    /**
     * On success the deletion is only logged. This helper does not remove the item from any list
     * or notify onTopicShareListener.
     */
    private fun doDeleteItem() {
        val shareData = feedItemData?.cellUgcInfo?.stUgcInfo
        if (shareData != null) {
            val deleteBusiness = ModifyUgcBusiness()
            LogUtil.i(TAG, "doDeleteItem id: ${shareData.strShareId}")
            deleteBusiness.modifyUgc(shareData.strShareId, object : SimpleBusiness.OnWnsListener {
                override fun onReply(req: NetworkConstants?, rsp: Response?) {
                    LogUtil.i(TAG, "doDeleteItem success id: ${shareData.strShareId}")
                }

                override fun onError(req: NetworkConstants?, errCode: Int, errMsg: String?) {
                    ToastUtil.showCommonToast(errMsg ?: "删除失败")
                }
            })
        } else {
            ToastUtil.showCommonToast("删除失败")
        }
    }

    private fun doCaveat() {
        reportMenuItemEvent("click_report_button")
        val helper = ShareCaveatReporter()
        val shareId = feedItemData?.cellUgcInfo?.stUgcInfo?.strShareId ?: ""
        val from = fromPage
        val authorId = feedItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.uUid
        val ugcType = ReportUtils.INSTANCE.getReportUgcType(feedItemData?.cellUgcInfo?.stUgcInfo)
        helper.openReportPage(shareId, from, authorId.toString(), ugcType)
    }

    /**
     * Starts from mask 0 when the item has no basic info.
     */
    private fun doPurview() {
        val helper = UgcModifyHelper(activity)
        val shareData = feedItemData?.cellUgcInfo?.stUgcInfo
        val mask = feedItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.lUgcMask ?: 0L
        helper.showCheckDialog(shareData, mask, object : UgcModifyCallback {
            override fun sucess(shareId: String, newMask: Long) {
                // The update is applied only if the result is still for the item held now. A later
                // showShareDialog may have replaced feedItemData while the dialog was open.
                if (shareId == feedItemData?.cellUgcInfo?.stUgcInfo?.strShareId) {
                    UgcModifyHelper.updateUgcPurviewMask(feedItemData?.cellUgcInfo?.stUgcInfo?.stBasic, newMask)
                }
            }
        })
    }

    /**
     * Event parameters are read from the current feed item and page at call time, not when the
     * dialog was opened.
     */
    fun reportMenuItemEvent(eventID: String) {
        ShareReporter.reportMvEvent(eventID, ShareReportFactory.buildMenuReport(
                feedItemData?.cellUgcInfo?.stUgcInfo,
                fromPage,
                ReportParamHelper.getShowRecommendLike(feedItemData?.cellUgcInfo),
                feedItemData?.cellUgcInfo?.vctHashtags
        ))
    }
}
