/*
 * Declares a three-part split for the comment list. The page shows rows and moves the scroll
 * position. The presenter is wired to the page and the repository through its two setters. The
 * repository, an IRepository, answers list requests through
 * IBusinessCallback<GetCommentListCliRsp>. The presenter repeats both of the repository's request
 * methods with identical parameters, and its getDatas takes the same LoadDatasCallBack type that
 * IRepository declares.
 */
package com.tencent.intoo.component.combination.comment;

import android.content.Context;
import android.view.View;

import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.component.combination.comment.business.item.CommentItemData;
import com.tencent.intoo.component.combination.comment.ui.CommentExtra;
import com.tencent.intoo.component.combination.comment.ui.CommentParam;
import com.tencent.intoo.module.video_play.IRepository;

import garvator.GetCommentListCliRsp;
import soldafen.Comment;
import welrelor.ListPassback;

/**
 * The comment list: its page, the presenter both the page and the adapter share, and the
 * repository the presenter asks.
 */
public interface ICommentListContract {

    interface ICommentListUI {
        void addComment(Comment comment);

        void deleteComment(CommentItemData commentItemData);

        void scrollItemToTop();

        void scrollItemToPosition(int position);

        Context getPageContext();

        ICommentListPresenter getPresenter();

        void setPresenter(ICommentListPresenter presenter);

        void setCommentParam(CommentParam commentParam);

        CommentParam getCommentParam();

        void updateUI();

        void setNoMoreDataInfo(int totalSize);

        /**
         * Same signature as ICommentUI.locateItem, so a panel can forward its input box and target
         * row here unchanged.
         */
        void locateItem(View inputBox, CommentItemData commentItemData);

        void onInputBoxDismiss(View inputBox);
    }

    interface ICommentListPresenter {
        void start();

        void setCommentListUI(ICommentListUI commentListUI);

        void setRepository(ICommentListRepository listRepository);

        void replyItem(CommentItemData itemData, int subCount);

        void openInputBox(CommentItemData commentItemData);

        /**
         * topCommentBase names the comments to pin, as CommentQuery.getCommentExtra builds it; the
         * response arrives on callback, not as a return value.
         */
        void requestCommentList(String topId, CommentExtra topCommentBase, int levelType, ListPassback passBack,
                                IBusinessCallback<GetCommentListCliRsp> callback);

        /**
         * Asks for more replies under one comment; the response has the same GetCommentListCliRsp
         * type as the full list, so one parser can serve both.
         */
        void loadMoreChildCommentData(String commentParentId, String commentChildId,
                                      IBusinessCallback<GetCommentListCliRsp> callback);

        void getDatas(IRepository.LoadDatasCallBack<?> callBack);
    }

    interface ICommentListRepository extends IRepository {
        /**
         * Mirrors the presenter's method with the same parameters, so the presenter can pass every
         * argument through unchanged.
         */
        void requestCommentList(String topId, CommentExtra topCommentBase, int levelType, ListPassback passBack,
                                IBusinessCallback<GetCommentListCliRsp> callback);

        void loadMoreChildCommentData(String commentParentId, String commentChildId,
                                      IBusinessCallback<GetCommentListCliRsp> callback);
    }
}
