package com.tencent.karaoke.module.splash.business;

/**
 * 管理SplashPage的不同状态。
 **/

public class SplashPageState {
    /**
     * 从SplashPage跳转出去
     **/
    public interface IJumpListener {
        /**
         * 登录成功
         * */
        void onLoginSuccess();

        /**
         * 去登录
         * */
        void toLogin();

        /**
         * 去主页
         * */
        void toMain();
    }

}
