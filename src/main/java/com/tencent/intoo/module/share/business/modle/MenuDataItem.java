package com.tencent.intoo.module.share.business.modle;

import com.tencent.intoo.module.share.EMenuType;

/**
 * 分享菜单数据
 */

public class MenuDataItem extends ShareMenuItem {
    // 分享渠道
    private EMenuType menuType;

    // 渠道对应的标签
    private String label;

    // 顺序
    private int order;

    // 图标
    private int iconResId;

    public void setMenuType(EMenuType menuType) {
        this.menuType = menuType;
    }

    public EMenuType getMenuType() {
        return menuType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public int getOrder() {
        return order;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getIconResId() {
        return iconResId;
    }

}
