/*
 * A reusable chunk whose array size is fixed at creation.
 */
package com.tencent.karaoke.recordsdk.media.audio;

/**
 * A PCM chunk passed between the steps of an {@link AudioProcessThread}: the buffer and how many of
 * its bytes are filled.
 */
public class AudioData {
    public final byte[] buffer;
    /**
     * Starts at 0 and has to be updated by whoever fills the buffer; the buffer's capacity never
     * changes.
     */
    public int size;

    public AudioData(int capacity) {
        buffer = new byte[capacity];
    }
}
