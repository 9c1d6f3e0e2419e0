package com.tencent.karaoke.module.splash.business;

/**
 * Callbacks for the lifetime of the splash ad.
 */
public interface IGlobalAdListener {

    /**
     * 开始展示广告
     * */
    void onSplashShow();

    /**
     * 关闭广告
     * */
    void onSplashClose();

    /**
     * 广告停留结束，跳转主页/登录页
     * */
    void onSplashFinish(String dumpUrl);

}
