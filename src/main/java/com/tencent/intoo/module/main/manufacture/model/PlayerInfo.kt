/*
 * Holds three independent flags that the event methods set and the getters read; only onError and
 * reset change more than one flag.
 */
package com.tencent.intoo.module.main.manufacture.model

/**
 * What a page's player is doing as the page sees it: prepared or not, and whether the user wants
 * it playing or paused. An error holds until it is cleared, and neither pause nor resume
 * overwrites it.
 */
class PlayerInfo {
    private var prepared = false
    private var playing = false
    private var error = false

    fun isPrepared(): Boolean = prepared

    fun isPlaying(): Boolean = playing

    /**
     * Paused is simply not playing, so a fresh or reset player reads as paused.
     */
    fun isPaused(): Boolean = !playing

    fun isError(): Boolean = error

    fun onPrepared() {
        prepared = true
    }

    fun onError() {
        error = true
        // An error also clears prepared.
        prepared = false
    }

    fun clearError() {
        error = false
    }

    fun resume() {
        playing = true
    }

    fun pause() {
        playing = false
    }

    fun reset() {
        prepared = false
        playing = false
        error = false
    }
}
