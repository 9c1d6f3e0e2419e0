/*
 * Both checks share one test: a timeline counts as over only when its duration is positive and
 * ProductionLengthKt rejects it. checkToShowTimeOverLimit answers the caller with a boolean and
 * shows a blocking dialog. checkToShowTimeOverTips shows only a toast, and the mTipShown flag
 * keeps that toast from repeating on each rebuild while the overrun lasts. The limit in minutes
 * fills the title in both.
 */
package com.tencent.intoo.template.editor.ui

import android.app.Activity
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.main.R
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.karaoke.ui.dialog.ICommonDialog
import com.tencent.karaoke.ui.toast.ToastUtil

/**
 * The work's length limit ([ProductionLengthKt]): "next" and the time indicator show a dialog
 * when the timeline runs over it; a rebuild that runs over it shows a tip once, until the
 * timeline fits again.
 */
class VideoTimeOverLimitUtil {

    /**
     * Set when the toast is shown and cleared on any check that finds the timeline within the
     * limit, so a later overrun can tip again.
     */
    private var mTipShown = false

    /**
     * A zero or negative duration, such as an empty timeline, never counts as over, whatever the
     * limit.
     */
    private fun isTimeOver(timeLine: Timeline): Boolean {
        val length = timeLine.duration()
        return length > 0 && !ProductionLengthKt.isProductionLengthAllowed(length)
    }

    /**
     * The whole-minute limit fills the format argument of the shared title string.
     */
    private fun limitMinutes(): Int =
            ProductionLengthKt.msToMin(ProductionLengthKt.getPRODUCTION_LENGTH_MAX_LIMIT_MILLIS())

    /** Returns true (and shows the dialog) when the timeline is over the limit. */
    fun checkToShowTimeOverLimit(timeLine: Timeline, activity: Activity): Boolean {
        if (!isTimeOver(timeLine)) {
            return false
        }
        LogUtil.i(TAG, "checkToShowTimeOverLimit, duration: ${timeLine.duration()}")
        // A finishing activity gets no dialog, yet the method still returns true below, so the
        // caller is stopped either way.
        if (!activity.isFinishing) {
            ICommonDialog.CommonDialogBuilder(activity)
                    .setTitle(activity.getString(R.string.template_time_over_limit_title, limitMinutes()))
                    .setMessage(activity.getString(R.string.template_time_over_limit_message))
                    .setPositiveButton(activity.getString(R.string.template_time_over_limit_ok), null)
                    .show()
        }
        return true
    }

    /**
     * Call after each rebuild; e.g. over, over, fits, over shows the toast on the first and fourth
     * calls only.
     */
    fun checkToShowTimeOverTips(timeLine: Timeline, activity: Activity) {
        if (!isTimeOver(timeLine)) {
            mTipShown = false
            return
        }
        // A finishing activity leaves the flag unset, so the next check while still over can still
        // show the toast.
        if (mTipShown || activity.isFinishing) {
            return
        }
        mTipShown = true
        ToastUtil.show(activity.getString(R.string.template_time_over_limit_title, limitMinutes()))
    }

    companion object {
        private const val TAG = "VideoTimeOverLimitUtil"
    }
}
