/*
 * Progress comes as a pair, so the fraction done is current divided by max.
 */
package com.tencent.karaoke.common.media;

/**
 * Told how far a media job has gone (current against max) and when it is complete.
 */
public interface OnProgressListener {
    void onProgressUpdate(int current, int max);

    void onComplete();
}
