// Host glue: Mp4Muxer's natives (the media_edc_tools library is not served) write the tracks and
// samples they are handed through the stand-in container (stubs: StandInMediaFile).
package com.tencent.intoo.media_edc_tools;

import com.tencent.intoo.media_edc_tools.standin.StandInMediaFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

/**
 * Sends Mp4Muxer's native calls to a StandInMediaFile.Writer. native_create must run first,
 * because every later call uses the writer it creates.
 */
@Implements(Mp4Muxer.class)
public class ShadowMp4Muxer {
    private StandInMediaFile.Writer writer;

    @Implementation
    protected static void native_init() {
    }

    @Implementation
    protected void native_create(String path) {
        writer = new StandInMediaFile.Writer(path);
    }

    @Implementation
    protected void native_release() {
        // Closes the writer only if native_create made one.
        if (writer != null) {
            writer.close();
        }
    }

    @Implementation
    protected int native_addAudioTrack(int codec, int timescale, ByteBuffer csd, int csdSize, int sampleRate, int channels, int bitrate) {
        StandInMediaFile.Track track = track(codec, timescale, csd, csdSize, bitrate);
        track.sampleRate = sampleRate;
        track.channels = channels;
        // The index the writer returns is the trackIndex that native_WriteFrame later receives.
        return writer.addTrack(track);
    }

    @Implementation
    protected int native_addVideoTrack(int codec, int timescale, ByteBuffer csd, int csdSize, int width, int height, int bitrate) {
        StandInMediaFile.Track track = track(codec, timescale, csd, csdSize, bitrate);
        track.video = true;
        track.width = width;
        track.height = height;
        return writer.addTrack(track);
    }

    /**
     * Shared by both add methods; the caller then sets the audio or video fields.
     */
    private static StandInMediaFile.Track track(int codec, int timescale, ByteBuffer csd, int csdSize, int bitrate) {
        StandInMediaFile.Track track = new StandInMediaFile.Track();
        track.codec = codec;
        track.timescale = timescale;
        track.bitrate = bitrate;
        track.csd = new byte[csdSize];
        if (csd != null) {
            // Reads csdSize bytes from position 0 of a duplicate, so the caller's buffer position
            // is left untouched. A null csd leaves a zero-filled array of csdSize bytes.
            ByteBuffer copy = csd.duplicate();
            copy.position(0);
            copy.get(track.csd, 0, csdSize);
        }
        return track;
    }

    @Implementation
    protected int native_WriteHeader() {
        return writer.writeHeader();
    }

    @Implementation
    protected int native_WriteFrame(int trackIndex, ByteBuffer byteBuffer, int offset, int size, long presentationTime, long duration, int flags) {
        byte[] data = new byte[size];
        // Copies exactly size bytes starting at offset; offset 16 and size 100 read bytes 16 to
        // 115. The limit is set before the position so the new position never exceeds the old
        // limit.
        ByteBuffer copy = byteBuffer.duplicate();
        copy.limit(offset + size);
        copy.position(offset);
        copy.get(data);
        // The copied data starts at 0, so 0 is passed as the offset in place of the caller's.
        return writer.writeSample(trackIndex, data, 0, size, presentationTime, duration, flags);
    }

    @Implementation
    protected int native_WriteTrailer() {
        return writer.writeTrailer();
    }
}
