package com.tencent.intoo.media_edc_tools;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Mp4Muxer is used to make mp4 file from raw data.<br>
 * <p><b>NOTE:</b>When should call strict order when using it.</p>
 * <ul>
 *     <li>addAudioTrack()/addVideoTrack();</li>
 *     <li>writeHeader();</li>
 *     <li>writeFrame();</li>
 *     <li>writeTrailer().</li>
 * </ul>
 */
public class Mp4Muxer implements Closeable {

    /**
     * Flag for writeFrame() marking a key frame.
     */
    public static final int FLAGS_KEYFRAME = 0x0001;
    public static final int AUDIO_CODEC_AAC = 0x0001;   // 1
    public static final int VIDEO_CODEC_H264 = 0x000A;  // 10

    private static final String TAG = "Mp4MuxerJava";

    /**
     * Native handle; zero means released, which isReleased() and finalize() rely on.
     */
    private long mNativeContext;

    static {
        NativeLibraryLoader.load();

        // Runs once per class load, before any instance is created.
        native_init();
    }

    public Mp4Muxer(String path) {
        native_create(path);
    }

    public void release() {
        native_release();
    }

    boolean isReleased() {
        return mNativeContext == 0;
    }

    @Override
    public void close() throws IOException {
        release();
    }

    @Override
    protected void finalize() throws Throwable {
        if (mNativeContext != 0) {
            native_release();
        }

        super.finalize();
    }

    /**
     * Add an audio track to the file.
     * @param codec Audio codec, must be any value from defined constants, like AUDIO_CODEC_xxx.
     * @param timescale Timescale of this audio stream.
     * @param csd Audio codec info, like AAC extra data.
     * @param sampleRate Audio sample rate.
     * @param channels Audio channel number, 1 for mono, 2 for stereo.
     * @param bitrate Audio bitrate.
     */
    public int addAudioTrack(int codec, int timescale,
                            ByteBuffer csd, int sampleRate,
                            int channels, int bitrate) {
        // Null or empty csd still adds the track, with a null buffer and zero size passed to
        // native code.
        if (csd != null && csd.limit() > 0) {
            ByteBuffer directCsd = toDirectBuffer(csd);

            // Uses the direct copy's limit as csd size, which matches the source limit.
            return native_addAudioTrack(codec, timescale, directCsd, directCsd.limit(), sampleRate, channels, bitrate);
        }
        else {
            Log.w(TAG, "addAudioTrack, csd is null");

            return native_addAudioTrack(codec, timescale, null, 0, sampleRate, channels, bitrate);
        }
    }

    /**
     * Add a video track  to the file.
     * @param codec Video codec, must be any value from defined constants, like VIDEO_CODEC_xxx.
     * @param timescale Timescale of this video stream.
     * @param csd Video codec info, like SPS.
     * @param width Frame width.
     * @param height Frame height.
     * @param bitrate Video bitrate.
     * @return 0 if success, negative value otherwise.
     */
    public int addVideoTrack(int codec, int timescale,
                             ByteBuffer csd, int width,
                             int height, int bitrate) {
        if (csd != null && csd.limit() > 0) {
            ByteBuffer directCsd = toDirectBuffer(csd);

            return native_addVideoTrack(codec, timescale, directCsd, directCsd.limit(), width, height, bitrate);
        }
        else {
            Log.w(TAG, "addVideoTrack, csd is null");

            return native_addVideoTrack(codec, timescale, null, 0, width, height, bitrate);
        }
    }

    /**
     * Write MP4 header after call {@link #addAudioTrack(int, int, ByteBuffer, int, int, int)} or
     * {@link #addVideoTrack(int, int, ByteBuffer, int, int, int)}.
     * @return 0 if success, negative value otherwise.
     */
    public int writeHeader() {
        return native_WriteHeader();
    }

    /**
     * Write one frame to MP4 file after write header.
     * @param trackIndex Index of the track to write to.
     * @param byteBuffer Raw frame data, must be a ByteBuffer.
     * @param offset Byte offset of the data in byteBuffer. It should be >= 0 and <= byteBuffer.capacity().
     * @param size Size of this frame.
     * @param presentationTime Presentation timestamp (PTS) of this frame.
     * @param duration Duration of this frame.
     * @see #FLAGS_KEYFRAME
     * @param flags Frame flags, like {@link #FLAGS_KEYFRAME}.
     * @return 0 if success, negative value otherwise.
     */
    public int writeFrame(int trackIndex, ByteBuffer byteBuffer,
                          int offset, int size,
                          long presentationTime, long duration,
                          int flags) {
        if (byteBuffer == null) {
            throw new IllegalArgumentException("byteBuffer must not be null");
        }

        // offset+size must fit within capacity, not limit; a large offset+size can overflow int
        // and pass this check.
        if (offset < 0 || size < 0 || offset + size > byteBuffer.capacity()) {
            throw new IllegalArgumentException("invalid offset or size, offset " + offset + ", size " + size);
        }

        return native_WriteFrame(trackIndex, byteBuffer, offset, size, presentationTime, duration, flags);
    }

    /**
     * Write MP4 tailer after write frames.
     * @return 0 if success, negative value otherwise.
     */
    public int writeTrailer() {
        return native_WriteTrailer();
    }

    // native side needs a direct buffer
    private ByteBuffer toDirectBuffer(ByteBuffer buffer) {
        ByteBuffer directBuffer;

        if (!buffer.isDirect()) {
            // Copies only up to the source limit, since flip() bounds it; the source is rewound to
            // position zero afterwards.
            directBuffer = ByteBuffer.allocateDirect(buffer.capacity());
            buffer.rewind();
            directBuffer.put(buffer);
            directBuffer.flip();
            buffer.rewind();
        }
        else {
            // Shares content without moving the caller's position.
            directBuffer = buffer.duplicate();
            directBuffer.rewind();
        }

        return directBuffer;
    }

    private final native void native_create(String path);

    private final native void native_release();

    private final native int native_addAudioTrack(int codec, int timescale, ByteBuffer csd, int csdSize, int sampleRate, int channels, int bitrate);

    private final native int native_addVideoTrack(int codec, int timescale, ByteBuffer csd, int csdSize, int width, int height, int bitrate);

    private final native int native_WriteHeader();

    private final native int native_WriteFrame(int trackIndex, ByteBuffer byteBuffer, int offset, int size, long presentationTime, long duration, int flags);

    private final native int native_WriteTrailer();

    private static final native void native_init();
}
