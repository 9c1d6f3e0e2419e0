/*
 * A callback with no arguments; it does not say how or why singing ended.
 */
package com.tencent.karaoke.recordsdk.media;

/**
 * Told when the singing started by a recorder reaches its end.
 */
public interface OnSingListener {
    void onSingEnd();
}
