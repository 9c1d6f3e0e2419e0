/*
 * Callbacks a feed video item implements so the shared player can pause, resume, release and lock
 * it.
 */
package com.tencent.intoo.module.feed.player.listener;

/**
 * The feed video that currently holds the player: told when another video takes over, when the
 * player is released, and when the screen locks or unlocks.
 */
public interface VideoEventListener {
    void onVideoPause();

    void onVideoResume();

    void onVideoRelease();

    void onScreenLock(boolean lock);
}
