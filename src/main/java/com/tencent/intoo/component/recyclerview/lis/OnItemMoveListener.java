package com.tencent.intoo.component.recyclerview.lis;

/**
 * Receives moves and swipe dismissals from DragItemCallback, as adapter positions.
 */
public interface OnItemMoveListener {

    /**
     * Return true if the item was moved.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
