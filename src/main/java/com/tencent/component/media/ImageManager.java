/*
 * Offers one shared instance that unwraps the bitmap of a BitmapDrawable into a BitmapHolder.
 */
package com.tencent.component.media;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.component.media.image.BitmapHolder;

/**
 * Hands out the bitmaps behind loaded drawables.
 */
public class ImageManager {

    private static final ImageManager INSTANCE = new ImageManager();

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    /**
     * The bitmap a drawable draws, or null when it is not a bitmap drawable or holds no bitmap.
     */
    public BitmapHolder getBitmapHolder(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Each call makes a new holder around the same Bitmap object, not a copy, and the holder
        // starts out recyclable.
        return bitmap == null ? null : new BitmapHolder(bitmap);
    }
}
