package com.tencent.karaoke.recordsdk.media.audio;

public class AudioBuffer {
    public int size;
    public int sampleRate = 44100;
    public int channelCount = 2;
    public int bitsPerSample = 2;
    public byte[] data;

    /**
     * The data array is allocated once at bufferSize bytes. The size field starts at zero.
     */
    public AudioBuffer(int bufferSize) {
        data = new byte[bufferSize];
    }
}
