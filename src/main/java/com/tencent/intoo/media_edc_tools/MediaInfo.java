package com.tencent.intoo.media_edc_tools;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;

/**
 * {@link MediaInfo} reads media source info.
 */
public class MediaInfo implements Closeable {

    private static final String TAG = "MediaInfo";
    private static final String UNKNOWN_CODEC_NAME = "none";
    private static final String UNKNOWN_PROFILE = "none";

    /**
     * Set and read by the native layer; zero means released.
     */
    private long mNativeContext;    // used in JNI

    private String mPath;
    /**
     * Set only after a successful native read, so a failed findStreamInfo() can be retried.
     */
    private boolean mHasStreamInfo = false;
    private int[] mVideoTracks = new int[0];
    private int[] mAudioTracks = new int[0];
    /**
     * -1 means no default track; every default-track getter checks for it and returns its
     * fallback.
     */
    private int mDefaultVideoTrack = -1;
    private int mDefaultAudioTrack = -1;

    static {
        NativeLibraryLoader.load();

        native_init();
    }

    public MediaInfo(String path) {
        mPath = path;

        native_create(path);
    }

    public void release() {
        native_release();
    }

    boolean isReleased() {
        return mNativeContext == 0;
    }

    @Override
    protected void finalize() throws Throwable {
        if (mNativeContext != 0) {
            native_release();
        }

        super.finalize();
    }

    @Override
    public void close() throws IOException {
        release();
    }

    /**
     * Read media source and get all track info, must be invoked before all other methods.
     * Many methods will return default values if this method not be called in advance.<br>
     * Generally this method will make I/O operation and cost some time, so please call this
     * method in a worker thread.
     * @return 0 if success, negative value otherwise.
     */
    public int findStreamInfo() {
        // Repeated calls return 0 without reading the source again.
        if (mHasStreamInfo) {
            Log.i(TAG, "skip call findStreamInfo again");
            return 0;
        }

        int res = native_findStreamInfo();

        if (res != 0) {
            Log.e(TAG, "find stream info failed: " + res + ", path " + mPath);
        }
        else {
            int[] videoTracks = native_getVideoTracks();

            // A null track array keeps the empty default, and the default track stays -1.
            if (videoTracks != null) {
                mVideoTracks = videoTracks;
                mDefaultVideoTrack = native_getDefaultVideoTrack();
            }

            int[] audioTracks = native_getAudioTracks();

            if (audioTracks != null) {
                mAudioTracks = audioTracks;
                mDefaultAudioTrack = native_getDefaultAudioTrack();
            }

            // Set only on success.
            mHasStreamInfo = true;
        }

        return res;
    }

    public int[] getVideoTracks() {
        // Returns a copy so callers cannot change the stored track list.
        return Arrays.copyOf(mVideoTracks, mVideoTracks.length);
    }

    public int getVideoTrackLength() {
        return mVideoTracks.length;
    }

    public int[] getAudioTracks() {
        return Arrays.copyOf(mAudioTracks, mAudioTracks.length);
    }

    public int getAudioTrackLength() {
        return mAudioTracks.length;
    }

    public int getDefaultVideoTrack() {
        return mDefaultVideoTrack;
    }

    public int getDefaultAudioTrack() {
        return mDefaultAudioTrack;
    }

    public boolean hasVideoTrack() {
        return mVideoTracks.length > 0;
    }

    public boolean hasAudioTrack() {
        return mAudioTracks.length > 0;
    }

    public String getCodecName(int trackIndex) {
        String codecName = native_getCodecName(trackIndex);

        // A null native name maps to "none", so callers never get null.
        return (codecName != null ? codecName : UNKNOWN_CODEC_NAME);
    }

    public String getVideoCodecName() {
        return (mDefaultVideoTrack >= 0 ? getCodecName(mDefaultVideoTrack) : UNKNOWN_CODEC_NAME);
    }

    public String getAudioCodecName() {
        return (mDefaultAudioTrack >= 0 ? getCodecName(mDefaultAudioTrack) : UNKNOWN_CODEC_NAME);
    }

    public int getWidth() {
        return native_getWidth();
    }

    public int getHeight() {
        return native_getHeight();
    }

    public long getTotalBitrate() {
        return native_getTotalBitrate();
    }

    public long getBitrate(int trackIndex) {
        return native_getBitrate(trackIndex);
    }

    public long getVideoBitrate() {
        return (mDefaultVideoTrack >= 0 ? getBitrate(mDefaultVideoTrack) : 0);
    }

    public long getAudioBitrate() {
        return (mDefaultAudioTrack >= 0 ? getBitrate(mDefaultAudioTrack) : 0);
    }

    /**
     * Get media track profile, like AAC, AAC+SBR, etc.
     * @return Profile name or "none" if failed.
     */
    public String getProfile(int trackIndex) {
        String profile = native_getProfile(trackIndex);

        // Both null and empty profiles map to "none".
        if (profile == null || profile.isEmpty()) {
            profile = UNKNOWN_PROFILE;
        }

        return profile;
    }

    public String getAudioProfile() {
        return (mDefaultAudioTrack >= 0 ? getProfile(mDefaultAudioTrack) : UNKNOWN_PROFILE);
    }

    public String getVideoProfile() {
        return (mDefaultVideoTrack >= 0 ? getProfile(mDefaultVideoTrack) : UNKNOWN_PROFILE);
    }

    /**
     * Get audio or video track level.
     * @param trackIndex Specified track, must be audio or video.
     * @return -1 if this is not a AV track or get level failed.
     */
    public int getLevel(int trackIndex) {
        return native_getLevel(trackIndex);
    }

    /**
     * Get audio track level.
     * @see #getLevel(int)
     */
    public int getAudioLevel() {
        return (mDefaultAudioTrack >= 0 ? getLevel(mDefaultAudioTrack) : -1);
    }

    /**
     * Get video track level.
     * @see #getLevel(int)
     */
    public int getVideoLevel() {
        return (mDefaultVideoTrack >= 0 ? getLevel(mDefaultVideoTrack) : -1);
    }

    /**
     * Get video average fps.
     * @return Video fps, -1 if cannot get any or video track not exist.
     */
    public float getAvgFps() {
        return native_getAvgFps();
    }

    /**
     * Video rotation rate, e.g. 90.0, 180.0.
     */
    public float getRotation() {
        return native_getRotation();
    }

    public long getDuration(int trackIndex) {
        return native_getDuration(trackIndex);
    }

    public long getAudioDuration() {
        return (mDefaultAudioTrack >= 0 ? getDuration(mDefaultAudioTrack) : 0);
    }

    public long getVideoDuration() {
        return (mDefaultVideoTrack >= 0 ? getDuration(mDefaultVideoTrack) : 0);
    }

    /**
     * Return sample rate of an audio track.
     * @param trackIndex An audio track index.
     */
    public int getSampleRate(int trackIndex) {
        return native_getSampleRate(trackIndex);
    }

    public int getSampleRate() {
        return (mDefaultAudioTrack >= 0 ? getSampleRate(mDefaultAudioTrack) : 0);
    }

    /**
     * Return channels of an audio track.
     * @param trackIndex An audio track index.
     */
    public int getChannels(int trackIndex) {
        return native_getChannels(trackIndex);
    }

    public int getChannels() {
        return (mDefaultAudioTrack >= 0 ? getChannels(mDefaultAudioTrack) : 0);
    }

    private native void native_create(String path);

    private native void native_release();

    private native int native_findStreamInfo();

    private native int[] native_getVideoTracks();

    private native int[] native_getAudioTracks();

    private native int native_getDefaultAudioTrack();

    private native int native_getDefaultVideoTrack();

    private native String native_getCodecName(int trackIndex);

    private native int native_getWidth();

    private native int native_getHeight();

    private native long native_getTotalBitrate();

    private native long native_getBitrate(int trackIndex);

    private native String native_getProfile(int trackIndex);

    private native int native_getLevel(int trackIndex);

    private native long native_getDuration(int trackIndex);

    private native float native_getAvgFps();

    private native float native_getRotation();

    private native int native_getSampleRate(int trackIndex);

    private native int native_getChannels(int trackIndex);

    private static native void native_init();
}
