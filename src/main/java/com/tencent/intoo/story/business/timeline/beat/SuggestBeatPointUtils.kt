package com.tencent.intoo.story.business.timeline.beat

import android.util.Range
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.story.business.timeline.TimelineBuilder
import com.tencent.intoo.story.config.BeatPoint
import com.tencent.intoo.story.config.PriorityBeatPointList
import com.tencent.intoo.story.effect.transform.beat.BeatPointCursor
import kotlin.math.abs

// 查找在指定可调范围内, 距离基准点最近的鼓点
private const val TAG = "SuggestBeatPointUtils"

/**
 * 给定一个基准点, 在范围内查找合适的鼓点
 * 如果有前后多个鼓点, 则就近取鼓点, 如果找不到鼓点, 则返回 -1
 * @param priorityBeatPointList  指定鼓点取值范围
 * @param musicStart 音乐的起始时间
 * @param musicDuration 音乐的总时长
 * @param suggestionRange 可调整范围
 * @param baseTimeMillis 基准调整点
 */
fun suggestBeatTimeInRange(
    priorityBeatPointList: PriorityBeatPointList?,
    musicStart: Long,
    musicDuration: Long,
    // 优先取值的方案, default 原始鼓点
    suggestionRange: Range<Long>,
    baseTimeMillis: Long // 基准点
): Long {
    LogUtil.i(TAG, "suggestBeatTimeInRange >>> base: $baseTimeMillis, range=$suggestionRange, musicStart=$musicStart")

    /*
        如果给定了优先项, 优先在给定的鼓点中选取
     */
    val beatPoint = BeatPoint(priorityBeatPointList?.getBeatPoints()
        ?: TimelineBuilder.getDefaultBeatPoint().getBeatPoints()!!)

    var mStartTime: Long = -1
    var mEndTime: Long = -1
    val mSkipTime = 2_500L // 跳点的最小时长
    val beatCursor =
        BeatPointCursor(beatPoint, musicStart, musicDuration, false, mStartTime, mEndTime, mSkipTime)

    beatCursor.reset(-1)

    /*
      从原始鼓点中找出和基准点相近的鼓点
     */
    var baseBefore: Long? = null // 基准点左侧
    var baseAfter: Long? = null // 基准点右侧

    // The scan stops once the next beat passes the upper bound of the range. Beats below the lower
    // bound are consumed by nextBeatTime() and then skipped by the contains check.
    while (beatCursor.peekBeatTime() <= suggestionRange.upper) {
        val candidate = beatCursor.peekBeatTime()
        beatCursor.nextBeatTime()

        // 判定鼓点是否可用
        if (!suggestionRange.contains(candidate)) {
            continue
        }

        // 查找离基准点最近的鼓点, 鼓点前半部分, 后半部分, 分别在基准点的左右两侧, 就近选择即可
        if (candidate <= baseTimeMillis) {
            baseBefore = candidate
        }
        // A beat equal to the base fills both sides. The first beat at or after the base ends the
        // scan, so baseBefore holds the last in-range beat at or before the base.
        if (candidate >= baseTimeMillis) {
            baseAfter = candidate
            break
        }
    }

    LogUtil.i(TAG, "suggestBeatTimeInRange >>> before base: $baseBefore, after base: $baseAfter")

    return when {
        // This returns -1 when no beat lies inside suggestionRange.
        baseBefore == null && baseAfter == null -> {
            // 鼓点完全找不到时返回 -1
            -1L
        }
        baseBefore == null -> baseAfter!!
        baseAfter == null -> baseBefore
        else -> {
            // On a tie the earlier beat wins. For example, with base 1000, before 800 and after
            // 1200, the result is 800.
            if (abs(baseTimeMillis - baseAfter) < abs(baseTimeMillis - baseBefore)) {
                baseAfter
            } else {
                baseBefore
            }
        }
    }
}
