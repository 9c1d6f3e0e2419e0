package com.tencent.intoo.module.editor.trim_time

import android.support.annotation.IntRange
import android.support.v7.app.AppCompatActivity
import android.util.Range
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.editor.trim_time.report.TrimTimeReporter
import com.tencent.karaoke.ui.toast.ToastUtil
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

private const val TAG = "TrimTimePresenter"

class TrimTimePresenter(
    private val hostActivity: AppCompatActivity,
    private val trimDelegation: IMediaTrimDelegate,
    private val DURATION_LIMITATION_MIN: Int,
    private val DURATION_LIMITATION_MAX: Int
) : TrimTimeContract.Presenter {


    /**
     * Must be assigned before setup or any click handler runs, or access throws.
     */
    lateinit var ui: TrimTimeContract.View

    private var currentMaterial: MediaTrimInfo? = null
    private var currentRange: Range<Long>

    init {
        // Placeholder empty range until setup supplies the material's section.
        currentRange = Range.create(0L, 0L)
    }

    override fun setup(mediaTrimInfo: MediaTrimInfo) {

        currentMaterial = mediaTrimInfo
        currentRange = Range.create(mediaTrimInfo.sectionStartTimeMillis, mediaTrimInfo.sectionStopTimeMillis)

        ui.setMediaContent(
            mediaTrimInfo = mediaTrimInfo,
            hasPrevious = trimDelegation.hasPrevious(mediaTrimInfo.materialId),
            hasNext = trimDelegation.hasNext(mediaTrimInfo.materialId)
        )
    }

    override fun onClickPrevious() {
        LogUtil.i(TAG, "onClickPrevious >>>")

        currentMaterial?.let {
            // The edit on the current material is saved before switching, so going back restores
            // it through the delegate.
            trimDelegation.setTrimResult(MediaTrimResult(it.mediaPath, it.materialId, currentRange.lower, currentRange.upper))
            trimDelegation.getPrevious(it.materialId)?.also { previousMaterial ->
                LogUtil.i(TAG, "onClickPrevious >>> previousMaterial=" + previousMaterial)
                this.currentMaterial = previousMaterial
                this.currentRange = Range.create(previousMaterial.sectionStartTimeMillis, previousMaterial.sectionStopTimeMillis)
                ui.setMediaContent(
                    mediaTrimInfo = previousMaterial,
                    hasPrevious = trimDelegation.hasPrevious(previousMaterial.materialId),
                    hasNext = trimDelegation.hasNext(previousMaterial.materialId)
                )
            }
            // Reported even when there is no previous material and nothing changed.
            TrimTimeReporter.instance.reportClickPrevious()
        }
    }

    override fun onClickNext() {
        LogUtil.i(TAG, "onClickNext >>>")
        currentMaterial?.let {
            trimDelegation.setTrimResult(MediaTrimResult(it.mediaPath, it.materialId, currentRange.lower, currentRange.upper))
            trimDelegation.getNext(it.materialId)?.let { nextMaterial ->
                LogUtil.i(TAG, "onClickPrevious >>> nextMaterial=" + nextMaterial)
                this.currentMaterial = nextMaterial
                this.currentRange = Range.create(nextMaterial.sectionStartTimeMillis, nextMaterial.sectionStopTimeMillis)
                ui.setMediaContent(
                    mediaTrimInfo = nextMaterial,
                    hasPrevious = trimDelegation.hasPrevious(nextMaterial.materialId),
                    hasNext = trimDelegation.hasNext(nextMaterial.materialId)
                )
            }
            TrimTimeReporter.instance.reportClickNext()
        }
    }

    override fun onClickConfirm() {
        LogUtil.i(TAG, "onClickConfirm >>> $currentMaterial")
        currentMaterial?.let {
            trimDelegation.setTrimResult(MediaTrimResult(it.mediaPath, it.materialId, currentRange.lower, currentRange.upper))
            trimDelegation.completeTrimTime(it.materialId)
            TrimTimeReporter.instance.reportClickConfirm()
            hostActivity.finish()
        }
    }

    override fun onClickCancel() {
        LogUtil.i(TAG, "onClickCancel >>> $currentMaterial")
        cancelTrim()
    }

    override fun onClick_1_Second() {
        LogUtil.i(TAG, "onClick_1_Second >>>")
        onAdjustDurationTo(
            TimeUnit.SECONDS.toMillis(1)
        )
        TrimTimeReporter.instance.reportQuickSelect("1")
    }

    override fun onClick_2p5_Second() {
        LogUtil.i(TAG, "onClick_2p5_Second >>>")
        onAdjustDurationTo(
            (TimeUnit.SECONDS.toMillis(1) * 2.5f).toLong()
        )
        TrimTimeReporter.instance.reportQuickSelect("2.5")
    }

    override fun onClick_10_Second() {
        LogUtil.i(TAG, "onClick_10_Second >>>")
        onAdjustDurationTo(
            TimeUnit.SECONDS.toMillis(10)
        )
        TrimTimeReporter.instance.reportQuickSelect("10")
    }

    override fun onClickFullDuration() {
        LogUtil.i(TAG, "onClickFullDuration >>>")
        // Falls back to 10 seconds when the material has no known duration; the result is then
        // clamped like any request.
        onAdjustDurationTo(
            currentMaterial?.takeIf { it.hasMediaDuration }?.mediaDurationMillis
                ?: TimeUnit.SECONDS.toMillis(10)
        )
        // "0" is the report code for full duration, and "99" below is the code for beat fit.
        TrimTimeReporter.instance.reportQuickSelect("0")
    }

    override fun onClickAutoFitBeat() {
        LogUtil.i(TAG, "onClickAutoFitBeat >>>")
        currentMaterial?.takeIf { it.fitBeatEnabled }?.let {

            // Beat search runs in timeline time: the window starts DURATION_LIMITATION_MIN after
            // the clip's timeline start and reaches at most DURATION_LIMITATION_MAX, or less if
            // the media ends sooner after the trim start.
            val adjustRangeStart = it.timelineStartMillis + DURATION_LIMITATION_MIN
            val adjustRangeEndOffset = when {
                it.hasMediaDuration -> {
                    Math.min(DURATION_LIMITATION_MAX.toLong(), it.mediaDurationMillis - currentRange.lower)
                }
                else -> {
                    DURATION_LIMITATION_MAX.toLong()
                }
            }
            val adjustRangeEnd = it.timelineStartMillis + adjustRangeEndOffset

            // The current trim end mapped to timeline time, used as the reference point for
            // picking a beat. Example: timeline start 20000, range (1000, 4000) gives 23000.
            val toneTime = it.timelineStartMillis + (currentRange.upper - currentRange.lower)
            val postFitBeatTimeStamp = trimDelegation.getBeatTimeInRange(
                adjustRangeStart,
                adjustRangeEnd,
                toneTime
            )
            // A result before the clip's timeline start is treated as no beat found; the range is
            // left unchanged but the report is still sent.
            if (postFitBeatTimeStamp < it.timelineStartMillis) {
                ToastUtil.show("截取末尾附近未找到合适的转场点")
            } else {
                // Converts the beat back to a duration from the trim start, so only the end moves.
                val postFitBeatTimeOffset = postFitBeatTimeStamp - it.timelineStartMillis

                val newTrimRange = Range.create(
                    currentRange.lower,
                    currentRange.lower + postFitBeatTimeOffset
                )
                LogUtil.i(TAG, "change range from " + currentRange + " to " + newTrimRange)
                currentRange = newTrimRange
                ui.updateSelectedRange(newTrimRange)
            }
            TrimTimeReporter.instance.reportQuickSelect("99")
        }
    }

    /**
     * Stores the range from the view without clamping; later quick-select and beat actions start
     * from it.
     */
    override fun onUpdateTrimRange(range: Range<Long>) {
        LogUtil.i(TAG, "onUpdateTrimRange >>> $range")

        currentRange = range
    }

    override fun onBackPressed() {
        LogUtil.i(TAG, "onBackPressed >>>")
        cancelTrim()
    }

    /**
     * Cancel still calls completeTrimTime but never sets a trim result, so edits since the last
     * navigation are dropped. With no material set it does nothing, not even finish.
     */
    private fun cancelTrim() {
        currentMaterial?.let {
            trimDelegation.completeTrimTime(it.materialId)
            hostActivity.finish()
        }
    }

    /**
     * Clamps the request into [DURATION_LIMITATION_MIN, DURATION_LIMITATION_MAX], keeps the
     * current start when the clip has room, else pins the end to the material end. Example: max
     * 10000, range (8000, 9000), request 5000 gives (5000, 10000).
     */
    private fun onAdjustDurationTo(@IntRange(from = 0) durationMs: Long) {
        currentMaterial?.let {
            val origStart = currentRange.lower
            val origEnd = currentRange.upper
            val durationSource = origEnd - origStart
            val durationRequest = normalizeDuration(durationMs)
            val materialDurationMax = getMaterialMaxDurationMs(it)
            val rightValidDuration = materialDurationMax - origStart

            LogUtil.i(TAG, "adjust from ($origStart, $origEnd), request: $durationRequest")

            // Branches one and two compute the same range; a shrink keeps the start unless the end
            // would pass the material end. The else branch is unreachable because the two
            // comparisons cover every case.
            val postAdjustRange = when {
                durationRequest <= durationSource -> {
                    val end = Math.min(materialDurationMax, origStart + durationRequest)
                    Range.create(end - durationRequest, end)
                }
                rightValidDuration >= durationRequest -> {
                    val end = Math.min(materialDurationMax, origStart + durationRequest)
                    Range.create(end - durationRequest, end)
                }
                rightValidDuration < durationRequest -> {
                    // Clamped at zero, so a material shorter than the request yields a range
                    // shorter than the request.
                    val start = Math.max(0L, materialDurationMax - durationRequest)
                    Range.create(start, materialDurationMax)
                }
                else -> throw IllegalStateException("impossible condition")
            }

            LogUtil.i(TAG, "adjust from " + currentRange + " to " + postAdjustRange)

            currentRange = postAdjustRange
            ui.updateSelectedRange(postAdjustRange)
        }
    }

    /**
     * Without a known media duration the upper bound defaults to DURATION_LIMITATION_MAX.
     */
    private fun getMaterialMaxDurationMs(info: MediaTrimInfo): Long {
        return if (info.hasMediaDuration) info.mediaDurationMillis else DURATION_LIMITATION_MAX.toLong()
    }

    private fun normalizeDuration(duration: Long): Long {
        return min(DURATION_LIMITATION_MAX.toLong(), max(DURATION_LIMITATION_MIN.toLong(), duration))
    }
}
