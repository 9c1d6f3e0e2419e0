/*
 * Reads the app id integer resource once, when the object is made; getAppId returns that stored
 * value.
 */
package com.tencent.intoo.component.wrap.sdk;

import android.content.Context;

import com.tencent.intoo.R;

/** The app's settings that the shared code reads, from the app's resources; the app sets it at start. */
public final class AppConfig {

    private final int appId;

    public AppConfig(Context context) {
        appId = context.getResources().getInteger(R.integer.wns_app_id);
    }

    /** The app's id at the WNS server (res/values/wns_config.xml). */
    public int getAppId() {
        return appId;
    }
}
