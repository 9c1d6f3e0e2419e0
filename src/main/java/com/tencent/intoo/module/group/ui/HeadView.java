package com.tencent.intoo.module.group.ui;

/**
 * 顶部视图的公共接口
 */
public interface HeadView {
    /**
     * Supplies the user id whose data the head view should show.
     */
    void setUid(String uid);
}
