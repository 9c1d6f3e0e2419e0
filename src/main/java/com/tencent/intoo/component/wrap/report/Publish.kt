package com.tencent.intoo.component.wrap.report

import com.tencent.component.utils.LogUtil

object Publish {
    const val TAG = "TimePointState"

    class TimePointState {
        private var startTime: Long = 0
        private val mTimeHash = linkedMapOf<String, Long>()

        /**
         * Reports whatever was recorded in the previous round before the clock and the stored
         * points are reset.
         */
        fun start() {
            LogUtil.i(TAG, "start()")
            report()
            startTime = System.currentTimeMillis()
            mTimeHash.clear()
        }

        fun stat(key: String) {
            LogUtil.i(TAG, "stat(), key:$key")
            // Reusing a key overwrites its time but keeps its first place in the order.
            mTimeHash[key] = System.currentTimeMillis()
        }

        // 上报发布时耗媒体数据
        fun report(
                code: Int = 0,
                duration: Long = 0,
                fileLength: Long = 0,
                msg: String = ""
        ) {
            val endTime = System.currentTimeMillis()
            LogUtil.i(TAG, "report()")

            var lastTimePoint: Map.Entry<String, Long>? = null
            var index = 1
            val listSize = mTimeHash.size
            // Each point reports the time since the point before it, and the first since start().
            // For example, start at 1000 and points at 1200 and 1500 report 200 and 300. The code
            // and msg go only on the last point.
            mTimeHash.entries.forEach {
                val last = index == listSize
                LogUtil.i(TAG, "mTimeHash: ${it.key} - ${it.value}")
                HubbleStatisticProxy.Instance.reportPublishTime(
                        it.key,
                        it.value - (lastTimePoint?.value ?: startTime),
                        if (last) code.toLong() else 0L,
                        duration,
                        fileLength,
                        if (last) msg else ""
                )
                lastTimePoint = it
                index++
            }
        }
    }
}
