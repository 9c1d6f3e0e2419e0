package com.tencent.intoo.module.share;

/**
 * 分享类型
 */
public enum EShareType {
    /**
     * 分享下载到本地
     */
    SHARE_DOWN,
    /**
     * 分享到微信
     */
    SHARE_WECHAT,
    /**
     * 分享到朋友圈
     */
    SHARE_MOMENTS,
    /**
     * 分享到微信视频号
     */
    SHARE_WECHAT_VIDEO,
    /**
     * 分享到微信朋友圈视频号
     */
    SHARE_MOMENTS_VIDEO,
    /**
     * 分享到QQ
     */
    SHARE_QQ,
    /**
     * 分享到QQ空间
     */
    SHARE_QZONE,
    /**
     * 复制链接
     */
    COPY_LINK,
    /**
     * 分享到微博
     */
    SHARE_WEIBO,
}
