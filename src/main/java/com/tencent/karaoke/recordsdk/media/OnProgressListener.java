/*
 * Progress comes as a pair, so the fraction done is current over total.
 */
package com.tencent.karaoke.recordsdk.media;

/**
 * Told how far a mix has gone (current against total) and when it is complete.
 */
public interface OnProgressListener {
    void onProgressUpdate(int current, int total);

    void onComplete();
}
