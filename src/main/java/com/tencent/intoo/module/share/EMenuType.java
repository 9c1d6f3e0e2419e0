package com.tencent.intoo.module.share;

/**
 * 菜单类型
 */
public enum EMenuType {
    /**
     * 警告
     */
    MENU_CAVEAT,
    /**
     * 拷贝链接
     */
    MENU_COPY_LINK,
    /**
     * 删除该条
     */
    MENU_DELETE,
    /**
     * 下载
     */
    MENU_DOWNLOAD,
    /**
     * 权限
     */
    MENU_PURVIEW,
    /**
     * 转库
     */
    MENU_ASYNC_TO_KG,
    /**
     * 不感兴趣
     */
    MENU_NOT_INTERESTED,
}
