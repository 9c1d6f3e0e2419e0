/*
 * The error arrives only as an int code, with no message.
 */
package com.tencent.karaoke.recordsdk.media;

/**
 * Told when recording or mixing fails, with the error code.
 */
public interface OnSingErrorListener {
    void onError(int error);
}
