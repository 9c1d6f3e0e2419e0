package com.tencent.intoo.module.homepage

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import com.app.main.R
import com.tencent.component.base.intoownsconfig.config.ConfigUrlHelper
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.bus.EventBus
import com.tencent.intoo.common.business.SimpleBusiness
import com.tencent.intoo.component.utils.download.SavePhotosHelper
import com.tencent.intoo.component.utils.download.ugc.LongImageSize
import com.tencent.intoo.component.utils.download.ugc.ReelInfoCache
import com.tencent.intoo.component.utils.download.ugc.ReelInfoCallback
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.report.ReportParamHelper
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.logupload.ReportUtils
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import com.tencent.intoo.module.combination.watermark.SaveWaterMarkVideoHelper
import com.tencent.intoo.module.video_play.business.ModifyUgcBusiness
import com.tencent.intoo.module.feed.data.FeedDataUtil
import com.tencent.intoo.module.feed.data.FeedItemData
import com.tencent.intoo.module.feed.util.FeedShareInf
import com.tencent.intoo.module.share.EMenuType
import com.tencent.intoo.module.share.EShareType
import com.tencent.intoo.module.share.OnClickMenuItemListener
import com.tencent.intoo.module.share.OnShareResultListener
import com.tencent.intoo.module.share.business.modle.MenuDataItem
import com.tencent.intoo.module.share.business.modle.ShareDataItem
import com.tencent.intoo.module.share.business.modle.ShareMenuItem
import com.tencent.intoo.module.share.business.modle.ShareParam
import com.tencent.intoo.module.share.business.share.UgcModifyCallback
import com.tencent.intoo.module.share.business.share.UgcModifyHelper
import com.tencent.intoo.module.share.report.ShareReportFactory
import com.tencent.intoo.module.share.report.ShareReporter
import com.tencent.intoo.module.share.link.ShareCaveatReporter
import com.tencent.intoo.module.share.link.ShareClipboard
import com.tencent.intoo.module.share.ui.ShareDialog
import com.tencent.intoo.module.videoplayer.request.VideoUrlCache
import com.tencent.intoo.module.videoplayer.request.VideoUrlCallback
import com.tencent.karaoke.common.network.NetworkConstants
import com.tencent.karaoke.common.network.Response
import com.tencent.karaoke.ui.dialog.ICommonDialog
import com.tencent.karaoke.ui.toast.ToastUtil
import norlarex.UgcItem

/**
 * Builds and shows the share panel for one feed item and handles the panel's share targets and
 * menu items. Only the most recent item passed to showShareDialog is held, so every callback,
 * download and report acts on that item even if it finishes after a newer panel was opened.
 */
class FeedShareHelper(private val activity: Activity?) : FeedShareInf {

    private val TAG = "FeedShareHelper"

    private var mShareDialogBuilder: ShareDialog.Builder? = null
    private var mFeedItemData: FeedItemData? = null
    var onFeedShareListener: FeedShareHelper.OnFeedShareListener? = null
    /**
     * Default source page used in reports until showShareDialog or showSharePanel
     * overwrites it. It also decides whether the not-interested entry appears.
     */
    private var fromPage = "hot_page" 

    /**
     * Receives share target clicks and results from the dialog. Copy link is handled here and
     * returns early so it is not also reported as a share click.
     */
    private val mOnShareResultListener = object : OnShareResultListener {

        override fun onClick(item: ShareDataItem?) {
            if (EShareType.COPY_LINK == item?.shareType) {
                copyLink()
                return
            }
            // Download is reported only when the save task starts, through reportDownloadStart, so
            // it skips the share-click report below.
            if (EShareType.SHARE_DOWN == item?.shareType) {
                doDownload()
                LogUtil.i(TAG, "will do download")
            } else {
                ShareReporter.reportShareMv(ShareReportFactory.buildShareReport(mFeedItemData?.cellUgcInfo?.stUgcInfo, getMusicFromApp(mFeedItemData), item?.shareType, "feed", fromPage, ReportParamHelper.getShowRecommendLike(mFeedItemData?.cellUgcInfo), mFeedItemData?.cellRecommendTrace?.stRecTrace, mFeedItemData?.cellUgcInfo?.vctHashtags, mFeedItemData?.cellUgcInfo?.stTrack?.stTrackBaseInfo))
                ShareReporter.reportServerToCount(mFeedItemData?.cellUgcInfo?.stUgcInfo?.strShareId)
            }
        }

        override fun onComplete(item: ShareDataItem) {
            when (item.shareType) {
                EShareType.SHARE_QQ -> {
                    LogUtil.i(TAG, "onShare QQ success: ")
                }
                EShareType.SHARE_QZONE -> {
                    LogUtil.i(TAG, "onShare QZone success: ")
                }
                else -> { }
            }
            // Fires for every share type, not just QQ and QZone. The when above only adds logging.
            onFeedShareListener?.onComplete(mFeedItemData)
        }

        override fun onCancel() {
            LogUtil.i(TAG, "onShare onCancel: ")
        }

        override fun onError(errorMsg: String?) {
            LogUtil.i(TAG, "onShare onError: ")
            onFeedShareListener?.onError()
        }
    }

    private val mOnClickMenuListener = object : OnClickMenuItemListener {
        override fun onClickMenuItem(item: ShareMenuItem?) {
            if (item == null) {
                return
            }
            // The cast assumes the dialog hands back the MenuDataItem objects built by createItem.
            // Any other ShareMenuItem would throw ClassCastException here.
            when ((item as MenuDataItem).menuType) {
                EMenuType.MENU_DELETE -> {
                    showDeleteDialog()
                }
                EMenuType.MENU_DOWNLOAD -> {
                    doDownload()
                }
                EMenuType.MENU_CAVEAT -> {
                    doCaveat()
                }
                EMenuType.MENU_PURVIEW -> {
                    doPurview()
                }
                EMenuType.MENU_ASYNC_TO_KG -> {
                    doSyncToKG()
                }
                EMenuType.MENU_COPY_LINK -> {
                    copyLink()
                }
                EMenuType.MENU_NOT_INTERESTED -> {
                    doNotInterested()
                }
            }
        }
    }

    /**
     * Maps emBgmType to the music source label used in reports: 0 maps to "qq_music", 1 to
     * "ksong_banzou", 2 to "ksong_ugc". A missing track or any other value also maps to
     * "qq_music".
     */
    private fun getMusicFromApp(item: FeedItemData?): String {
        return when (item?.cellUgcInfo?.stTrack?.stTrackBaseInfo?.emBgmType ?: 0) {
            0 -> "qq_music"
            1 -> "ksong_banzou"
            2 -> "ksong_ugc"
            else -> "qq_music"
        }
    }

    /**
     * A null ugc info shows the fail toast. A null stBasic or a null strShareId throws at the !!
     * operators before any request is sent.
     */
    private fun doSyncToKG() {
        reportMenuItemEvent("click_sharetoksong_button")
        mFeedItemData?.cellUgcInfo?.stUgcInfo?.let { ugcInfo ->
            val massk = ugcInfo.stBasic?.lUgcMask!!
            // bit 64 of the ugc mask means the work may not be synced to KG
            if ((massk and 64L) > 0) {
                ToastUtil.show(R.string.sync_to_kg_reject)
                return
            }

            // The callback gets this UgcItem directly, so a successful sync sets bit 64 on the
            // same object. A second tap on this item is then rejected locally.
            val mModifyHelper = UgcModifyHelper(activity)
            mModifyHelper.doSyncUgcToKg(ugcInfo.strShareId!!, SyncToKgCallback(ugcInfo))
        } ?: ToastUtil.show(R.string.sync_to_kg_fail)
    }

    /**
     * Kept as a nested class, not an inner one, so it holds no reference to the helper. It only
     * flips bit 64 in the item's mask and ignores the mask passed in.
     */
    private class SyncToKgCallback(var mUgcInfo: UgcItem?) : UgcModifyCallback {
        override fun sucess(shareId: String, mask: Long) {
            mUgcInfo?.let { ugcInfo ->
                ugcInfo.stBasic!!.lUgcMask = ugcInfo.stBasic!!.lUgcMask or 64L
            }
        }
    }

    fun getShareParam(): ShareParam {
        val mShareParam = ShareParam()
        mShareParam.userNick = mFeedItemData?.feederInfo?.stUserInfo?.strNick
        mShareParam.ugcDescription = mFeedItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.strUgcName
        mShareParam.obbName = mFeedItemData?.cellUgcInfo?.stTrack?.stTrackBaseInfo?.strTrackName
        mShareParam.setShareId(mFeedItemData?.cellUgcInfo?.stUgcInfo?.strShareId)
        // This value is temporary. It is replaced below by the value from getImageUrl.
        mShareParam.imageUrl = mFeedItemData?.cellUgcInfo?.stUgcInfo?.strCover

        val strShareId = mFeedItemData?.cellUgcInfo?.stUgcInfo?.strShareId ?: ""
        val strCover = mFeedItemData?.cellUgcInfo?.stUgcInfo?.strCover ?: ""
        // A missing version becomes 0 and is sent as the string "0".
        val coverVersion = mFeedItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.uCoverVersion ?: 0L

        mShareParam.imageUrl = getImageUrl(strShareId, strCover, coverVersion.toString())

        return mShareParam
    }

    /**
     * Prefers the configured cover URL built from shareId and coverVer. It falls back to strCover
     * when no configured URL is returned or the one returned is empty.
     */
    fun getImageUrl(shareId: String, strCover: String, coverVer: String): String {
        var coverUrl = strCover
        ConfigUrlHelper.getCoverUrl(shareId, coverVer)?.let {
            coverUrl = it
        }

        if (TextUtils.isEmpty(coverUrl)) {
            LogUtil.i(TAG, "getImageUrl, CoverUrl is empty, get strCover")
            coverUrl = strCover
        }

        return coverUrl
    }

    /**
     * The fromPage field is forced to "share_panel", but showShareDialog then overwrites it with
     * the fromPage argument. The argument therefore also controls menu contents and later reports.
     * The panel-shown event is sent even when feedItemData is null.
     */
    fun showSharePanel(feedItemData: FeedItemData?, fromPage: String, saved: Boolean) {
        this.fromPage = "share_panel"
        ReportManager.BeaconReport.newReport("show_share_panel")
                .addParam("type", if (saved) "saved" else "non_saved")
                .report()

        if (feedItemData == null) {
            return
        }

        // The copy-link item and the layout choice are applied to the builder after
        // showShareDialog has already called show(), so they depend on the builder accepting
        // changes to a visible dialog.
        showShareDialog(feedItemData, fromPage)
        mShareDialogBuilder?.addShareItem(createShareItem())
        if (saved) {
            mShareDialogBuilder?.showDefaultLayout()
        } else {
            mShareDialogBuilder?.showGuideLayout()
        }
    }

    private fun createShareItem(): ShareDataItem {
        val copyLink = ShareDataItem()
        copyLink.shareType = EShareType.COPY_LINK
        copyLink.iconResId = R.drawable.sharing_pages_link_normal
        copyLink.title = AppContextHolder.getString(R.string.home_page_share_link)
        return copyLink
    }

    /**
     * Replaces the current item and builder on every call. Any callback still pending from an
     * earlier panel will then read this new item.
     */
    override fun showShareDialog(item: FeedItemData?, fromPage: String) {
        this.fromPage = fromPage
        this.mFeedItemData = item

        mShareDialogBuilder = ShareDialog.Builder(activity)

        LogUtil.i(TAG, " showShareDialog , ${item?.cellUgcInfo?.stUgcInfo?.stBasic?.lUgcMask}")


        // Long-photo feeds use the third share list and the long-photo menu. All other feeds use
        // the second share list and the video menu. createList repeats the same check.
        if (FeedDataUtil.isLongPhotoFeed(item)) {
            mShareDialogBuilder?.withThirdShareList(getShareParam(), mOnShareResultListener)
        } else {
            mShareDialogBuilder?.withSecondShareList(getShareParam(), mOnShareResultListener)
        }

        mShareDialogBuilder?.setShareRecyclerVisibility(0)
        mShareDialogBuilder?.withMenuItems(createList(item, fromPage), mOnClickMenuListener)

        mShareDialogBuilder?.setOnDismissListener(DialogInterface.OnDismissListener {
            LogUtil.i(TAG, "mShareDialog dismiss")
        })

        mShareDialogBuilder?.show()

        ShareReporter.reportMvDetailMoreClick(ShareReportFactory.buildShareReport(mFeedItemData?.cellUgcInfo?.stUgcInfo, getMusicFromApp(mFeedItemData), null, "feed", fromPage, ReportParamHelper.getShowRecommendLike(mFeedItemData?.cellUgcInfo), mFeedItemData?.cellRecommendTrace?.stRecTrace, mFeedItemData?.cellUgcInfo?.vctHashtags, mFeedItemData?.cellUgcInfo?.stTrack?.stTrackBaseInfo))
    }

    /**
     * Forwards activity results to the current builder, for share flows that come back through
     * onActivityResult. This does nothing if no panel has been shown yet.
     */
    fun handleShareResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mShareDialogBuilder?.onActivityResult(requestCode, resultCode, data)
    }

    private fun doDownload() {
        // Without a share id nothing is downloaded and nothing is reported.
        val shareId = mFeedItemData?.cellUgcInfo?.stUgcInfo?.strShareId ?: return

        if (mFeedItemData?.isMvFeed() == true) {
            doDownloadVideo(shareId)
        } else {
            doDownloadPhoto(shareId)
        }
    }

    private fun doDownloadVideo(shareId: String) {
        // The play URL is fetched fresh rather than taken from the local cache. The callback reads
        // mFeedItemData when it arrives, so it uses whichever item is current at that time.
        VideoUrlCache.loadPlayUrlIgnoreLocalCache(shareId, object : VideoUrlCallback {
            override fun onSuccess(shareId: String, videoUrl: String) {
                SaveWaterMarkVideoHelper(activity)
                        .startDownload(videoUrl,
                                mFeedItemData?.feederInfo?.uiUid.toString(),
                                mFeedItemData?.feederInfo?.stUserInfo?.strIntooID ?: mFeedItemData?.feederInfo?.uiUid.toString() ?: "",
                                mSaveVideoTaskListener)
            }

            override fun onError(errorMsg: String?, vararg extra: Any?) {
                ToastUtil.showCommonToast(errorMsg ?: "获取视频链接失败")
                LogUtil.e(TAG, "doDownload onError: $errorMsg")
            }
        })
    }

    private fun doDownloadPhoto(shareId: String) {
        ReelInfoCache.loadReelUrl(shareId, object : ReelInfoCallback {
            override fun onSuccess(shareId: String, photoUrls: ArrayList<String>,
                                   sizeList: ArrayList<LongImageSize>, isFromCache: Boolean?) {
                // Passes the author uid string, which is "null" when stBasic is missing.
                SavePhotosHelper(activity)
                        .saveImages(photoUrls,
                                mFeedItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.uUid.toString(),
                                mSavePhotoTaskListener)
            }

            override fun onError(errMsg: String) {
                ToastUtil.showCommonToast(errMsg)
                LogUtil.e(TAG, "onDownloadUgc fetchReelUrl failed, shareId: $shareId")
            }
        })
    }

    private val mSaveVideoTaskListener = object : SaveWaterMarkVideoHelper.OnTaskListener {
        override fun onTaskStart() {
            reportDownloadStart()
        }

        override fun onTaskComplete(hasWater: Boolean) {
            reportDownloadSuccess(hasWater)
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
     * The download click event and the share count are reported when the save task actually
     * starts, not when the menu item is tapped.
     */
    private fun reportDownloadStart() {
        reportMenuItemEvent("click_download_button")
        ShareReporter.reportServerToCount(mFeedItemData?.cellUgcInfo?.stUgcInfo?.strShareId)
    }

    private fun reportDownloadSuccess(hasWater: Boolean) {
        val repInfo = HashMap<String, String>()
        repInfo["user_id"] = LoginManager2.getLoginManager().getUid()
        // uUid.toString() gives "null" when the chain is missing, and that text is sent as the
        // author id.
        repInfo["author_id"] = mFeedItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.uUid.toString()
        repInfo["mv_id"] = mFeedItemData?.cellUgcInfo?.stUgcInfo?.strShareId ?: ""
        repInfo["from"] = fromPage
        repInfo["has_watermark"] = if (hasWater) "1" else "0"

        ShareReporter.report("status_download_success", repInfo)
    }

    private fun copyLink() {
        val shareId = mFeedItemData?.cellUgcInfo?.stUgcInfo?.strShareId
        // An empty or null share id copies nothing and reports nothing.
        if (TextUtils.isEmpty(shareId)) {
            return
        }

        val userName = mFeedItemData?.feederInfo?.stUserInfo?.strNick
        // The clipboard text uses the share description, not the ugc name shown in getShareParam.
        val ugcName = mFeedItemData?.cellUgcInfo?.stUgcInfo?.strShareDesc

        ShareClipboard.copyShareLink(userName, ugcName, shareId)
        reportMenuItemEvent("click_copy_link_button")
        ShareReporter.reportServerToCount(mFeedItemData?.cellUgcInfo?.stUgcInfo?.strShareId)
    }

    private fun createList(item: FeedItemData?, fromPage: String): ArrayList<MenuDataItem> {
        return if (FeedDataUtil.isLongPhotoFeed(item)) {
            createLongPhotoShareList(item, fromPage)
        } else {
            createVideoShareList(item, fromPage)
        }
    }

    /**
     * The order of items here is the order shown in the menu. For the user's own work: sync to KG,
     * download, copy link, permissions, delete. For others' works: download, copy link, report,
     * and then not interested, which appears only when opened from "hot_page".
     */
    private fun createVideoShareList(item: FeedItemData?, fromPage: String): ArrayList<MenuDataItem> {
        val shareList = ArrayList<MenuDataItem>()

        // Ownership is decided by comparing the work's uid with the logged-in uid. A missing uid
        // never counts as the user's own work.
        val isMine = item?.cellUgcInfo?.stUgcInfo?.stBasic?.uUid == AppContextHolder.getLongUid()

        if (isMine) {
            shareList.add(createItem(EMenuType.MENU_ASYNC_TO_KG, R.drawable.share_wesing_noraml,
                    AppContextHolder.getString(R.string.sync_to_kg)))
        }

        shareList.add(createItem(EMenuType.MENU_DOWNLOAD, R.drawable.sharing_pages_down_normal, AppContextHolder.getString(R.string.home_page_share_download_video)))
        shareList.add(createItem(EMenuType.MENU_COPY_LINK, R.drawable.sharing_pages_link_normal, AppContextHolder.getString(R.string.home_page_share_link)))

        if (isMine) {
            shareList.add(createItem(EMenuType.MENU_PURVIEW, R.drawable.share_purview_noraml, AppContextHolder.getString(R.string.home_page_purview)))
            shareList.add(createItem(EMenuType.MENU_DELETE, R.drawable.sharing_pages_delete_normal, AppContextHolder.getString(R.string.home_page_delete)))
        } else {
            shareList.add(createItem(EMenuType.MENU_CAVEAT, R.drawable.sharing_pages_caveat_normal, AppContextHolder.getString(R.string.home_page_share_caveat)))

            if (fromPage == "hot_page") {
                shareList.add(createItem(EMenuType.MENU_NOT_INTERESTED, R.drawable.sharing_pages_not_interested, AppContextHolder.getString(R.string.home_page_share_dont_like)))
            }
        }

        return shareList
    }

    /**
     * Same as the video menu except that there is no sync-to-KG entry and the download label is
     * for photos.
     */
    private fun createLongPhotoShareList(item: FeedItemData?, fromPage: String): ArrayList<MenuDataItem> {
        val shareList = ArrayList<MenuDataItem>()
        val isMine = item?.cellUgcInfo?.stUgcInfo?.stBasic?.uUid == AppContextHolder.getLongUid()

        shareList.add(createItem(EMenuType.MENU_DOWNLOAD, R.drawable.sharing_pages_down_normal, AppContextHolder.getString(R.string.home_page_share_download_photo)))
        shareList.add(createItem(EMenuType.MENU_COPY_LINK, R.drawable.sharing_pages_link_normal, AppContextHolder.getString(R.string.home_page_share_link)))

        if (isMine) {
            shareList.add(createItem(EMenuType.MENU_PURVIEW, R.drawable.share_purview_noraml, AppContextHolder.getString(R.string.home_page_purview)))
            shareList.add(createItem(EMenuType.MENU_DELETE, R.drawable.sharing_pages_delete_normal, AppContextHolder.getString(R.string.home_page_delete)))
        } else {
            shareList.add(createItem(EMenuType.MENU_CAVEAT, R.drawable.sharing_pages_caveat_normal, AppContextHolder.getString(R.string.home_page_share_caveat)))

            if (fromPage == "hot_page") {
                shareList.add(createItem(EMenuType.MENU_NOT_INTERESTED, R.drawable.sharing_pages_not_interested, AppContextHolder.getString(R.string.home_page_share_dont_like)))
            }
        }
        return shareList
    }

    private fun createItem(type: EMenuType, iconResId: Int, title: String): MenuDataItem {
        val item = MenuDataItem()
        item.menuType = type
        item.iconResId = iconResId
        item.label = title
        return item
    }

    private fun showDeleteDialog() {
        reportMenuItemEvent("click_delete_button")
        // The dialog cannot be cancelled, so the user must choose Delete or Cancel.
        ICommonDialog.CommonDialogBuilder(activity).apply {
            setCancelable2(false)
            setMessage(R.string.ensure_delete_msg)
            setPositiveButton(R.string.delete, DeleteClickListener())
            setPositiveTextColor(R.color.i_c_red)
            setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        }.build().show()
    }

    private inner class DeleteClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, which: Int) {
            doDeleteItem()
        }
    }

    private fun doDeleteItem() {
        mFeedItemData?.cellUgcInfo?.stUgcInfo?.let { ugcInfo ->
            val feedDeleteBusiness = ModifyUgcBusiness()
            LogUtil.i(TAG, "doDeleteItem id: ${ugcInfo.strShareId}")
            feedDeleteBusiness.modifyUgc(ugcInfo.strShareId, DeleteWnsListener(ugcInfo))
        } ?: ToastUtil.showCommonToast("删除失败")
    }

    /**
     * Declared inner but only uses its own field. On success it posts "event_feed_delete" with the
     * share id so lists elsewhere can remove the item.
     */
    private inner class DeleteWnsListener(var mUgcInfo: UgcItem?) : SimpleBusiness.OnWnsListener {
        override fun onReply(req: NetworkConstants?, rsp: Response?) {
            mUgcInfo?.let { ugcInfo ->
                ToastUtil.show(R.string.delete_success)
                EventBus.post("event_feed_delete", ugcInfo.strShareId)
            }
        }

        override fun onError(req: NetworkConstants?, errorCode: Int, message: String?) {
            ToastUtil.showCommonToast("删除失败, $message")
        }
    }

    private fun doCaveat() {
        reportMenuItemEvent("click_report_button")
        // A missing share id is sent as "", and a missing author uid is sent as "null".
        ShareCaveatReporter().openReportPage(mFeedItemData?.cellUgcInfo?.stUgcInfo?.strShareId ?: "", fromPage,
                mFeedItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.uUid.toString(),
                ReportUtils.INSTANCE.getReportUgcType(mFeedItemData?.cellUgcInfo?.stUgcInfo))
    }

    private fun doPurview() {
        val modifyHelper = UgcModifyHelper(activity)
        // Passes the current mask, or 0 if there is none, so the dialog can show the current
        // permissions.
        modifyHelper.showCheckDialog(
                mFeedItemData?.cellUgcInfo?.stUgcInfo,
                mFeedItemData?.cellUgcInfo?.stUgcInfo?.stBasic?.lUgcMask ?: 0L,
                object : UgcModifyCallback {
                    override fun sucess(shareId: String, mask: Long) {
                        // Applies the new mask only if the current item is still the one that was
                        // changed. This stops a late result from being written into a different
                        // item after the panel was reopened.
                        if (shareId == mFeedItemData?.cellUgcInfo?.stUgcInfo?.strShareId) {
                            UgcModifyHelper.updateUgcPurviewMask(mFeedItemData?.cellUgcInfo?.stUgcInfo?.stBasic, mask)
                        }
                    }
                })
    }

    /**
     * The toast and the report happen for any non-null item. The removal event is posted only when
     * ugc info exists.
     */
    private fun doNotInterested() {
        mFeedItemData?.let {
            ToastUtil.show(R.string.home_page_share_dont_like_msg)
            ShareReporter.reportDislike(ShareReportFactory.buildNotInterestedReport(mFeedItemData?.cellUgcInfo?.stUgcInfo, mFeedItemData?.cellRecommendTrace?.stRecTrace, fromPage, mFeedItemData?.cellUgcInfo?.vctHashtags, ReportParamHelper.getShowRecommendLike(mFeedItemData?.cellUgcInfo)))

            it.cellUgcInfo?.let {
                it.stUgcInfo?.let { ugcInfo ->
                    LogUtil.i(TAG, "doNotInterested strShareId: ${ugcInfo.strShareId}")
                    EventBus.post("event_feed_not_interested", ugcInfo.strShareId)
                }
            }
        }
    }

    fun reportMenuItemEvent(eventID: String) {
        ShareReporter.reportMvEvent(eventID, ShareReportFactory.buildMenuReport(mFeedItemData?.cellUgcInfo?.stUgcInfo, fromPage, ReportParamHelper.getShowRecommendLike(mFeedItemData?.cellUgcInfo), mFeedItemData?.cellUgcInfo?.vctHashtags))
    }

    interface OnFeedShareListener {
        fun onComplete(item: FeedItemData?)
        fun onError()
    }
}
