/*
 * Has a single abstract method, so a Java or Kotlin lambda can implement it.
 */
package com.tencent.emotion.base;

import android.graphics.drawable.Drawable;

/**
 * Told when the drawable of an emotion code becomes available after the text was set.
 */
public interface IEmCallback {
    void onEmotionLoad(String code, Drawable drawable);
}
