package com.tencent.karaoke.recordsdk.media.audio;

abstract public class SizedAudioSource extends AudioSource {
    /**
     * Subclasses must assign this field. It reads 0 until they do.
     */
    protected int bufferSize;


    @Override
    public int getBufferSize() {
        return this.bufferSize;
    }
}
