package com.tencent.intoo.module.share.business.modle;

public class ShareParam implements IShareParam {
    private String userNick;
    private String ugcDescription;
    private String obbName;
    private String shareId;
    private String imageUrl;
    private String finalTitle;
    private String finalContent;
    private String finalShareUrl;

    @Override
    public String getFinalTitle() {
        return finalTitle;
    }

    public void setFinalTitle(String finalTitle) {
        this.finalTitle = finalTitle;
    }

    @Override
    public String getFinalContent() {
        return finalContent;
    }

    public void setFinalContent(String finalContent) {
        this.finalContent = finalContent;
    }

    @Override
    public String getFinalShareUrl() {
        return finalShareUrl;
    }

    public void setFinalShareUrl(String finalShareUrl) {
        this.finalShareUrl = finalShareUrl;
    }

    @Override
    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    @Override
    public String getUgcDescription() {
        return ugcDescription;
    }

    public void setUgcDescription(String ugcDescription) {
        this.ugcDescription = ugcDescription;
    }

    @Override
    public String getObbName() {
        return obbName;
    }

    public void setObbName(String obbName) {
        this.obbName = obbName;
    }

    @Override
    public String getShareID() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
