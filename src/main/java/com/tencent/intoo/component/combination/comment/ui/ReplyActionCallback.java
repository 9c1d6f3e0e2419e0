package com.tencent.intoo.component.combination.comment.ui;

import com.tencent.intoo.component.combination.comment.business.item.CommentItemData;

@kotlin.Metadata(mv = {1, 1, 13}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\u0010\u0010\u0006\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0007", d2 = {"Lcom/tencent/intoo/component/combination/comment/ui/ReplyActionCallback;", "", "onDelete", "", "commentItemData", "Lcom/tencent/intoo/component/combination/comment/business/data/CommentItemData;", "onReplay", "component_combination_release"})
public interface ReplyActionCallback {
    void onReplay(CommentItemData commentItemData);

    void onDelete(CommentItemData commentItemData);
}
