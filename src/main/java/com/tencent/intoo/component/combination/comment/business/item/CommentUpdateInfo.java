/*
 * A plain holder with no logic of its own. A fresh instance has updateType 0, which is none of
 * types 1 to 3, so its state is defined only once a caller has set a type.
 */
package com.tencent.intoo.component.combination.comment.business.item;

/**
 * How one change to the comment list is shown: type 1 insert, 2 removal, 3 change, at
 * updateIndex for updateCount rows; changeIndex is one more row to rebind, or -1. insertPosition
 * is the row of the item whose load gave the update, as found when the answer came, or -1.
 */
public class CommentUpdateInfo {
    private int updateType = 0;
    private int updateIndex = 0;
    private int updateCount = 0;
    private int changeIndex = -1;
    private int insertPosition = -1;

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public int getUpdateIndex() {
        return updateIndex;
    }

    public void setUpdateIndex(int updateIndex) {
        this.updateIndex = updateIndex;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    public int getChangeIndex() {
        return changeIndex;
    }

    public void setChangeIndex(int changeIndex) {
        this.changeIndex = changeIndex;
    }

    public void setInsertPosition(int insertPosition) {
        this.insertPosition = insertPosition;
    }
}
