package com.tencent.karaoke.common.network;

import android.support.annotation.NonNull;

import com.tencent.wns.client.ClientEventHandler;

/**
 * Wns 配置
 */
public interface WnsConfig {

    int getAppId();

    @NonNull
    String getAppQua();

    @NonNull
    String getAppReleaseVersion();

    @NonNull
    String getAppBuildNumber();

    @NonNull
    String getVersionName();

    @NonNull
    ClientEventHandler getWnsObserver();

    int getAppVersionCode();

    /**
     * Unlike the string getters above, this is not marked NonNull, so callers must allow null.
     */
    String getUid();
}
