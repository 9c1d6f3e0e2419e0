package com.tencent.lyric.layout;

import android.graphics.Bitmap;

/**
 * Bitmap drawn left of a sentence, its right edge mPadding before the text.
 */
public class LyricIcon {
    public Bitmap mBitmap;

    public int mPadding;

    public int alignment;
}
