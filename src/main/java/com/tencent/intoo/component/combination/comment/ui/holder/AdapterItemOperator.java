package com.tencent.intoo.component.combination.comment.ui.holder;

import com.tencent.intoo.component.combination.comment.business.item.CommentItemData;
import com.tencent.intoo.component.combination.comment.widget.ExpandView;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u001a\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u00052\u0006\u0010\u0006\u001a\u00020\u0007H&J\u0012\u0010\b\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H&\u00a8\u0006\t", d2 = {"Lcom/tencent/intoo/component/combination/comment/ui/holder/AdapterItemOperator;", "", "onExpandViewClick", "", "curItem", "Lcom/tencent/intoo/component/combination/comment/business/data/CommentItemData;", "view", "Lcom/tencent/intoo/component/combination/comment/widget/ExpandView;", "onItemReply", "component_combination_release"})
public interface AdapterItemOperator {
    void onExpandViewClick(CommentItemData commentItemData, ExpandView expandView);

    void onItemReply(CommentItemData commentItemData);
}
