package com.tencent.intoo.story.effect.processor

import android.util.Range
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.story.effect.processor.base.AbstractProcessor
import com.tencent.intoo.story.effect.processor.base.ProcessState

class FpsProcessor : AbstractProcessor<ProcessState>() {

    companion object {
        val choppy = Range(0f, 24f) // 卡顿
        /**
         * Bands share their end points: each upper bound is the next band's lower bound, so 24 and
         * 30 sit on two edges.
         */
        val silky = Range(choppy.upper, 30f) // 基本流畅
        val smooth = Range(silky.upper, Float.MAX_VALUE) // 流畅

        private const val TAG = "FpsProcessor"
    }

    private val histogramRange = arrayOf(choppy, silky, smooth)
    private var histogram = Histogram(histogramRange)
    private val fpsMonitorWindowSize = 180
    private val fpsUpdateInterval = 1
    private var fpsMonitor = FpsMonitor(fpsMonitorWindowSize, fpsUpdateInterval)

    @Synchronized
    override fun glInit() {
        fpsMonitor = FpsMonitor(fpsMonitorWindowSize, fpsUpdateInterval)
    }

    override fun glRelease() {}

    @Synchronized
    override fun glProcess(state: ProcessState?) {
        // The monitor only reports a value on some frames; frames without a fresh value add
        // nothing to the histogram or the log.
        val (success, fps) = fpsMonitor.sample()
        if (!success) {
            return
        }

        histogram.addSample(fps)
        val fpsString = String.format("%.2f", fps)
        LogUtil.d(TAG, "FPS $fpsString")
    }

    @Synchronized
    fun getFps(): Float {
        return fpsMonitor.currentFps()
    }

    @Synchronized
    fun getSmoothRatio(): Float {
        // Counts the two bands at 24 fps and above as smooth, so the ratio covers every sample
        // outside the choppy band.
        return histogram.smoothRatio(arrayOf(silky, smooth))
    }

    @Synchronized
    fun reset() {
        // Replaces both objects rather than clearing them, so earlier samples never carry over
        // after a reset.
        histogram = Histogram(histogramRange)
        fpsMonitor = FpsMonitor(fpsMonitorWindowSize, fpsUpdateInterval)
    }
}
