package com.tencent.intoo.module.share.business.modle;

/**
 * 分享数据参数，用于 ShareListBuilder 创建分享项
 */

public interface IShareParam {
    String getUserNick();
    String getUgcDescription();
    String getObbName();
    String getShareID();
    String getImageUrl();
    String getFinalTitle();
    String getFinalContent();
    String getFinalShareUrl();
}
