// Stand-in for the native M4A decoder library, which is not served. It reads the file's bytes as
// the decoded PCM (44.1 kHz, stereo, 16 bit), so the media placeholders here decode to their own
// content and the callers run to their result.
package com.tencent.karaoke.decodesdk;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class M4aDecoder {
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNELS = 2;
    private static final int BYTES_PER_SAMPLE = 2;
    private static final int BYTES_PER_MS_X1000 = SAMPLE_RATE * CHANNELS * BYTES_PER_SAMPLE;

    private RandomAccessFile file;
    private M4aInformation information;

    /** 0 when the file opened, a negative code otherwise. */
    public int init(String path) {
        release();
        if (path == null || !new File(path).isFile()) {
            return -1;
        }
        try {
            file = new RandomAccessFile(path, "r");
            long length = file.length();
            information = new M4aInformation();
            information.sampleRate = SAMPLE_RATE;
            information.channels = CHANNELS;
            information.bitsPerSample = BYTES_PER_SAMPLE * 8;
            information.numSamples = (int) (length / (CHANNELS * BYTES_PER_SAMPLE));
            information.duration = (int) (length * 1000 / BYTES_PER_MS_X1000);
            return 0;
        } catch (IOException e) {
            release();
            return -2;
        }
    }

    public M4aInformation getAudioInformation() {
        return information;
    }

    /** Decodes up to size bytes into buffer; the count, or -1 at the end or when not open. */
    public int decode(int size, byte[] buffer) {
        if (file == null) {
            return -1;
        }
        try {
            return file.read(buffer, 0, Math.min(size, buffer.length));
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Writes one 16-bit big-endian point per sampleStep samples (the peak of the first channel
     * over the step) until size bytes are filled or the audio ends. The number of bytes written.
     */
    public int decodeSnapShot(int size, byte[] out, int sampleStep) {
        if (file == null || sampleStep < 1) {
            return -1;
        }
        byte[] frame = new byte[sampleStep * CHANNELS * BYTES_PER_SAMPLE];
        int written = 0;
        try {
            while (written + 1 < Math.min(size, out.length)) {
                int read = file.read(frame);
                if (read <= 0) {
                    break;
                }
                int peak = 0;
                for (int i = 0; i + 1 < read; i += CHANNELS * BYTES_PER_SAMPLE) {
                    int sample = (short) ((frame[i] & 0xff) | (frame[i + 1] << 8));
                    peak = Math.max(peak, Math.abs(sample));
                }
                peak = Math.min(peak, Short.MAX_VALUE);
                out[written++] = (byte) (peak >> 8);
                out[written++] = (byte) peak;
            }
        } catch (IOException e) {
            return -1;
        }
        return written;
    }

    public int seekTo(int timeMillis) {
        if (file == null) {
            return -1;
        }
        long pos = (long) Math.max(0, timeMillis) * BYTES_PER_MS_X1000 / 1000;
        pos -= pos % (CHANNELS * BYTES_PER_SAMPLE);
        try {
            file.seek(Math.min(pos, file.length()));
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** The position reached, in ms. */
    public int getCurrentTime() {
        if (file == null) {
            return 0;
        }
        try {
            return (int) (file.getFilePointer() * 1000 / BYTES_PER_MS_X1000);
        } catch (IOException e) {
            return 0;
        }
    }

    public void release() {
        if (file != null) {
            try {
                file.close();
            } catch (IOException ignored) {
            }
            file = null;
        }
        information = null;
    }
}
