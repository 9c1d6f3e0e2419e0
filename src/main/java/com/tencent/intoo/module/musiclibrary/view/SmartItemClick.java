package com.tencent.intoo.module.musiclibrary.view;

/**
 * Called when a suggested item is clicked, with its search key and where it came from.
 */
public interface SmartItemClick {
    void onSmartItemClick(String searchKey, int from);
}
