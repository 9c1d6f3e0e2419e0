package com.tencent.karaoke.common.network;

import android.support.annotation.NonNull;

import com.tencent.wns.client.ClientEventHandler;

/** The app's WNS settings for tests that send requests through the network path. */
public class TestWnsConfig implements WnsConfig {
    public int getAppId() { return 1; }
    @NonNull public String getAppQua() { return "qua"; }
    @NonNull public String getAppReleaseVersion() { return "1.0.0"; }
    @NonNull public String getAppBuildNumber() { return "1"; }
    @NonNull public String getVersionName() { return "1.0"; }
    @NonNull public ClientEventHandler getWnsObserver() { return null; }
    public int getAppVersionCode() { return 1; }
    public String getUid() { return null; }
}
