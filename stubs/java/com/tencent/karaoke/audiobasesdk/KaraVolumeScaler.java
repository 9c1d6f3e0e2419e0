// Stand-in for the native volume scaler, which is not served. It scales 16-bit PCM in place by a
// percentage (100 = unchanged), clamping to the 16-bit range.
package com.tencent.karaoke.audiobasesdk;

public class KaraVolumeScaler {
    private int percent = 100;
    private boolean initialized;

    public int init(int sampleRate, int channelCount) {
        initialized = sampleRate > 0 && channelCount > 0;
        return initialized ? 0 : -1;
    }

    public void setVolumeScale(int percent) {
        this.percent = percent;
    }

    public int process(byte[] data, int length) {
        if (!initialized) {
            return -1;
        }
        for (int i = 0; i + 1 < length; i += 2) {
            int v = (short) ((data[i] & 0xff) | (data[i + 1] << 8)) * percent / 100;
            v = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
            data[i] = (byte) v;
            data[i + 1] = (byte) (v >> 8);
        }
        return length;
    }

    public void release() {
        initialized = false;
    }
}
