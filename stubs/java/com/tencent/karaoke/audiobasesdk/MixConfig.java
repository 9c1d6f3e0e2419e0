// Stand-in for the native audio mixing library, which is not served: the mixer's settings.
package com.tencent.karaoke.audiobasesdk;

public class MixConfig {
    public int channel = 2;
    public int sampleRate = 44100;
    /** Gain of the first (accompaniment) input, 1 = unchanged. */
    public float leftVolum = 1f;
    /** Gain of the second (voice) input, 1 = unchanged. */
    public float rightVolum = 1f;
    public int rightDelay;
    public boolean mIsAcapella;
}
