// Stand-in for the native sound-edit library, which is not served: a PCM converter in Java that
// changes channel layout, sample format and sample rate (linear interpolation), little-endian.
package com.jalsafen.sound.edit;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Convertor {
    /** The Java converter needs no native library. */
    public static final boolean isLoaded = true;

    private Codec.ChannelLayout inLayout;
    private Codec.SampleFormat inFormat;
    private Codec.ChannelLayout outLayout;
    private Codec.SampleFormat outFormat;
    private double step;
    private double pos;
    private double[] last;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    /** Returns 0 on success, -1 on a bad parameter. */
    public int init(Codec.ChannelLayout inLayout, Codec.SampleFormat inFormat, int inRate,
                    Codec.ChannelLayout outLayout, Codec.SampleFormat outFormat, int outRate) {
        if (inLayout == null || inFormat == null || outLayout == null || outFormat == null || inRate <= 0 || outRate <= 0) {
            return -1;
        }
        this.inLayout = inLayout;
        this.inFormat = inFormat;
        this.outLayout = outLayout;
        this.outFormat = outFormat;
        this.step = (double) inRate / outRate;
        this.pos = 0;
        this.last = null;
        pending.reset();
        return 0;
    }

    /** Converts length bytes of data; returns the bytes taken, or -1 when not initialised. */
    public int feedData(byte[] data, int length) {
        if (inLayout == null) return -1;
        int frameBytes = inLayout.channels * inFormat.bytes;
        int frames = length / frameBytes;
        ByteBuffer in = ByteBuffer.wrap(data, 0, frames * frameBytes).order(ByteOrder.LITTLE_ENDIAN);
        for (int f = 0; f < frames; f++) {
            double[] cur = new double[inLayout.channels];
            for (int c = 0; c < cur.length; c++) cur[c] = read(in, inFormat);
            if (last == null) {
                last = cur;
                continue;
            }
            // emit every output frame whose position falls between the previous and this frame
            while (pos < 1.0) {
                double[] mixed = new double[cur.length];
                for (int c = 0; c < cur.length; c++) mixed[c] = last[c] + (cur[c] - last[c]) * pos;
                writeFrame(mixed);
                pos += step;
            }
            pos -= 1.0;
            last = cur;
        }
        return frames * frameBytes;
    }

    public int getConvertedSize() {
        return pending.size();
    }

    /** Copies the converted bytes into buffer and returns their count. */
    public int receiveConvertedData(byte[] buffer) {
        byte[] out = pending.toByteArray();
        int n = Math.min(out.length, buffer.length);
        System.arraycopy(out, 0, buffer, 0, n);
        pending.reset();
        if (n < out.length) pending.write(out, n, out.length - n);
        return n;
    }

    /** Emits the frames that fall after the last input frame, holding its value. */
    public void flush() {
        if (last == null) return;
        while (pos < 1.0) {
            writeFrame(last);
            pos += step;
        }
        pos -= 1.0;
        last = null;
    }

    public void close() {
        inLayout = null;
        last = null;
    }

    private void writeFrame(double[] frame) {
        int outCh = outLayout.channels;
        ByteBuffer b = ByteBuffer.allocate(outCh * outFormat.bytes).order(ByteOrder.LITTLE_ENDIAN);
        for (int c = 0; c < outCh; c++) {
            double v;
            if (frame.length == outCh) v = frame[c];
            else if (outCh > frame.length) v = frame[0];
            else v = (frame[0] + frame[1]) / 2;
            write(b, outFormat, v);
        }
        pending.write(b.array(), 0, b.capacity());
    }

    private static double read(ByteBuffer in, Codec.SampleFormat format) {
        switch (format) {
            case AV_SAMPLE_FMT_U8: return ((in.get() & 0xff) - 128) / 128.0;
            case AV_SAMPLE_FMT_S16: return in.getShort() / 32768.0;
            case AV_SAMPLE_FMT_S32: return in.getInt() / 2147483648.0;
            case AV_SAMPLE_FMT_FLT: return in.getFloat();
            default: return in.getDouble();
        }
    }

    private static void write(ByteBuffer out, Codec.SampleFormat format, double v) {
        v = Math.max(-1.0, Math.min(1.0, v));
        switch (format) {
            case AV_SAMPLE_FMT_U8: out.put((byte) (Math.round(v * 127) + 128)); break;
            case AV_SAMPLE_FMT_S16: out.putShort((short) Math.round(v * 32767)); break;
            case AV_SAMPLE_FMT_S32: out.putInt((int) Math.round(v * 2147483647.0)); break;
            case AV_SAMPLE_FMT_FLT: out.putFloat((float) v); break;
            default: out.putDouble(v);
        }
    }
}
