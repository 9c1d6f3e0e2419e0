// Stand-in for the native M4A decoder library, which is not served: what M4aDecoder reports about
// the opened audio.
package com.tencent.karaoke.decodesdk;

public class M4aInformation {
    /** Length in ms. */
    public int duration;
    public long sampleRate;
    public int channels;
    public int bitsPerSample;
    /** Samples per channel. */
    public int numSamples;

    @Override
    public String toString() {
        return "M4aInformation{duration=" + duration + ", sampleRate=" + sampleRate + ", channels="
                + channels + ", numSamples=" + numSamples + "}";
    }
}
