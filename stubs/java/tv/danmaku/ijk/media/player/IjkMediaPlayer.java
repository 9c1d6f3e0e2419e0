// Stand-in for the media player library, which is not served: a player with no decoder. It keeps
// the player's states and a play clock: prepare reports ready on the main thread, the position
// runs while playing, and the end of a known duration completes (or loops) the playback.
package tv.danmaku.ijk.media.player;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public static final int MEDIA_ERROR_IO = -1004;

    private static boolean changeSurfaceInfo = true;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Long> options = new HashMap<>();
    private String dataSource;
    private Surface surface;
    private boolean prepared;
    private boolean playing;
    private boolean looping;
    private boolean released;
    private long duration;
    private int videoWidth;
    private int videoHeight;
    private long positionAtStart;
    private long startedAt;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnBufferingUpdateListener onBufferingUpdate;
    private OnSeekCompleteListener onSeekComplete;
    private OnVideoSizeChangedListener onVideoSizeChanged;
    private OnErrorListener onError;
    private OnInfoListener onInfo;

    private final Runnable completion = this::complete;

    public static void disableChangeSurfaceInfo() {
        changeSurfaceInfo = false;
    }

    public void setDataSource(String path) throws IOException {
        if (released || prepared) throw new IllegalStateException("setDataSource in a wrong state");
        if (path == null || path.isEmpty()) throw new IllegalArgumentException("empty data source");
        boolean remote = path.contains("://") && !path.startsWith("file:");
        if (!remote && !new File(localPath(path)).isFile()) {
            throw new IOException("no such file: " + path);
        }
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setPreReadingBuffer(int size) {
        setOption(OPT_CATEGORY_PLAYER, "pre-reading-buffer", size);
    }

    public void setMinimumPlayDelay(long delay) {
        setOption(OPT_CATEGORY_PLAYER, "minimum-play-delay", delay);
    }

    public void setVideoDecodeMode(int mode) {
        setOption(OPT_CATEGORY_PLAYER, "video-decode-mode", mode);
    }

    public void setVideoDisable() {
        setOption(OPT_CATEGORY_PLAYER, "vn", 1);
    }

    /**
     * Nothing is decoded: duration and size come from MediaMetadataRetriever for local files only,
     * so a remote source stays at duration 0 and never completes, unlike the library, which opens
     * and plays streams.
     */
    public void prepareAsync() {
        if (released || dataSource == null) throw new IllegalStateException("prepareAsync in a wrong state");
        readMetadata();
        main.post(() -> {
            if (released) return;
            prepared = true;
            if (onVideoSizeChanged != null && videoWidth > 0) {
                onVideoSizeChanged.onVideoSizeChanged(this, videoWidth, videoHeight, 1, 1);
            }
            if (onPrepared != null) onPrepared.onPrepared(this);
            if (Long.valueOf(1).equals(options.get(OPT_CATEGORY_PLAYER + ":start-on-prepared"))) start();
        });
    }

    /** A file URL ("file:/a/b" or "file:///a/b") as its path; anything else as given. */
    private static String localPath(String path) {
        return path.startsWith("file:") ? java.net.URI.create(path).getPath() : path;
    }

    private void readMetadata() {
        if (dataSource.contains("://") && !dataSource.startsWith("file:")) return;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(localPath(dataSource));
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoWidth = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            duration = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long parse(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void start() {
        if (!prepared || released) return;
        if (!playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
        }
        scheduleCompletion();
    }

    public void pause() {
        if (!playing) return;
        positionAtStart = getCurrentPosition();
        playing = false;
        main.removeCallbacks(completion);
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void seekTo(long msec) {
        if (!prepared) return;
        positionAtStart = duration > 0 ? Math.max(0, Math.min(msec, duration)) : Math.max(0, msec);
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        main.post(() -> {
            if (onSeekComplete != null && !released) onSeekComplete.onSeekComplete(this);
        });
    }

    private void scheduleCompletion() {
        main.removeCallbacks(completion);
        if (playing && duration > 0) main.postDelayed(completion, Math.max(0, duration - getCurrentPosition()));
    }

    private void complete() {
        if (!playing || released) return;
        if (looping) {
            positionAtStart = 0;
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
            return;
        }
        positionAtStart = duration;
        playing = false;
        if (onCompletion != null) onCompletion.onCompletion(this);
    }

    public long getCurrentPosition() {
        // Position comes from the uptime clock since start, not from a decoder; e.g. a start at
        // 2000 ms reports 2500 half a second later, capped at the duration.
        long pos = playing ? positionAtStart + SystemClock.uptimeMillis() - startedAt : positionAtStart;
        return duration > 0 ? Math.min(pos, duration) : pos;
    }

    public long getDuration() {
        return duration;
    }

    public long getAudioCachedDuration() {
        // Unlike the library, which reports buffered audio, this gives the time left to the end of
        // the media.
        return prepared ? Math.max(0, duration - getCurrentPosition()) : 0;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float left, float right) {
        // Volumes are only stored; no sound is played.
        leftVolume = left;
        rightVolume = right;
    }

    public void setSurface(Surface surface) {
        // The surface is only kept; no frames are drawn to it.
        this.surface = surface;
    }

    public void reset() {
        main.removeCallbacksAndMessages(null);
        dataSource = null;
        prepared = false;
        playing = false;
        positionAtStart = 0;
        duration = 0;
        videoWidth = 0;
        videoHeight = 0;
    }

    public void release() {
        reset();
        released = true;
        surface = null;
    }

    public void setOnPreparedListener(OnPreparedListener l) { onPrepared = l; }
    public void setOnCompletionListener(OnCompletionListener l) { onCompletion = l; }
    /**
     * Buffering, error and info listeners are stored but never called here, unlike the library,
     * which reports through them.
     */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) { onBufferingUpdate = l; }
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) { onSeekComplete = l; }
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { onVideoSizeChanged = l; }
    public void setOnErrorListener(OnErrorListener l) { onError = l; }
    public void setOnInfoListener(OnInfoListener l) { onInfo = l; }
}
