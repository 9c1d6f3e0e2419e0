/*
 * Gives the compose a time base that advances by whole frames only.
 */
package com.tencent.intoo.story.effect.utils

/**
 * A clock that moves only when told: each [increment] is one frame of [stepMillis]. The compose
 * renders frame after frame at this clock's time, as fast as the encoder takes them.
 */
class IncrementalClock(private val stepMillis: Double) : Clock {

    @Volatile
    private var frames = 0L

    /**
     * Worked out from the frame count each time, so rounding never builds up: at 1000/30 ms a
     * frame, frames 1, 2 and 3 read 33, 66 and 100.
     */
    override fun elapsedRealtime(): Long = (frames * stepMillis).toLong()

    fun increment() {
        frames++
    }

    companion object {
        private const val DEFAULT_FRAME_RATE = 30

        /** One frame at the compose's 30 fps. */
        @JvmStatic
        fun defaultStep(): Double = 1000.0 / DEFAULT_FRAME_RATE
    }
}
