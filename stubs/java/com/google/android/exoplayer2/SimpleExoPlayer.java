// Stand-in for ExoPlayer 2's SimpleExoPlayer (the player library of that era is not served, and a
// decoder and renderer are a device's). It renders no frame: prepare reads the file's size and
// duration from its metadata and reports them on the main thread as a prepared player would (video
// size, loading done, ready), or a source error when the file can't be read. Once prepared and given
// a surface, it reports a rendered frame, and again after each seek. The position moves only by
// seekTo; release stops all reports.
package com.google.android.exoplayer2;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player, Player.VideoComponent {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AnalyticsListener> analyticsListeners = new ArrayList<>();
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private long duration;
    private long position;
    private boolean released;
    private boolean prepared;
    public Surface surface;

    /** addAnalyticsListener, under the name the preview calls. */
    public void a(AnalyticsListener listener) {
        analyticsListeners.add(listener);
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.add(listener);
    }

    public void removeAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.remove(listener);
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    /**
     * The parameters are ignored in this stub; the library's player applies them to later seeks.
     */
    public void setSeekParameters(SeekParameters parameters) {
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * The flag is only stored: unlike the library's player, this starts no playback and sends
     * listeners no state change.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /**
     * This is 0 until prepared, or when the file gives no duration, where the library's player
     * gives C.TIME_UNSET.
     */
    public long getDuration() {
        return duration;
    }

    /**
     * The position moves only by seekTo; the library's player advances it while playing.
     */
    public long getCurrentPosition() {
        return position;
    }

    public Player.VideoComponent getVideoComponent() {
        return this;
    }

    @Override
    public void setVideoSurface(Surface surface) {
        this.surface = surface;
        handler.post(this::renderFrame);
    }

    public void prepare(MediaSource source) {
        final String path = source.getUri().getPath();
        handler.post(() -> {
            if (released) {
                return;
            }
            int width = 0;
            int height = 0;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (path == null || !new File(path).isFile()) {
                    throw new IllegalArgumentException("no file " + path);
                }
                retriever.setDataSource(path);
                duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } catch (RuntimeException e) {
                // A file that can't be read is reported to analytics listeners only; unlike the
                // library's player, no event listener's onPlayerError is called.
                ExoPlaybackException error = new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, e.toString());
                for (AnalyticsListener listener : new ArrayList<>(analyticsListeners)) {
                    listener.onPlayerError(null, error);
                }
                return;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            for (AnalyticsListener listener : new ArrayList<>(analyticsListeners)) {
                listener.onVideoSizeChanged(null, width, height, 0, 1f);
            }
            prepared = true;
            for (Player.EventListener listener : new ArrayList<>(listeners)) {
                listener.onLoadingChanged(false);
                listener.onPlayerStateChanged(playWhenReady, STATE_READY);
            }
            renderFrame();
        });
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, positionMs);
        for (AnalyticsListener listener : new ArrayList<>(analyticsListeners)) {
            listener.onSeekStarted(eventTime());
        }
        handler.post(() -> {
            if (!released) {
                for (Player.EventListener listener : new ArrayList<>(listeners)) {
                    listener.onSeekProcessed();
                }
                for (AnalyticsListener listener : new ArrayList<>(analyticsListeners)) {
                    listener.onSeekProcessed(eventTime());
                }
                renderFrame();
            }
        });
    }

    /**
     * This only clears prepared; the library's player also goes to STATE_IDLE and tells its
     * listeners.
     */
    public void stop() {
        prepared = false;
    }

    public void release() {
        released = true;
        prepared = false;
        playWhenReady = false;
    }

    private AnalyticsListener.EventTime eventTime() {
        return new AnalyticsListener.EventTime(SystemClock.elapsedRealtime(), position);
    }

    private void renderFrame() {
        if (released || !prepared || surface == null) {
            return;
        }
        for (AnalyticsListener listener : new ArrayList<>(analyticsListeners)) {
            listener.onRenderedFirstFrame(eventTime(), surface);
        }
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
