// Stand-in for the native FDK AAC encoder, which is not served. It hands each PCM chunk on to the
// listener unchanged as one "frame", so the writer behind it gets every byte and the output file
// holds the audio the code produced.
package com.tencent.karaoke.encodesdk;

public class FdkAacEncoder extends AbstractAacEncoder {
    private boolean initialized;

    @Override
    public int init(int channelCount, int sampleRate, int bitRate, int frameSize) {
        if (channelCount <= 0 || sampleRate <= 0) {
            return -1;
        }
        initialized = true;
        return 0;
    }

    /** 0, or the listener's non-zero code, or -1 when not initialized. */
    @Override
    public int aacEncode(byte[] data, int length) {
        if (!initialized) {
            return -1;
        }
        if (mListener == null || length <= 0) {
            return 0;
        }
        byte[] frame = new byte[length];
        System.arraycopy(data, 0, frame, 0, length);
        return mListener.onAacDataRecv(frame, length);
    }

    @Override
    public int release() {
        initialized = false;
        return 0;
    }
}
