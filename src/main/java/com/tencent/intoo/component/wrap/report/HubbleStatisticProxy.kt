package com.tencent.intoo.component.wrap.report

import com.tencent.component.utils.LogUtil
import com.tencent.karaoke.common.network.wns.WnsStatisticAgent

class HubbleStatisticProxy {
    companion object {
        private const val TAG = "HubbleStatisticProxy"

        /**
         * Lazily built on first access; SYNCHRONIZED lets concurrent first callers still share one
         * instance.
         */
        val Instance: HubbleStatisticProxy by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            HubbleStatisticProxy()
        }

        /** The engine's names for [Instance]. */
        @JvmName("instanceOf")
        fun getInstance() = Instance

        fun instance() = Instance
    }

    /**
     * One agent per proxy, so all reports from the singleton go through the same
     * WnsStatisticAgent.
     */
    private val agent = WnsStatisticAgent()

    /**
     * 人脸处理总的耗时
     */
    fun reportFaceFtTotalTime(timeMs: Long, count: Int) {
        LogUtil.i(TAG, "reportFaceFtTotalTime() >>> timeMs[$timeMs] count[$count]")
        // In every report here, slot 0 holds the event key and slot 2 the result code. Slot 2 is
        // fixed at 0L because this call has no failure path.
        agent.reportAccess(
            hashMapOf<Int, Any>(
                    0 to "gallery.faceFtTotal",
                    2 to 0L,
                    5 to timeMs.toString(),
                    6 to count.toString(),
            )
        )
    }

    /**
     * 重采样时间
     */
    fun reportResampleTime(timeMs: Long, fileKb: Long, style: Int, code: Int) {
        LogUtil.i(TAG, "reportFaceFtTotalTime() >>> style[$style] fileKb[$fileKb] timeMs[$timeMs]")
        // Slot 2 carries the caller's resample code, so a failed resample is reported under the
        // same key with a non-zero code.
        agent.reportAccess(
            hashMapOf<Int, Any>(
                    0 to "audio.resample",
                    2 to code,
                    5 to timeMs.toString(),
                    6 to style.toString(),
                    7 to fileKb.toString(),
            )
        )
    }

    /**
     * 硬解解码的时间
     */
    fun reportMediaCodecTime(timeMs: Long, fileKb: Long, error: Int) {
        LogUtil.i(TAG, "reportFaceFtTotalTime() >>> fileKb[$fileKb] timeMs[$timeMs]")
        // Slot 6 is left out here; only time and file size go with the decode error code.
        agent.reportAccess(
            hashMapOf<Int, Any>(
                    0 to "audio.mediacodec",
                    2 to error,
                    5 to timeMs.toString(),
                    7 to fileKb.toString(),
            )
        )
    }

    /**
     * 视频处理耗时，立即上报
     */
    /** The compose's name for [reportProcessTime]. */
    fun reportProcessTime2(reportKey: String, timeMs: Long, errorCode: Long, desc: String) =
        reportProcessTime(reportKey, timeMs, errorCode, desc)

    fun reportProcessTime(reportKey: String, timeMs: Long, errorCode: Long, desc: String) {
        LogUtil.i(TAG, "reportProcessTime() >>> key[$reportKey] timeMs[$timeMs] code[$errorCode] msg[$desc]")
        // Sent immediately rather than batched. Slot 5 goes in as the raw Long, unlike the other
        // methods, which pass the time as a String.
        agent.reportAccessImmediately(
            hashMapOf<Int, Any>(
                    0 to reportKey,
                    5 to timeMs,
                    2 to errorCode,
                    13 to desc,
            )
        )
    }

    /**
     * 视频转码耗时
     */
    fun reportPublishTime(reportKey: String, timeMs: Long, code: Long, scale: Long, size: Long, desc: String) {
        LogUtil.i(TAG, "reportPublishTime() >>> key[$reportKey] timeMs[$timeMs] code[$code] msg[$desc]")
        // Batched like the other non-immediate reports. The key comes from the caller, so
        // different publish stages can share this layout.
        agent.reportAccess(
            hashMapOf<Int, Any>(
                    0 to reportKey,
                    2 to code,
                    13 to desc,
                    5 to timeMs.toString(),
                    6 to scale.toString(),
                    7 to size.toString()
            )
        )
    }

    /**
     * 日志发送成功率，立即上报
     */
    fun reportSendLogSuccessRate(resultCode: Int, fileKb: Long) {
        LogUtil.i(TAG, "reportSendLogSuccessRate() >>> result_code[$resultCode] fileKb[$fileKb]")
        // Sent immediately, so the result is not held in a batch. The file size goes in slot 6
        // here, not slot 7 as in the audio reports.
        agent.reportAccessImmediately(
            hashMapOf<Int, Any>(
                    0 to "sendLog.successRate",
                    2 to resultCode,
                    6 to fileKb.toString()
            )
        )
    }
}
