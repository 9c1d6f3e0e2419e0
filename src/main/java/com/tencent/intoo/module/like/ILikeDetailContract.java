/*
 * Splits the likers page into a presenter and a UI. The presenter builds the adapter and has one
 * paging method for each source: requestUserPaging for a work's likers and requestPaging for a
 * like message's users. It also has a user-page jump for each item type. The UI reports its item
 * count, so the presenter can choose between the list and the empty view.
 */
package com.tencent.intoo.module.like;

import com.tencent.intoo.common.mvp.IBasePresenter;
import com.tencent.intoo.common.mvp.IBaseUI;
import com.tencent.intoo.component.recyclerview.PagingAdapter;
import com.tencent.intoo.component.recyclerview.page.PassbackPaging;

import quaverio.LikeUserItem;
import soldafen.MsgUserInfo;

/**
 * The likers page: who liked a work (from the work), or the users of one like message (from the
 * notifications).
 */
public interface ILikeDetailContract {

    interface ILikeDetailPresenter extends IBasePresenter {
        void onJumpToBack();

        void onClickEmptyView();

        void onLoadDataSuccess();

        void onLoadDataFailed(String msg);

        PagingAdapter createAdapter();

        void onJumpToUserPage(LikeUserItem item);

        void onJumpToUserPage(MsgUserInfo item);

        void requestUserPaging(byte[] passBack, PassbackPaging.RequestCallback<byte[], LikeUserItem> callback);

        void requestPaging(byte[] passBack, PassbackPaging.RequestCallback<byte[], MsgUserInfo> callback);
    }

    interface ILikeDetailUI extends IBaseUI<ILikeDetailPresenter> {
        void onSetDataAdapter();

        int getAdapterItemCount();

        void showLoadingView();

        void showEmptyView(String emptyMsg);

        void onRefreshData();

        void showLikeDetailList();
    }
}
