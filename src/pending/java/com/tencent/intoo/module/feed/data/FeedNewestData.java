package com.tencent.intoo.module.feed.data;

import com.tencent.intoo.component.widget.StaggeredUgcData;

import soldafen.HashtagUgcListItem;

public final class FeedNewestData {
    private final String id;
    private final StaggeredUgcData ugcData;

    public FeedNewestData(HashtagUgcListItem hashtagUgcListItem, Long currentUid) {
        // A null item or missing inner item yields a null id rather than throwing.
        this.id = (hashtagUgcListItem == null || hashtagUgcListItem.stUgcItem == null) ? null : hashtagUgcListItem.stUgcItem.strShareId;
        // The create call gets the item even when it is null; the tag marks the latest tab of the
        // hashtag page.
        this.ugcData = StaggeredUgcData.Companion.create(hashtagUgcListItem, currentUid, "hashtag_tab_page_latest");
    }

    public final String getId() {
        return id;
    }

    public final StaggeredUgcData getUgcData() {
        return ugcData;
    }

    public final void setLikeCount(Long likeCount) {
        // A null count leaves the current like count unchanged.
        if (likeCount != null) {
            ugcData.setLikeCount(likeCount);
        }
    }
}
