package com.tencent.intoo.common.mvp;

import android.content.Intent;
import android.content.res.Configuration;

import com.tencent.component.utils.LogUtil;

/**
 * Static counterparts of the IBasePresenter default methods. The presenter argument is never read;
 * each method logs the same line under IBasePresenter.TAG as its interface default, or does
 * nothing.
 */
public final class IBasePresenter_CC {
    /**
     * 开始工作
     */
    public static void $default$start(IBasePresenter presenter, Intent intent) {
    }

    /**
     * 当收到新Intent时
     */
    public static void $default$onActivityNewIntent(IBasePresenter presenter, Intent intent) {
        // Logs "onNewIntent" rather than the method name, matching the interface default so both
        // paths give identical log output.
        LogUtil.i(IBasePresenter.TAG, "onNewIntent");
    }

    /**
     * 进入页面
     */
    public static void $default$onActivityResume(IBasePresenter presenter) {
        LogUtil.i(IBasePresenter.TAG, "onActivityResume");
    }

    /**
     * 退出页面
     */
    public static void $default$onActivityPause(IBasePresenter presenter) {
        LogUtil.i(IBasePresenter.TAG, "onActivityPause");
    }

    /**
     * 销毁当前页面(被系统销毁或用户主动关闭当前activity)
     */
    public static void $default$onActivityDestroy(IBasePresenter presenter) {
        LogUtil.i(IBasePresenter.TAG, "onActivityDestroy");
    }

    /**
     * 从子页面返回时
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据载体
     */
    public static void $default$onActivityResult(IBasePresenter presenter, int requestCode, int resultCode, Intent data) {
        // Only the two codes are logged; the data Intent is ignored, so null is accepted.
        LogUtil.i(IBasePresenter.TAG, "onActivityResult. requestCode : " + requestCode + " resultCode: " + resultCode);
    }

    /**
     * 配置改变
     */
    public static void $default$OnActivityConfigurationChanged(IBasePresenter presenter, Configuration config) {
        LogUtil.i(IBasePresenter.TAG, "OnActivityConfigurationChanged.");
    }

    /**
     * 响应返回事件
     */
    public static void $default$onPressBack(IBasePresenter presenter) {
    }
}
