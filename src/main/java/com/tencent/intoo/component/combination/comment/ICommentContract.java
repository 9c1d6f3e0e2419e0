/*
 * Declares the two halves of the comment panel, each holding the other: the UI reaches its
 * presenter through getPresenter and setPresenter, and gives it the activity context and the
 * UgcItem it works on. The presenter's openInputBox takes the same stayContent string that the
 * UI's closeInputBox is given, together with the comment the box is for.
 */
package com.tencent.intoo.component.combination.comment;

import android.content.Context;
import android.view.View;

import com.tencent.intoo.component.combination.comment.business.item.CommentItemData;

import norlarex.UgcItem;
import soldafen.Comment;

/**
 * The comment panel: the list with its input hint, and the presenter that opens the input box
 * and sends comments.
 */
public interface ICommentContract {

    interface ICommentUI {
        ICommentPresenter getPresenter();

        void setPresenter(ICommentPresenter presenter);

        Context getActivityContext();

        UgcItem getUgcItem();

        void setInputText(String inputContent);

        void openInputBox(CommentItemData commentItemData);

        void closeInputBox(String stayContent);

        void addComment(Comment replayComment);

        /**
         * Same signature as ICommentListUI.locateItem, so the panel can pass the input box and the
         * target row straight on to its list.
         */
        void locateItem(View inputBox, CommentItemData commentItemData);

        void onInputBoxDismiss(View inputBox);

        void onDestroy();
    }

    interface ICommentPresenter {
        void start();

        void dismissComment();

        void openInputBox(String stayContent, CommentItemData commentItemData);
    }
}
