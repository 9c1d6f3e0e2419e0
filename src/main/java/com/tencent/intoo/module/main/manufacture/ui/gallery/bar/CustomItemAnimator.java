package com.tencent.intoo.module.main.manufacture.ui.gallery.bar;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Adds and moves animate for 25 ms; removals happen with no animation.
 */
public class CustomItemAnimator extends DefaultItemAnimator {
    public CustomItemAnimator() {
        setAddDuration(25L);
        setRemoveDuration(0);
        setMoveDuration(25L);
    }
}
