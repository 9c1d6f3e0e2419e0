// Stand-in for ExoPlayer 2's ExoPlaybackException: a playback error with its type.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;

    public final int type;

    /**
     * The constructor is public in this stub; the library builds these only through its static
     * factory methods.
     */
    public ExoPlaybackException(int type, String message) {
        super(message);
        this.type = type;
    }
}
