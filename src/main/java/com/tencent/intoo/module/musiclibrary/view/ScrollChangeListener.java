package com.tencent.intoo.module.musiclibrary.view;

/**
 * Reports an alpha value as the view scrolls.
 */
public interface ScrollChangeListener {
    void onAlphaChange(float alpha);
}
