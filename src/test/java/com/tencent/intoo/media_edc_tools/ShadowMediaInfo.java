// Host glue: MediaInfo's natives (the media_edc_tools library is not served) read what the file
// holds through the stand-in container (stubs: StandInMediaFile).
package com.tencent.intoo.media_edc_tools;

import com.tencent.intoo.media_edc_tools.standin.StandInMediaFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers MediaInfo's native calls from a StandInMediaFile. native_create only stores the path;
 * native_findStreamInfo reads the file. Until a read succeeds, file is null, and every query
 * returns an empty array, 0, -1 or null.
 */
@Implements(MediaInfo.class)
public class ShadowMediaInfo {
    private String path;
    private StandInMediaFile file;

    @Implementation
    protected static void native_init() {
    }

    @Implementation
    protected void native_create(String path) {
        this.path = path;
    }

    @Implementation
    protected void native_release() {
        // Only the parsed file is dropped; the path stays, so a later native_findStreamInfo would
        // read it again.
        file = null;
    }

    @Implementation
    protected int native_findStreamInfo() {
        file = StandInMediaFile.read(path);
        // Returns -1 when StandInMediaFile.read gives null, and 0 once the file is held.
        return file == null ? -1 : 0;
    }

    /**
     * Collects, in order, the indexes of tracks whose video flag matches. For tracks [audio,
     * video, audio], video gives {1} and audio gives {0, 2}.
     */
    private int[] tracks(boolean video) {
        List<Integer> found = new ArrayList<>();
        for (int i = 0; file != null && i < file.tracks.size(); i++) {
            if (file.tracks.get(i).video == video) {
                found.add(i);
            }
        }
        int[] indexes = new int[found.size()];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = found.get(i);
        }
        return indexes;
    }

    private StandInMediaFile.Track track(int index) {
        // A bounds-checked lookup. The -1 that the default-track methods return for "none" maps to
        // null here, so callers fall back to 0.
        return file != null && index >= 0 && index < file.tracks.size() ? file.tracks.get(index) : null;
    }

    @Implementation
    protected int[] native_getVideoTracks() {
        return tracks(true);
    }

    @Implementation
    protected int[] native_getAudioTracks() {
        return tracks(false);
    }

    @Implementation
    protected int native_getDefaultAudioTrack() {
        int[] audio = tracks(false);
        // The first audio track found is the default; -1 when there is none.
        return audio.length > 0 ? audio[0] : -1;
    }

    @Implementation
    protected int native_getDefaultVideoTrack() {
        int[] video = tracks(true);
        return video.length > 0 ? video[0] : -1;
    }

    @Implementation
    protected String native_getCodecName(int trackIndex) {
        StandInMediaFile.Track track = track(trackIndex);
        // The name depends only on the track's kind, not on its codec field.
        return track == null ? null : track.video ? "h264" : "aac";
    }

    @Implementation
    protected int native_getWidth() {
        // Width and height come from the default video track, not from any index the caller
        // passes.
        StandInMediaFile.Track track = track(native_getDefaultVideoTrack());
        return track == null ? 0 : track.width;
    }

    @Implementation
    protected int native_getHeight() {
        StandInMediaFile.Track track = track(native_getDefaultVideoTrack());
        return track == null ? 0 : track.height;
    }

    @Implementation
    protected long native_getTotalBitrate() {
        long total = 0;
        // Sums the bitrate of every track, audio and video alike.
        for (int i = 0; file != null && i < file.tracks.size(); i++) {
            total += file.tracks.get(i).bitrate;
        }
        return total;
    }

    @Implementation
    protected long native_getBitrate(int trackIndex) {
        StandInMediaFile.Track track = track(trackIndex);
        return track == null ? 0 : track.bitrate;
    }

    @Implementation
    protected String native_getProfile(int trackIndex) {
        // Profile, level and rotation are fixed values that ignore the file's content.
        return null;
    }

    @Implementation
    protected int native_getLevel(int trackIndex) {
        return 0;
    }

    @Implementation
    protected long native_getDuration(int trackIndex) {
        StandInMediaFile.Track track = track(trackIndex);
        return track == null ? 0 : track.durationMillis();
    }

    @Implementation
    protected float native_getAvgFps() {
        StandInMediaFile.Track track = track(native_getDefaultVideoTrack());
        long duration = track == null ? 0 : track.durationMillis();
        // Frame rate is sample count times 1000 over duration in ms; 300 samples over 10000 ms
        // give 30. The zero check covers both a missing track and an empty one.
        return duration == 0 ? 0f : track.samples.size() * 1000f / duration;
    }

    @Implementation
    protected float native_getRotation() {
        return 0f;
    }

    @Implementation
    protected int native_getSampleRate(int trackIndex) {
        StandInMediaFile.Track track = track(trackIndex);
        return track == null ? 0 : track.sampleRate;
    }

    @Implementation
    protected int native_getChannels(int trackIndex) {
        StandInMediaFile.Track track = track(trackIndex);
        return track == null ? 0 : track.channels;
    }
}
