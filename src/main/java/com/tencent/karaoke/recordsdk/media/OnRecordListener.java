/*
 * A receiver should read only buffer[0, length) from each call.
 */
package com.tencent.karaoke.recordsdk.media;

/**
 * Receives the recorded audio: the buffer and how many of its bytes are filled.
 */
public interface OnRecordListener {
    void onRecord(byte[] buffer, int length);
}
