/*
 * The first element of each result tells whether the rate was just recomputed.
 */
package com.tencent.intoo.story.effect.processor

import android.os.SystemClock
import java.util.ArrayDeque

/**
 * The frame rate over the last [windowSize] frames, by the device's clock: each [sample] marks a
 * frame; every [updateInterval] frames, once two frames are in the window, it gives the rate
 * (frames per second between the window's first and last frame).
 */
class FpsMonitor(private val windowSize: Int, private val updateInterval: Int) {

    private val frameTimes = ArrayDeque<Long>()
    private var framesSinceUpdate = 0
    private var fps = 0f

    fun sample(): Pair<Boolean, Float> {
        frameTimes.addLast(SystemClock.elapsedRealtime())
        // The oldest times are dropped, so the window never holds more than windowSize frames.
        while (frameTimes.size > windowSize) {
            frameTimes.removeFirst()
        }
        framesSinceUpdate++
        val span = frameTimes.last - frameTimes.first
        // Until an update is due, the last rate is given again with false. The span check keeps
        // equal first and last times from dividing by zero.
        if (framesSinceUpdate < updateInterval || frameTimes.size < 2 || span <= 0) {
            return Pair(false, fps)
        }
        framesSinceUpdate = 0
        // Intervals, not frames, are counted: 5 frames over 200 ms give 4 * 1000 / 200 = 20.
        fps = (frameTimes.size - 1) * 1000f / span
        return Pair(true, fps)
    }

    fun currentFps(): Float = fps
}
