/*
 * Each cut piece is handed over as its own BitmapInfo, with its own path and size.
 */
package com.tencent.intoo.component.widget.longimage;

/** Told of each piece as SplitBitmapUtil cuts a long picture. */
public interface SplitBitmapCallback {
    void onSplitStart();

    void onSplitBitmap(BitmapInfo bitmapInfo);

    void onSplitEnd();
}
