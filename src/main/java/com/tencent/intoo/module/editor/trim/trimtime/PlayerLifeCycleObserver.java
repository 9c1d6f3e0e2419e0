/*
 * Added as an observer of a page's lifecycle, it pauses the ExoPlayer on ON_PAUSE and restarts it
 * on ON_RESUME only when it was set to play at the pause.
 */
package com.tencent.intoo.module.editor.trim.trimtime;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Holds a page's player to the page's lifecycle: a page that leaves the screen pauses the player,
 * and one that comes back plays on if it was playing when it left.
 */
public class PlayerLifeCycleObserver implements LifecycleObserver {
    private final SimpleExoPlayer player;
    private boolean playingWhenPaused;

    public PlayerLifeCycleObserver(SimpleExoPlayer player) {
        this.player = player;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Recorded before pausing, so a player the user had paused stays paused when the page
        // comes back.
        playingWhenPaused = player.getPlayWhenReady();
        player.setPlayWhenReady(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (playingWhenPaused) {
            // Cleared so each pause that found the player playing leads to one restart only.
            playingWhenPaused = false;
            player.setPlayWhenReady(true);
        }
    }
}
