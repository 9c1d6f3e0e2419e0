package com.tencent.karaoke.module.splash.business;

/**
 * 拉取数据完毕的回调
 **/

public interface IRequestAdListener {
    /**
     * Called once fetching has ended.
     */
    void onRequestFinish(); // 拉取数据结束后回调给SplashPage，依据缓存内容判断是否展示SplashPage
}
