package com.tencent.intoo.story.effect.processor.transform.util

import com.tencent.intoo.story.effect.utils.Clock
import com.tencent.intoo.story.effect.utils.MediaClock
import com.tencent.intoo.story.effect.utils.SystemClock2
import com.tencent.intoo.story.effect.utils.TimeConverter

import java.util.concurrent.atomic.AtomicBoolean

class TimeSource(customClock: Clock? = null) {

    private val mediaClock: MediaClock = MediaClock(customClock ?: SystemClock2())
    private var previousTimeMillis: Long = 0L

    /** 从开始到当前时间 */
    var totalElapsedTimeMillis: Long = 0L
        private set

    /** 距上次更新的时间差 */
    var deltaTimeMillis: Long = 0L
        private set

    private var isEnabled = AtomicBoolean(false)

    fun update() {
        // Delta is measured against the last stored position, so seekTo, reset and setEnabled
        // resync it to avoid a jump on the next update.
        val cm = TimeConverter.toMillis(mediaClock.getPositionUs())
        deltaTimeMillis = cm - previousTimeMillis
        previousTimeMillis = cm
        totalElapsedTimeMillis = cm
    }

    /** The clock's position now (ms), without moving [totalElapsedTimeMillis]. */
    fun currentTimeMillis(): Long = TimeConverter.toMillis(mediaClock.getPositionUs())

    fun seekTo(positionMs: Long) {
        mediaClock.resetPosition(TimeConverter.toMicros(positionMs))
        // Resyncing here keeps the next deltaTimeMillis from including the seek distance.
        previousTimeMillis = TimeConverter.toMillis(mediaClock.getPositionUs())
    }

    fun reset() {
        mediaClock.resetPosition(0)
        previousTimeMillis = TimeConverter.toMillis(mediaClock.getPositionUs())
    }

    fun setEnabled(enable: Boolean) {
        // The previous value is discarded; only the stored flag changes.
        isEnabled.getAndSet(enable)
        if (enable) {
            // Captured before start so the first delta after enabling counts only running time.
            previousTimeMillis = TimeConverter.toMillis(mediaClock.getPositionUs())
            mediaClock.start()
        } else {
            previousTimeMillis = TimeConverter.toMillis(mediaClock.getPositionUs())
            mediaClock.stop()
        }
    }
}
