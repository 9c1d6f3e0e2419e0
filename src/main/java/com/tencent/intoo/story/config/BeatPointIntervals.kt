package com.tencent.intoo.story.config

/**
 * 生成新的无约束卡点列表, 每隔 [defaultInterval] 毫秒为一个卡点
 */
fun buildDefaultBeatPoint(durationTimeMillis: Long, defaultInterval: Long): BeatPoint {
    // Count is duration / interval + 1, and the range 0..count is inclusive, so the last point
    // lies past the duration. Example: 1000 ms at 300 ms gives count 4 and points 0, 300, ...,
    // 1200. Interval must be non-zero.
    val beatPointIntervalCount = durationTimeMillis / defaultInterval + 1
    val timestamps = (0..beatPointIntervalCount).map { defaultInterval * it }
    return BeatPoint(timestamps)
}

/**
 * 指定时间范围内的配置卡点列表, 首尾补上起止时间, 均为相对 [startTimeMs] 的偏移
 */
fun BeatPoint.getBeatPointIntervalListWithin(startTimeMs: Long, endTimeMs: Long): List<Long> {
    // The bounds are shrunk by 1 ms so configured points equal to the start or end are not
    // duplicated when the bounds are added.
    val inViewStartTime = startTimeMs + 1L
    val inViewEndTime = endTimeMs - 1L

    val beatpointInView: MutableList<Long> = if (!timestamps.isNullOrEmpty()) {
        timestamps!!.asSequence().filter { it in inViewStartTime..inViewEndTime }.toMutableList()
    } else {
        mutableListOf()
    }
    beatpointInView.add(0, startTimeMs)
    beatpointInView.add(endTimeMs)
    // Results are offsets from the start, so the first element is always 0.
    return beatpointInView.map { (it - startTimeMs) }
}
