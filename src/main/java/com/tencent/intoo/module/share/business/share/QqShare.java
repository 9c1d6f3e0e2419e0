package com.tencent.intoo.module.share.business.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.wrap.sdk.AppStateHelper;
import com.tencent.intoo.module.share.business.modle.ShareDataItem;

public class QqShare extends QqShareBase {
    public QqShare(Activity activity) {
        super(activity);
    }

    @Override
    protected Bundle buildParams(ShareDataItem shareModel) {
        Bundle params = new Bundle();
        // The app name and the request type are the same for every QQ share. Only the text, link
        // and image vary.
        final String appName = AppStateHelper.getAppName();
        String title = shareModel.getTitle();
        String description = shareModel.getShareDesc();
        String targetUrl = shareModel.getShareUrl();
        String imageUrl = shareModel.getImageUrl();

        params.putString("title", title);
        params.putString("summary", description);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", appName);
        // QQ takes a single image URL string, while QZoneShare sends an ArrayList under the same
        // key.
        params.putInt("req_type", 1);

        LogUtil.i("ShareTag", "share To QQ params: title: " + title
                + " description: " + description + " targetUrl: " + targetUrl + " imageUrl: " + imageUrl);
        return params;
    }

    @Override
    protected void doShare(Bundle params) {
        postQqShare(params);
    }
}
