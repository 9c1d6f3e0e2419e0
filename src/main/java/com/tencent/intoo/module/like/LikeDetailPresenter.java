/*
 * Drives the likers page. start reads the share id and the source page from the intent, then has
 * the UI show loading and set its adapter. createAdapter picks that adapter by source. The two
 * request methods fetch, for the share id, either a work's likers or a like message's users, and
 * pass the response's passback, more flag and list to the paging callback. After each load, the
 * success and failure hooks decide on the UI thread between the list and the empty view; a tap on
 * the empty view loads again.
 */
package com.tencent.intoo.module.like;

import android.app.Activity;
import android.content.Intent;

import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.component.recyclerview.PagingAdapter;
import com.tencent.intoo.component.recyclerview.page.PassbackPaging;
import com.tencent.intoo.component.user.UserNavigationHelper;
import com.tencent.intoo.module.like.business.LikeDetailBusiness;
import com.tencent.intoo.module.like.detail.LikeNotificationAdapter;
import com.tencent.intoo.module.like.detail.LikeUserListAdapter;

import quaverio.GetUGCLikeListRsp;
import quaverio.LikeUserItem;
import renvodex.GetLikeMsgDetailRsp;
import soldafen.MsgUserInfo;

/**
 * Loads the likers of one share id: a work's likers (yp.like.get_ugc_like_list), or, opened from
 * the notifications, the users of a like message (yp.message.getlikedetail).
 */
public class LikeDetailPresenter implements ILikeDetailContract.ILikeDetailPresenter {
    /**
     * The "share_page_from" value that selects the notification adapter; any other value, or none,
     * gives the work's likers.
     */
    public static final String FROM_NOTIFICATION = "notification_page";

    private final Activity mActivity;
    private final ILikeDetailContract.ILikeDetailUI mUI;
    private final LikeDetailBusiness mBusiness = new LikeDetailBusiness();
    private String mShareId = "";
    private String mFromPage = "";

    public LikeDetailPresenter(Activity activity, ILikeDetailContract.ILikeDetailUI ui) {
        mActivity = activity;
        mUI = ui;
        mUI.setPresenter(this);
    }

    @Override
    public void start(Intent intent) {
        // Missing extras become empty strings, so mShareId and mFromPage are never null.
        mShareId = intent.getStringExtra("share_id") == null ? "" : intent.getStringExtra("share_id");
        mFromPage = intent.getStringExtra("share_page_from") == null ? "" : intent.getStringExtra("share_page_from");
        mUI.showLoadingView();
        // Both fields are set before the UI is asked for its adapter, because createAdapter reads
        // mFromPage and the request methods read mShareId.
        mUI.onSetDataAdapter();
    }

    @Override
    public void onJumpToBack() {
        mActivity.finish();
    }

    @Override
    public void onClickEmptyView() {
        mUI.showLoadingView();
        // A tap on the empty view works as a retry: it shows loading again, then refreshes the
        // data.
        mUI.onRefreshData();
    }

    @Override
    public void onLoadDataSuccess() {
        mActivity.runOnUiThread(() -> {
            // Decided by the adapter's count after the load: an empty first page shows the empty
            // view with a null message.
            if (mUI.getAdapterItemCount() > 0) {
                mUI.showLikeDetailList();
            } else {
                mUI.showEmptyView(null);
            }
        });
    }

    @Override
    public void onLoadDataFailed(String msg) {
        mActivity.runOnUiThread(() -> {
            // A failed later page leaves the list that is already shown in place; only an empty
            // list shows the error.
            if (mUI.getAdapterItemCount() == 0) {
                mUI.showEmptyView(msg);
            }
        });
    }

    @Override
    public PagingAdapter createAdapter() {
        if (FROM_NOTIFICATION.equals(mFromPage)) {
            return new LikeNotificationAdapter(mActivity, this);
        }
        return new LikeUserListAdapter(mActivity, this);
    }

    @Override
    public void onJumpToUserPage(LikeUserItem item) {
        // Null items are ignored; both overloads open the user page with the same
        // "like_merge_page" source.
        if (item != null) {
            UserNavigationHelper.INSTANCE.gotoUserActivity(item.uUid, "like_merge_page");
        }
    }

    @Override
    public void onJumpToUserPage(MsgUserInfo item) {
        if (item != null) {
            UserNavigationHelper.INSTANCE.gotoUserActivity(item.uUID, "like_merge_page");
        }
    }

    @Override
    public void requestUserPaging(byte[] passBack, final PassbackPaging.RequestCallback<byte[], LikeUserItem> callback) {
        mBusiness.requestLikeUserList(mShareId, passBack, new IBusinessCallback<GetUGCLikeListRsp>() {
            @Override
            public void onSuccess(GetUGCLikeListRsp data, Object... args) {
                // The fields go to the callback as received, in the order passback, more flag,
                // list.
                callback.onSuccess(data.vctPassback, data.bHasMore, data.vctLikeList);
            }

            @Override
            public void onError(String errorMessage, Object... args) {
                callback.onError(errorMessage);
            }
        });
    }

    @Override
    public void requestPaging(byte[] passBack, final PassbackPaging.RequestCallback<byte[], MsgUserInfo> callback) {
        mBusiness.requestLikeDetailList(mShareId, passBack, new IBusinessCallback<GetLikeMsgDetailRsp>() {
            @Override
            public void onSuccess(GetLikeMsgDetailRsp data, Object... args) {
                callback.onSuccess(data.vctPassback, data.bHasMore, data.vctUsers);
            }

            @Override
            public void onError(String errorMessage, Object... args) {
                callback.onError(errorMessage);
            }
        });
    }
}
