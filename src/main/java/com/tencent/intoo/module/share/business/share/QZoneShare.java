package com.tencent.intoo.module.share.business.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.wrap.sdk.AppStateHelper;
import com.tencent.intoo.module.share.business.modle.ShareDataItem;

import java.util.ArrayList;

public class QZoneShare extends QqShareBase {
    public QZoneShare(Activity activity) {
        super(activity);
    }

    @Override
    protected Bundle buildParams(ShareDataItem shareModel) {
        Bundle params = new Bundle();
        final String appName = AppStateHelper.getAppName();
        String title = shareModel.getTitle();
        String description = shareModel.getShareDesc();
        String imageUrl = shareModel.getImageUrl();
        String targetUrl = shareModel.getShareUrl();

        params.putString("title", title);
        params.putString("targetUrl", targetUrl);
        params.putString("summary", description);
        ArrayList<String>  imageUrls = new ArrayList<>();
        imageUrls.add(imageUrl);
        // QZone expects imageUrl as a list, even for one image. A null URL is still added as a
        // list element.
        params.putStringArrayList("imageUrl", imageUrls);
        params.putString("appName", appName);
        // The title, summary, targetUrl, list-valued image and app name are sent together with the
        // fixed request type.
        params.putInt("req_type", 1);

        LogUtil.i("ShareTag", "share To QZone params: title: " + title
                + " description: " + description + " targetUrl: " + targetUrl + " imageUrl: " + imageUrl);
        return params;
    }

    @Override
    protected void doShare(Bundle params) {
        postQZoneShare(params);
    }
}
