/*
 * Pairs a Bitmap reference with a mutable recyclable flag that stays true until
 * setRecyclable(false); the class itself never recycles anything.
 */
package com.tencent.component.media.image;

import android.graphics.Bitmap;

/**
 * A decoded bitmap and whether its owner may recycle it.
 */
public class BitmapHolder {

    private final Bitmap bitmap;
    private boolean recyclable = true;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isRecyclable() {
        return recyclable;
    }

    public void setRecyclable(boolean recyclable) {
        this.recyclable = recyclable;
    }
}
