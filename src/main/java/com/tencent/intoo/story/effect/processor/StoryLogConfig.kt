/*
 * A process-wide switch.
 */
package com.tencent.intoo.story.effect.processor

/**
 * Whether the story engine's processors log their per-section steps (resources reused, loaded,
 * screenshots taken). Off unless a debug build turns it on.
 */
object StoryLogConfig {
    /**
     * Volatile, so a change made on one thread is seen by the processors on the GL thread.
     */
    @Volatile
    private var enabled = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
