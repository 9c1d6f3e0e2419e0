/*
 * These are pure arithmetic helpers. The products are computed in long so that large counts do not
 * overflow int before the division.
 */
package com.tencent.karaoke.common.media.util;

/**
 * Converts between a length of the app's PCM (44.1 kHz, stereo, 16 bit: 176400 bytes a second)
 * and its time in ms.
 */
public final class KaraMediaUtil {
    private static final int BYTES_PER_SECOND = 44100 * 2 * 2;
    private static final int FRAME_BYTES = 2 * 2;

    private KaraMediaUtil() {
    }

    /** Whole frames only, so the result can be used as a read or seek offset. */
    public static int timeMillisToByteSize(int timeMillis) {
        // For example, 10 ms gives 1764 bytes, already whole frames. 3 ms gives 529, which is cut
        // back to 528 because 529 % 4 is 1.
        long bytes = (long) timeMillis * BYTES_PER_SECOND / 1000;
        return (int) (bytes - bytes % FRAME_BYTES);
    }

    public static int byteSizeToTimeMillis(int byteSize) {
        return (int) ((long) byteSize * 1000 / BYTES_PER_SECOND);
    }

    /** The same for PCM of the given rate, channel count and bytes per sample. */
    public static int byteSizeToTimeMillis(int byteSize, int sampleRate, int channelCount, int bytesPerSample) {
        long bytesPerSecond = (long) sampleRate * channelCount * bytesPerSample;
        // When the product of rate, channels and sample size is zero or negative, the method
        // returns 0 rather than dividing by it.
        return bytesPerSecond <= 0 ? 0 : (int) (byteSize * 1000L / bytesPerSecond);
    }
}
