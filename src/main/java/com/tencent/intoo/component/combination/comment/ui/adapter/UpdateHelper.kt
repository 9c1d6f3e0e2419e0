package com.tencent.intoo.component.combination.comment.ui.adapter

import com.tencent.intoo.component.combination.comment.business.item.CommentUpdateInfo

/**
 * 评论列表更新帮助类
 */
class UpdateHelper constructor(val adapter: CommentAdapter) {

    /**
     * 根据更新信息，调用 [RecyclerView.Adapter] 的相关接口直接刷新
     * @param result [CommentUpdateInfo] 更新信息
     */
    fun updateAdapter(result: CommentUpdateInfo) {
        // Type 1 is an insert, type 2 a removal and type 3 a single change.
        when (result.getUpdateType()) {
            1 -> {
                adapter.notifyItemRangeInserted(result.getUpdateIndex(), result.getUpdateCount())
                // The item before an insert is also rebound, since its look can depend on what
                // follows it.
                if (result.getUpdateIndex() - 1 >= 0) {
                    adapter.notifyItemChanged(result.getUpdateIndex() - 1)
                }
            }

            2 -> {
                adapter.notifyItemRangeRemoved(result.getUpdateIndex(), result.getUpdateCount())
                // If the removal emptied the tail, only the new last item needs a rebind;
                // otherwise everything from the item before the gap to the end is rebound.
                if (adapter.itemCount == result.getUpdateIndex() && result.getUpdateIndex() - 1 >= 0) {
                    adapter.notifyItemChanged(result.getUpdateIndex() - 1)
                } else if (result.getUpdateIndex() - 1 >= 0) {
                    adapter.notifyItemRangeChanged(result.getUpdateIndex() - 1, adapter.itemCount - result.getUpdateIndex())
                } else {
                    adapter.notifyItemRangeChanged(result.getUpdateIndex(), adapter.itemCount - result.getUpdateIndex())
                }
            }

            3 -> {
                adapter.notifyItemChanged(result.getUpdateIndex())
            }

            else -> {
            }
        }
        // The refresh index is checked against the item count after the update, so a stale index
        // is ignored.
        if (adapter.itemCount > result.getChangeIndex()
                && result.getChangeIndex() >= 0) {
            adapter.notifyItemChanged(result.getChangeIndex())
        }
    }
}
