package com.tencent.intoo.common.mvp;

import android.content.Intent;
import android.content.res.Configuration;

import com.tencent.component.utils.LogUtil;

/**
 * 所有Presenter的基类接口
 */
public interface IBasePresenter {
    /**
     * Shared by every implementer, so these logs do not identify which presenter wrote them.
     */
    String TAG = "IBasePresenter";

    /**
     * 开始工作
     *
     * @param intent 当前Intent
     */
    default void start(Intent intent) {

    }

    /**
     * 当收到新Intent时
     *
     * @param intent 当前Intent
     */
    default void onActivityNewIntent(Intent intent) {
        LogUtil.i(TAG, "onNewIntent");
    }

    /**
     * 进入页面
     */

    default void onActivityResume() {
        LogUtil.i(TAG, "onActivityResume");
    }

    /**
     * 退出页面
     */

    default void onActivityPause() {
        LogUtil.i(TAG, "onActivityPause");
    }

    /**
     * 销毁当前页面(被系统销毁或用户主动关闭当前activity)
     */

    default void onActivityDestroy() {
        LogUtil.i(TAG, "onActivityDestroy");
    }

    /**
     * 从子页面返回时
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据载体
     */

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "onActivityResult. requestCode : " + requestCode + " resultCode: " + resultCode);
    }

    /**
     * 配置改变
     *
     * @param config 新的配置信息
     */

    default void OnActivityConfigurationChanged(Configuration config) {
        LogUtil.i(TAG, "OnActivityConfigurationChanged.");
    }


    /**
     * 响应返回事件
     */
    default void onPressBack() {

    }

}
