/*
 * Loads bitmaps from image files at a reduced size.
 */
package com.tencent.karaoke.common.media.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Image file helpers.
 */
public class ImageUtil {

    /**
     * Decodes the file scaled down by a power of two so that it is no smaller than width x height;
     * null when the file cannot be decoded.
     */
    public static Bitmap getBitmapWithSize(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // The sample doubles while one more halving still meets both targets. For example, a
        // 4000x3000 file with a target of 1000x700 gets 2 (2000x1500), then 4 (1000x750), and
        // stops because 8 would give 500x375. A zero or negative target keeps 1.
        while (width > 0 && height > 0
                && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
