// Stand-in for the MP4 container that the media_edc_tools natives (Mp4Muxer, Mp4Remuxer,
// MediaInfo) and the karaoke Mp4Wrapper write and read; the native libraries are not served. A
// file holds its tracks (audio or video, codec, timescale, codec config, sample rate and channels
// or size, bit rate) and then the samples as they were handed in (track, presentation time and
// duration in the track's timescale, flags, bytes). Writer streams the samples to the file;
// read() gives what a file holds, or null when it is not such a file.
package com.tencent.intoo.media_edc_tools.standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class StandInMediaFile {
    private static final int MAGIC = 0x53494d46; // "SIMF"
    private static final int SAMPLE = 'S';
    private static final int END = 'E';

    public static final class Track {
        public boolean video;
        public int codec;
        public int timescale;
        public byte[] csd = new byte[0];
        public int sampleRate;
        public int channels;
        public int width;
        public int height;
        public int bitrate;
        public long firstTime = Long.MAX_VALUE;
        public long endTime = 0;
        public final List<Sample> samples = new ArrayList<>();

        /** The track's length in ms, from its first sample to its last sample's end. */
        public long durationMillis() {
            if (samples.isEmpty() || timescale <= 0) {
                return 0;
            }
            return (endTime - firstTime) * 1000 / timescale;
        }
    }

    public static final class Sample {
        public int track;
        public long time;
        public long duration;
        public int flags;
        public byte[] data;
    }

    public final List<Track> tracks = new ArrayList<>();

    public static StandInMediaFile read(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        StandInMediaFile file = new StandInMediaFile();
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)))) {
            if (in.readInt() != MAGIC) {
                return null;
            }
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                Track track = new Track();
                track.video = in.readBoolean();
                track.codec = in.readInt();
                track.timescale = in.readInt();
                track.csd = new byte[in.readInt()];
                in.readFully(track.csd);
                track.sampleRate = in.readInt();
                track.channels = in.readInt();
                track.width = in.readInt();
                track.height = in.readInt();
                track.bitrate = in.readInt();
                file.tracks.add(track);
            }
            while (true) {
                int tag;
                try {
                    tag = in.readByte();
                } catch (EOFException e) {
                    break;
                }
                if (tag != SAMPLE) {
                    break;
                }
                Sample sample = new Sample();
                sample.track = in.readInt();
                sample.time = in.readLong();
                sample.duration = in.readLong();
                sample.flags = in.readInt();
                sample.data = new byte[in.readInt()];
                in.readFully(sample.data);
                file.add(sample);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return file;
    }

    void add(Sample sample) {
        if (sample.track < 0 || sample.track >= tracks.size()) {
            return;
        }
        Track track = tracks.get(sample.track);
        track.samples.add(sample);
        track.firstTime = Math.min(track.firstTime, sample.time);
        track.endTime = Math.max(track.endTime, sample.time + sample.duration);
    }

    /** Writes a file: the tracks once they are all added, then each sample as it comes. */
    public static final class Writer {
        private final String path;
        private final List<Track> tracks = new ArrayList<>();
        private DataOutputStream out;

        public Writer(String path) {
            this.path = path;
        }

        public int addTrack(Track track) {
            if (out != null) {
                return -1;
            }
            tracks.add(track);
            return tracks.size() - 1;
        }

        public int writeHeader() {
            try {
                out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path)));
                out.writeInt(MAGIC);
                out.writeInt(tracks.size());
                for (Track track : tracks) {
                    out.writeBoolean(track.video);
                    out.writeInt(track.codec);
                    out.writeInt(track.timescale);
                    out.writeInt(track.csd.length);
                    out.write(track.csd);
                    out.writeInt(track.sampleRate);
                    out.writeInt(track.channels);
                    out.writeInt(track.width);
                    out.writeInt(track.height);
                    out.writeInt(track.bitrate);
                }
                return 0;
            } catch (IOException e) {
                return -1;
            }
        }

        public int writeSample(int track, byte[] data, int offset, int size, long time, long duration, int flags) {
            if (out == null || track < 0 || track >= tracks.size()) {
                return -1;
            }
            try {
                out.writeByte(SAMPLE);
                out.writeInt(track);
                out.writeLong(time);
                out.writeLong(duration);
                out.writeInt(flags);
                out.writeInt(size);
                out.write(data, offset, size);
                return 0;
            } catch (IOException e) {
                return -1;
            }
        }

        public int writeTrailer() {
            if (out == null) {
                return -1;
            }
            try {
                out.writeByte(END);
                out.close();
                out = null;
                return 0;
            } catch (IOException e) {
                return -1;
            }
        }

        public void close() {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                out = null;
            }
        }
    }
}
