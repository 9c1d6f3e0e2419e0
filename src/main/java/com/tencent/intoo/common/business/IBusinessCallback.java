package com.tencent.intoo.common.business;

/**
 * 消息回调
 */
public interface IBusinessCallback<T> {

    /**
     * args carries extra values whose meaning each caller defines.
     */
    void onSuccess(T data, Object... args);

    void onError(String errorMessage, Object... args);

}
