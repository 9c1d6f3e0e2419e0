package com.tencent.karaoke.common.network;

/**
 * 数据请求监听器。
 * 监听请求，返回结果
 */
public interface SenderListener {

    /**
     * 收到回复数据，回调函数
     * @param request 请求
     * @param response 数据
     */
    public boolean onReply(NetworkConstants request, Response response);

    /**
     * 请求出错时回调
     * @param request 请求
     * @param code 错误码
     * @param msg 错误信息
     */
    public boolean onError(NetworkConstants request, int code, String msg);
}
