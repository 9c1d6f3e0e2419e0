/*
 * Measures how fast progress moves by timing each change against the one before it. Programmatic
 * changes are timed in setProgress, and user drags are timed in the listener wrapper that
 * setOnSeekBarChangeListener installs. Both paths feed track, which keeps the last progress, its
 * time and the velocity it derived. Starting a touch clears the time, so the first move of each
 * drag reads as 0 instead of being measured against the previous drag.
 */
package com.tencent.karaoke.ui.widget.player

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * A SeekBar that knows how fast its progress last moved, in progress units per second.
 */
class SeekBarWithVelocity @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.seekBarStyle) : SeekBar(context, attrs, defStyleAttr) {

    /**
     * Progress and uptime of the previous sample; lastTime 0 means there is no previous sample.
     */
    private var lastProgress = 0
    private var lastTime = 0L
    /**
     * Units per second, negative when progress moves back.
     */
    private var velocity = 0f

    @Synchronized
    override fun setProgress(progress: Int) {
        // Timed before super.setProgress so that a listener notified by that call already sees the
        // new velocity.
        track(progress)
        super.setProgress(progress)
    }

    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        // Wraps the given listener, so user moves are timed only when the listener is set through
        // this method; null is passed straight on and unwraps any earlier wrapper.
        super.setOnSeekBarChangeListener(if (l == null) null else object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user moves are timed here; a programmatic setProgress has already been
                // timed in setProgress and would otherwise be counted twice.
                if (fromUser) track(progress)
                l.onProgressChanged(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Without this reset a touch starting at 80, a minute after the last move ended at
                // 50, would read 30 * 1000 / 60000 = 0.5 instead of 0.
                lastTime = 0L
                l.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) = l.onStopTrackingTouch(seekBar)
        })
    }

    private fun track(progress: Int) {
        val now = SystemClock.uptimeMillis()
        // Going from 10 at 1000 ms to 30 at 1200 ms gives 20 * 1000 / 200 = 100 per second; two
        // samples in the same millisecond give 0 instead of dividing by zero.
        velocity = if (lastTime == 0L || now == lastTime) 0f else (progress - lastProgress) * 1000f / (now - lastTime)
        lastProgress = progress
        lastTime = now
    }

    fun getVelocity(): Float = velocity
}
