package com.tencent.intoo.component.tab;

/**
 * 用于检测Tab选中，双击事件
 */
public interface OnTabSelectListener {
    /**
     * 选中事件
     *
     * @param index 选中的Item 索引
     */
    void onTabSelect(int index);

    /**
     * 双击事件
     *
     * @param index 双击的Item 索引
     */
    void onDoubleClickTab(int index);
}
