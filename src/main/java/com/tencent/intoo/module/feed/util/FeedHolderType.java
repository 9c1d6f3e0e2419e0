package com.tencent.intoo.module.feed.util;

import com.tencent.intoo.module.feed.data.FeedDataUtil;
import com.tencent.intoo.module.feed.data.FeedItemData;

import ralvolia.CellComm;

/**
 * FeedHolder类型
 */
public final class FeedHolderType {

    public static final FeedHolderType INSTANCE = new FeedHolderType();

    private FeedHolderType() {
    }

    /**
     * Maps the cell's UI type to a holder type: 1 to 1, 2 to 2, 0 with a long photo to 3, anything
     * else to 0.
     */
    public final int getFeedHolderType(FeedItemData feedItemData) {
        if (feedItemData != null) {
            // Stays null when the cell is missing, so the method falls through to 0.
            Integer feedUiType = null;
            CellComm comm = feedItemData.getCellComm();
            if (comm != null) {
                feedUiType = Integer.valueOf(comm.emFeedUiType);
            }
            if (feedUiType != null && feedUiType == 1) {
                return 1;
            } else if (feedUiType != null && feedUiType == 2) {
                return 2;
            } else if (feedUiType != null && feedUiType == 0 && FeedDataUtil.INSTANCE.isLongPhotoFeed(feedItemData)) {
                return 3;
            }
        }
        return 0;
    }
}
