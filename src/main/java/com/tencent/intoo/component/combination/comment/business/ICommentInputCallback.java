package com.tencent.intoo.component.combination.comment.business;

import android.support.annotation.Nullable;
import android.view.View;

import com.tencent.intoo.component.combination.comment.business.item.CommentItemData;

public interface ICommentInputCallback {
    /**
     * commentItemData is null when the comment is not a reply to an existing item.
     */
    void sendComment(String commentContent, @Nullable CommentItemData commentItemData);

    /**
     * Receives the raw, untrimmed box text so the host can keep it as a draft.
     */
    void onInputBoxDismiss(String commentContent, View container);

    void onKeyboardHide();

    void locateItem(View targetView, CommentItemData commentItemData);
}
