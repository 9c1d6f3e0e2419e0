package com.tencent.intoo.module.feed.util;

import com.tencent.intoo.module.feed.data.FeedItemData;

/**
 * 分享接口inf
 */
public interface FeedShareInf {
    /**
     * Shows the share dialog for a feed item; "from" names the calling page.
     */
    void showShareDialog(FeedItemData feedItemData, String from);
}
