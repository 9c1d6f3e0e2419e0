package com.tencent.intoo.story.effect

import android.util.Range
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.report.ReportManager

fun reportFpsInfo(effectManager: IntooEffectManager, isCompose: Boolean) {
    // The average is rounded to an integer first, so 0.4 becomes 0 and falls outside the valid
    // range.
    val fps = Math.round(effectManager.averageFps())
    if (!VALID_FPS_RANGE.contains(fps)) {
        LogUtil.w("ReportStatistic", "invalid fps $fps, valid range $VALID_FPS_RANGE")
        return
    }
    // The smooth ratio is a fraction; 0.9534 is reported as "95.34".
    val smooth = String.format("%.2f", effectManager.smoothRatio() * 100)
    val themeId = effectManager.themeId() ?: "unset"
    val eventName = if (isCompose) "compose_fps_statistic" else "preview_fps_statistic"
    ReportManager.BeaconReport.newEvent(eventName)
            .addParam("fps", fps.toString())
            .addParam("smooth_percent", smooth)
            .addParam("theme", themeId)
            .report()
}

/**
 * Both ends are inclusive, so fps values 1 through 10000 are reported and 0 is dropped.
 */
private val VALID_FPS_RANGE = Range(1, 10000)
