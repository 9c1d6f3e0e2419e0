// Stand-in for the SSRC resampler (a native library that is not served): it resamples 16-bit PCM
// linearly from the source rate and channel count to the target's, reading the whole source
// stream and writing the target stream, with progress.
package com.tencent.intoo.videobasesdk.codecjob.ssrc;

import com.tencent.karaoke.common.media.OnProgressListener;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SsrcResampler {
    private final InputStream source;
    private final OutputStream target;
    private final int sourceRate;
    private final int targetRate;
    private final int targetBytesPerSample;
    private final int targetChannels;
    private final int sourceChannels;
    private final int sourceLength;
    private final OnProgressListener listener;

    public SsrcResampler(InputStream source, OutputStream target, int sourceRate, int targetRate,
                         int targetBytesPerSample, int targetChannels, int sourceChannels, int sourceLength,
                         double attenuation, int dither, boolean twoPass, OnProgressListener listener) {
        // Only 16-bit output is accepted, and attenuation, dither and twoPass are ignored, whereas
        // SSRC also writes other sample widths and uses those settings for output attenuation,
        // dither type and two-pass processing.
        if (sourceRate <= 0 || sourceChannels <= 0 || targetBytesPerSample != 2) {
            throw new IllegalArgumentException("unsupported input: " + sourceRate + " Hz, " + sourceChannels + " channels");
        }
        this.source = source;
        this.target = target;
        this.sourceRate = sourceRate;
        this.targetRate = targetRate;
        this.targetBytesPerSample = targetBytesPerSample;
        this.targetChannels = targetChannels;
        this.sourceChannels = sourceChannels;
        this.sourceLength = sourceLength;
        this.listener = listener;
    }

    public void resample() throws IOException {
        DataInputStream in = new DataInputStream(source);
        int frames = Math.max(0, sourceLength) / (2 * sourceChannels);
        short[] samples = new short[frames * sourceChannels];
        try {
            for (int i = 0; i < samples.length; i++) {
                int low = in.readUnsignedByte();
                int high = in.readByte();
                samples[i] = (short) ((high << 8) | low);
            }
        } catch (EOFException ignored) {
            // a shorter source than its length: the rest stays silent
        }
        long outFrames = (long) frames * targetRate / sourceRate;
        byte[] frame = new byte[targetChannels * targetBytesPerSample];
        for (long i = 0; i < outFrames; i++) {
            double position = (double) i * sourceRate / targetRate;
            int index = (int) position;
            double weight = position - index;
            for (int c = 0; c < targetChannels; c++) {
                int channel = Math.min(c, sourceChannels - 1);
                int a = samples[index * sourceChannels + channel];
                int b = index + 1 < frames ? samples[(index + 1) * sourceChannels + channel] : a;
                int value = (int) Math.round(a + (b - a) * weight);
                frame[c * 2] = (byte) value;
                frame[c * 2 + 1] = (byte) (value >> 8);
            }
            target.write(frame);
            if (listener != null && i % 4096 == 0) {
                listener.onProgressUpdate((int) i, (int) outFrames);
            }
        }
        target.flush();
        if (listener != null) {
            listener.onComplete();
        }
    }
}
