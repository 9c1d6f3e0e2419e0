/*
 * A single callback with no arguments; it carries no seek position.
 */
package com.tencent.karaoke.recordsdk.media;

/**
 * Told when a recorder's seek is done.
 */
public interface OnSeekCompleteListener {
    void onSeekComplete();
}
