/*
 * A skeleton for an audio worker thread. It allocates three equal-size chunks at construction and
 * leaves resource setup, each read, process and write step, and teardown to the subclass.
 */
package com.tencent.karaoke.recordsdk.media.audio;

/**
 * A thread that moves audio through fixed-size chunks: its subclass reads the two inputs into
 * {@link #obbData} and {@link #micData}, processes them into {@link #outData} and writes that out,
 * each step returning a negative code on failure.
 */
public abstract class AudioProcessThread extends Thread {
    /** The bytes handled per step; every buffer holds this many. */
    protected final int bufferSize;
    protected final AudioData obbData;
    protected final AudioData micData;
    protected final AudioData outData;

    /**
     * transformOnceSize sets bufferSize and the capacity of all three chunks, so input, processing
     * and output have the same length for each step.
     */
    public AudioProcessThread(String name, int transformOnceSize) {
        super(name);
        bufferSize = transformOnceSize;
        obbData = new AudioData(transformOnceSize);
        micData = new AudioData(transformOnceSize);
        outData = new AudioData(transformOnceSize);
    }

    /** Whether the output also goes to the speaker. */
    protected abstract boolean needsPlayback();

    protected abstract int initResource();

    protected abstract int getAudioData();

    protected abstract int processAudioData();

    protected abstract int outputAudioData();

    protected abstract int releaseResource();
}
