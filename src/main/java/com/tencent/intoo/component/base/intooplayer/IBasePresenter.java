package com.tencent.intoo.component.base.intooplayer;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Lifecycle hooks; the owning Activity passes on its own resume, pause, destroy and configuration
 * changes here.
 */
public interface IBasePresenter {
    /**
     * start播放:
     * Activity启动传入的Intent会传入，Presenter可提前获取使用
     */
    void start(Intent activityIntent);

    void onActivityResume();

    void onActivityPause();

    void onActivityDestroy();

    /**
     * Activity's onConfigurationChanged call back.
     */
    void OnActivityConfigurationChanged(Configuration newConfig);
}
