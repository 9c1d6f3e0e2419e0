/*
 * Hands DynamicDrawableSpan the fixed drawable. The span sizes itself from the drawable's bounds,
 * so callers set bounds before the text is laid out.
 */
package com.tencent.emotion.base;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * Shows an emotion drawable in place of its code in the text.
 */
public class EmDrawableSpan extends DynamicDrawableSpan {
    private final Drawable drawable;

    public EmDrawableSpan(int verticalAlignment, Drawable drawable) {
        super(verticalAlignment);
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
