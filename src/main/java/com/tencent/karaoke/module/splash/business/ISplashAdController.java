package com.tencent.karaoke.module.splash.business;

import com.tencent.karaoke.common.database.entity.splash.NewSplashCacheData;

/**
 * 统一控制广告的接口
 * */
public interface ISplashAdController {
    /**
     * 通知显示广告
     * */
    void showAd(NewSplashCacheData ad);

}
