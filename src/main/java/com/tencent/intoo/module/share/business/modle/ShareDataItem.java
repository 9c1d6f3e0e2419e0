package com.tencent.intoo.module.share.business.modle;

import com.tencent.intoo.module.share.EShareType;

import java.util.Arrays;

/**
 * 分享所有信息
 */

public class ShareDataItem {
    private int mIconResId; // 图标ID
    private String mTitle; // item title
    private EShareType shareType; // 分享渠道
    private String shareTitle; // 分享标题
    private String shareDesc; // 分享文本描述
    private String shareUrl; // 分享链接地址
    private String imageUrl; // 分享图片地址
    private byte[] thumbData; // 自定义预览缩略图

    public EShareType getShareType() {
        return shareType;
    }

    public void setShareType(EShareType shareType) {
        this.shareType = shareType;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public void setIconResId(int mIconResId) {
        this.mIconResId = mIconResId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setImageUrl(String shareImageUrl) {
        this.imageUrl = shareImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setThumbData(byte[] thumbData) {
        this.thumbData = thumbData;
    }

    public byte[] getThumbData() {
        return thumbData;
    }

    @Override
    public String toString() {
        return "ShareDataItem{" +
                "mIconResId=" + mIconResId + ", " +
                "mTitle='" + mTitle + '\'' +
                ", mShareType=" + shareType +
                ", mShareTitle='" + shareTitle + '\'' +
                ", mShareDesc='" + shareDesc + '\'' +
                ", mShareUrl='" + shareUrl + '\'' +
                ", mImageUrl='" + imageUrl + '\'' +
                ", mThumbData=" + Arrays.toString(thumbData) +
                '}';
    }
}
