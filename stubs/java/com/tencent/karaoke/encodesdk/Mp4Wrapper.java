// Stand-in for the native MP4 muxer, which is not served. It writes the audio frames it is handed
// as the samples of one audio track (1024 samples each at the given rate) into the stand-in MP4
// container that the media tools' stand-ins read (StandInMediaFile).
package com.tencent.karaoke.encodesdk;

import com.tencent.intoo.media_edc_tools.standin.StandInMediaFile;

import java.io.IOException;

public class Mp4Wrapper {
    private static final int AAC_CODEC = 1;
    private StandInMediaFile.Writer writer;
    private int frameSize;
    private long frames;

    /** 0 when the output opened, a negative code otherwise. */
    public int init(String path, int channelCount, int sampleRate, int frameSize) {
        StandInMediaFile.Track track = new StandInMediaFile.Track();
        track.codec = AAC_CODEC;
        track.timescale = sampleRate;
        track.sampleRate = sampleRate;
        track.channels = channelCount;
        writer = new StandInMediaFile.Writer(path);
        writer.addTrack(track);
        this.frameSize = frameSize;
        frames = 0;
        if (writer.writeHeader() != 0) {
            writer = null;
            return -1;
        }
        return 0;
    }

    public int writeAudio(byte[] data, int size) throws IOException {
        if (writer == null) {
            throw new IOException("Mp4Wrapper is not initialized");
        }
        if (writer.writeSample(0, data, 0, size, frames * frameSize, frameSize, 0) != 0) {
            throw new IOException("write failed");
        }
        frames++;
        return 0;
    }

    public int optimize() {
        return 0;
    }

    public int release() {
        if (writer != null) {
            writer.writeTrailer();
            writer = null;
        }
        return 0;
    }
}
