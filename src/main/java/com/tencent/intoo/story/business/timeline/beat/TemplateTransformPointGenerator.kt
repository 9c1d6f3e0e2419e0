package com.tencent.intoo.story.business.timeline.beat

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.story.business.timeline.TransformTemp
import com.tencent.intoo.story.config.BeatPoint
import com.tencent.intoo.story.effect.transform.beat.BeatPointCursor

/**
 * Builds the transition time points for a template. The result starts with 0 and gets one more
 * point per transform, so it has transformsList.size + 1 entries.
 */
class TemplateTransformPointGenerator(// 允许跳点的转场数量上限
    private val skipPointLimitation: Int
) {

    fun generate(
        beatPoint: BeatPoint,
        minInterval: Long, // 切换的最小时长
        startTimeMs: Long,
        endTimeMs: Long,
        transformsList: List<TransformTemp>,
        isLyricMode: Boolean
    ): List<Long> {
        val transformPoint =
            generateInternal(beatPoint, minInterval, startTimeMs, endTimeMs, !isLyricMode, transformsList)
        LogUtil.i(TAG, "beatPoint: $beatPoint")
        LogUtil.i(TAG, "range: [$startTimeMs, $endTimeMs]")
        LogUtil.i(TAG, "minInterval: $minInterval")
        LogUtil.i(TAG, "highlight: ${transformsList.map { it.getTransformDescription().getEffectUsedTime() }}")
        LogUtil.i(TAG, "minVideo: ${transformsList.map { it.getMinVideoLength() }}")
        LogUtil.i(TAG, "minMaterial: ${transformsList.map { it.getMinMaterialLength() }}")
        LogUtil.i(TAG, "transformPoint: $transformPoint")
        LogUtil.i(TAG, "fit beat config: ${transformsList.map { it.isFitBeat() }}")
        return transformPoint
    }

    private fun generateInternal(
        beatPoint: BeatPoint,
        minInterval: Long, // 切换的最小时长
        startTimeMs: Long,
        endTimeMs: Long,
        canSkip: Boolean,
        transformsList: List<TransformTemp>
    ): List<Long> {
        // Skipping is allowed for every transform only in non-lyric mode and when the number of
        // transforms is within skipPointLimitation. Otherwise only transforms with a positive min
        // video length may skip.
        val sCkipPointLimitation = canSkip && transformsList.size <= skipPointLimitation
        val beatCursor =
            BeatPointCursor(beatPoint, startTimeMs, endTimeMs, false, -1, -1, 2500)
        val transformList: MutableList<Long> = ArrayList<Long>()
        transformList.add(0L)

        val size = transformsList.size

        var marginUs: Long = 0
        for (beatPointIndex in 0 until size) {
            val transformTemp = transformsList.get(beatPointIndex)
            // The cursor is rewound on every iteration. The scans below restart from the first
            // beat and filter by time instead of by position.
            beatCursor.reset(-1)
            val startPoint = transformList.last()
            // endPoint is the previous point plus the effect time it reserved, so a new candidate
            // must fall after the previous transition's effect has finished.
            val endPoint = marginUs + startPoint
            val minVideoLengthUs = transformTemp.getMinVideoLength()
            val minMaterialLengthUs = transformTemp.getMinMaterialLength()
            val needSkip =
                canSkip && (sCkipPointLimitation || minVideoLengthUs > 0L)
            var beatPointTime = 0L
            var skippedBeatPointTime = 0L
            // When skipping, the cursor first moves past endPoint once. The candidate found below
            // is therefore at least the second beat after endPoint, and the first one is kept as
            // skippedBeatPointTime.
            if (needSkip) {
                // 前进一次点位
                skippedBeatPointTime = beatCursor.nextBeatTime()
                while (skippedBeatPointTime <= endPoint) {
                    // 过滤越过下一个转场的点位
                    skippedBeatPointTime = beatCursor.nextBeatTime()
                }
            }
            beatPointTime = beatCursor.nextBeatTime()
            // The candidate must be later than endPoint and, when minInterval is positive, at
            // least minInterval after startPoint.
            while (beatPointTime <= endPoint || (minInterval > 0 && beatPointTime - startPoint < minInterval)) {
                // 过滤越过下一个的点位
                beatPointTime = beatCursor.nextBeatTime()
            }
            if (DebugFlags.isDebugEnabled()) {
                LogUtil.i(
                    TAG,
                    "[selecting][$beatPointIndex] beat point candidate: $beatPointTime, skipped: $skippedBeatPointTime"
                )
            }

            val nextEffectUsedTimeUs =
                transformsList.getOrNull((beatPointIndex + 1))?.getTransformDescription()?.getEffectUsedTime()
                    ?: 0L
            // The order of precedence is: a fixed effect duration, then the material length for
            // transforms that do not fit the beat, then the raw candidate when min video length is
            // 0, and finally the min-video-length limits.
            if (transformTemp.getEffectConfig().getDuration() > 0) {
                if (DebugFlags.isDebugEnabled()) {
                    LogUtil.i(TAG, "[selecting][$beatPointIndex] using effect duration")
                }
                beatPointTime = transformTemp.getEffectConfig().getDuration() + startPoint
            } else if (!transformTemp.isFitBeat() && minMaterialLengthUs > 0L) {
                if (DebugFlags.isDebugEnabled()) {
                    LogUtil.i(
                        TAG,
                        "[selecting][$beatPointIndex] no need to fit beat, " +
                                "duration: $minMaterialLengthUs, start: $startPoint, end: ${startPoint + minMaterialLengthUs}"
                    )
                }
                beatPointTime = startPoint + minMaterialLengthUs
            } else if (minVideoLengthUs == 0L) {
                if (DebugFlags.isDebugEnabled()) {
                    LogUtil.i(
                        TAG,
                        "[selecting][$beatPointIndex] using beat point candidate $beatPointTime for all image"
                    )
                }
            } else if (beatPointTime > startPoint + minVideoLengthUs) {
                // The skipped beat is preferred when it still satisfies the min video length. If
                // it falls closer than minInterval to startPoint, the exact min length is used
                // instead.
                if (needSkip && skippedBeatPointTime <= startPoint + minVideoLengthUs) {
                    if (DebugFlags.isDebugEnabled()) {
                        LogUtil.i(
                            TAG,
                            "[selecting][$beatPointIndex] using skipped beat point candidate $skippedBeatPointTime " +
                                    "for min video length $minVideoLengthUs[${(startPoint + minVideoLengthUs)}]"
                        )
                    }
                    beatPointTime = skippedBeatPointTime
                    if (minInterval > 0 && beatPointTime - startPoint < minInterval) {
                        beatPointTime = startPoint + minVideoLengthUs
                    }
                } else {
                    if (DebugFlags.isDebugEnabled()) {
                        LogUtil.i(
                            TAG,
                            "[selecting][$beatPointIndex] using video length $beatPointTime " +
                                    "for min video length $minVideoLengthUs[${(startPoint + minVideoLengthUs)}]"
                        )
                    }
                    beatPointTime = startPoint + minVideoLengthUs
                }
            } else {
                if (DebugFlags.isDebugEnabled()) {
                    LogUtil.i(
                        TAG,
                        "[selecting][$beatPointIndex] using beat point candidate $beatPointTime " +
                                "for min video length $minVideoLengthUs[${(startPoint + minVideoLengthUs)}]"
                    )
                }
            }
            // The point is moved earlier by the next transform's effect time. For example, a point
            // of 3000 with a next effect of 500 gives 2500 and a margin of 500.
            beatPointTime -= nextEffectUsedTimeUs
            // If the shift would put the point at or before startPoint, it is undone and no margin
            // is reserved, which keeps the points strictly increasing.
            if (beatPointTime > startPoint) {
                marginUs = nextEffectUsedTimeUs
            } else {
                beatPointTime += nextEffectUsedTimeUs
                marginUs = 0L
            }
            // The margin is stored on the transform and also becomes the endPoint offset for the
            // next iteration.
            transformTemp.setTransformMargin(marginUs)
            transformList.add(beatPointTime)
        }
        return transformList
    }

    companion object {
        private const val TAG: String = "TemplateTransformPointGenerator"
    }
}
