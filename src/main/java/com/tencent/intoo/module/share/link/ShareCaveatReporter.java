package com.tencent.intoo.module.share.link;

import com.app.res.R;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.web.page.BaseWebPageOpener;
import com.tencent.intoo.component.web.page.UrlBuilder;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;

/**
 * 第三方分享注意事项
 */

public class ShareCaveatReporter extends BaseWebPageOpener {
    // 打开举报页面
    public void openReportPage(String ugcId, String from, String authorId, String type) {
        UrlBuilder urlBuilder = new UrlBuilder("");
        urlBuilder.addParam("", ugcId);
        urlBuilder.addParam("uid", getUidString());
        urlBuilder.addParam("from", String.valueOf(from));
        urlBuilder.addParam("author_id", String.valueOf(authorId));
        String url = urlBuilder.build();
        LogUtil.i("ToReportPage", "open: " + url);
        openWebPage(getTitle(), url);
    }

    private String getUidString() {
        return String.valueOf(AppContextHolder.getLongUid());
    }

    private String getTitle() {
        return AppContextHolder.getString(R.string.home_page_share_caveat);
    }
}
