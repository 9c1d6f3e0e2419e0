package com.tencent.intoo.module.video_play.common.layer.share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.module.share.EMenuType;
import com.tencent.intoo.module.share.EShareType;
import com.tencent.intoo.module.share.OnClickMenuItemListener;
import com.tencent.intoo.module.share.OnShareResultListener;
import com.tencent.intoo.module.share.business.modle.MenuDataItem;
import com.tencent.intoo.module.share.business.modle.ShareDataItem;
import com.tencent.intoo.module.share.business.modle.ShareMenuItem;
import com.tencent.intoo.module.share.business.modle.ShareParam;
import com.tencent.intoo.module.share.ui.ShareDialog;
import com.tencent.intoo.module.video_play.common.layer.IUgcLayerContract;
import com.tencent.intoo.module.video_play.common.layer.comment.ShareDialogParam;

import java.util.List;

import norlarex.GetUgcDetailRsp;

/**
 * Owns one ShareDialog.Builder, reused for every showShareMenu call. ugcData always holds the item
 * passed to the latest call, and every share and menu callback acts on that item.
 */
public class PopUpVideoPresenter {
    private Activity mActivity;
    private ShareDialogParam ugcData;
    private ShareDialog.Builder shareDialog;
    private IUgcLayerContract.IUgcLayerPresenter presenter;
    private OnShareResultListener shareResultListener = new OnShareResultListener() {
        @Override
        public void onClick(ShareDataItem item) {
            EShareType shareType = item.getShareType();
            // Any share type not listed below leaves channel empty, and it is still forwarded to
            // onClickShareItem.
            String channel = "";
            switch (shareType) {
                case SHARE_WECHAT:
                case SHARE_WECHAT_VIDEO:
                    channel = "wechat";
                    LogUtil.i("PopUpVideoPresenter", "onClick WeChat: ");
                    break;
                case SHARE_MOMENTS:
                case SHARE_MOMENTS_VIDEO:
                    channel = "moments";
                    LogUtil.i("PopUpVideoPresenter", "onClick Moments : ");
                    break;
                case SHARE_QZONE:
                    channel = "qzone";
                    LogUtil.i("PopUpVideoPresenter", "onClick QZone: ");
                    break;
                case SHARE_QQ:
                    channel = "qq";
                    LogUtil.i("PopUpVideoPresenter", "onClick QQ: ");
                    break;
                case SHARE_WEIBO:
                    channel = "weibo";
                    LogUtil.i("PopUpVideoPresenter", "onClick Weibo : ");
                    break;
                case COPY_LINK:
                    copyLink();
                    // Returns early, so copying a link is not reported as a share click.
                    return;
            }
            presenter.onClickShareItem(channel, ugcData);
        }

        @Override
        public void onComplete(ShareDataItem item) {
            EShareType shareType = item.getShareType();
            // The video variants are not matched here, so their completion is not logged, unlike
            // in onClick.
            switch (shareType) {
                case SHARE_WECHAT:
                    LogUtil.i("PopUpVideoPresenter", "onShare WeChat success: ");
                    break;
                case SHARE_MOMENTS:
                    LogUtil.i("PopUpVideoPresenter", "onShare Moments success: ");
                    break;
                case SHARE_QZONE:
                    LogUtil.i("PopUpVideoPresenter", "onShare QZone success: ");
                    break;
                case SHARE_QQ:
                    LogUtil.i("PopUpVideoPresenter", "onShare QQ success: ");
                    break;
                case SHARE_WEIBO:
                    LogUtil.i("PopUpVideoPresenter", "onShare WeiBo success: ");
                    break;
            }
        }

        @Override
        public void onError(String message) {
            LogUtil.i("PopUpVideoPresenter", "onShare onError: " + message);
        }

        @Override
        public void onCancel() {
            LogUtil.i("PopUpVideoPresenter", "onShare onCancel: ");
        }
    };
    private OnClickMenuItemListener menuItemListener = new OnClickMenuItemListener() {
        @Override
        public void onClickMenuItem(ShareMenuItem item) {
            // A null item is ignored. The cast relies on the dialog passing back only the
            // MenuDataItem list given to withMenuItems; any other ShareMenuItem subtype would
            // throw ClassCastException.
            if (item == null) {
                return;
            }

            MenuDataItem menuItem = (MenuDataItem) item;
            EMenuType menuType = menuItem.getMenuType();

            // Menu types not listed here are ignored.
            switch (menuType) {
                case MENU_DOWNLOAD:
                    downloadUgc(menuItem);
                    break;
                case MENU_COPY_LINK:
                    copyLink();
                    break;
                case MENU_DELETE:
                    deleteItem();
                    break;
                case MENU_PURVIEW:
                    presenter.onShowPurviewDialog(ugcData);
                    break;
                case MENU_CAVEAT:
                    presenter.onGoReportPage(ugcData);
                    break;
                case MENU_ASYNC_TO_KG:
                    presenter.onSyncToKg(ugcData);
                    break;
                case MENU_NOT_INTERESTED:
                    presenter.onNotInterested(ugcData);
                    break;
            }
        }
    };

    public PopUpVideoPresenter(Activity activity, IUgcLayerContract.IUgcLayerPresenter presenter) {
        mActivity = activity;
        this.presenter = presenter;
        // The builder is created once per presenter and reused by each showShareMenu call.
        shareDialog = new ShareDialog.Builder(mActivity);
    }

    /**
     * shareDialogData must be non-null. It replaces ugcData before the dialog is shown, so
     * callbacks from an earlier dialog also act on this item. The two branches differ only in the
     * second versus third share list and in their menu items; both make the share row visible.
     */
    public void showShareMenu(ShareDialogParam shareDialogData, ShareDataFactory factory) {
        ugcData = shareDialogData;
        GetUgcDetailRsp ugcItemData = shareDialogData.getUgcDetail();
        String userId = shareDialogData.getUserId();
        if (shareDialogData.showsThirdShareList()) {
            shareDialog.setShareRecyclerVisibility(View.VISIBLE);
            ShareParam param = factory.createShareParam(shareDialogData.getUgcDetail());
            shareDialog.withThirdShareList(param, shareResultListener);

            List<MenuDataItem> items = factory.createThirdShareMenuItems(ugcItemData, userId);
            shareDialog.withMenuItems(items, menuItemListener);
        } else {
            shareDialog.setShareRecyclerVisibility(View.VISIBLE);
            ShareParam param = factory.createShareParam(shareDialogData.getUgcDetail());
            shareDialog.withSecondShareList(param, shareResultListener);

            List<MenuDataItem> items = factory.createSecondShareMenuItems(ugcItemData, userId);
            shareDialog.withMenuItems(items, menuItemListener);
        }

        shareDialog.show();
    }

    /**
     * The host activity has to forward its onActivityResult here; this is the only path by which
     * the dialog receives those results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        shareDialog.onActivityResult(requestCode, resultCode, data);
    }

    private void downloadUgc(MenuDataItem item) {
        if (presenter == null) {
            LogUtil.i("PopUpVideoPresenter", "doDownload failed, mPresenter is null.");
            return;
        }
        presenter.onDownloadUgc(ugcData);
    }

    private void copyLink() {
        presenter.onCopyLink(ugcData);
    }

    private void deleteItem() {
        if (presenter == null) {
            LogUtil.i("PopUpVideoPresenter", "doDeleteItem failed, mPresenter is null.");
            return;
        }
        presenter.onDeleteUgcItem(ugcData);
    }

}
