package com.tencent.intoo.common.business;

public interface ICallBack<T> {
    /**
     * Error text used when a success reply arrives without a body.
     */
    String emptyBodyMessage = "返回数据空";
    /**
     * 成功回调
     */
    void onSuccess(BusinessResponse<T> response);

    /**
     * 失败回调
     */
    void onError(BusinessResponse<T> response);
}
