package com.tencent.intoo.module.videoplayer.request;

/**
 * 预览视频url回调接口
 */

public interface VideoUrlCallback {

    /**
     * 预览视频url获取成功的回调
     *
     * @param vid  预览视频vid
     * @param url  取得的url
     */
    void onSuccess(String vid, String url);

    /**
     * 预览视频url获取失败的回调
     *
     * @param errorMessage 错误信息
     * @param extraData    附加数据
     */
    void onError(String errorMessage, Object... extraData);

}
