// Stand-in for the native audio mixing library, which is not served. It mixes two 16-bit PCM
// buffers sample by sample with the config's gains (the voice delayed by rightDelay samples is
// not applied), clamping to the 16-bit range.
package com.tencent.karaoke.audiobasesdk;

public class KaraMixer {
    private boolean initialized;

    public int init(MixConfig config) {
        initialized = config != null;
        return initialized ? 0 : -1;
    }

    /** The number of bytes written to out, or -1. */
    public int mix(byte[] first, int firstCount, byte[] second, int secondCount, byte[] out, int outSize,
                   MixConfig config) {
        if (!initialized || config == null) {
            return -1;
        }
        int count = Math.min(Math.max(firstCount, secondCount), outSize) & ~1;
        for (int i = 0; i + 1 < count; i += 2) {
            int a = i + 1 < firstCount ? (short) ((first[i] & 0xff) | (first[i + 1] << 8)) : 0;
            int b = config.mIsAcapella || i + 1 >= secondCount ? 0 : (short) ((second[i] & 0xff) | (second[i + 1] << 8));
            int v = Math.round(a * config.leftVolum + b * config.rightVolum);
            v = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
            out[i] = (byte) v;
            out[i + 1] = (byte) (v >> 8);
        }
        return count;
    }

    public void reset() {
    }

    public void release() {
        initialized = false;
    }
}
