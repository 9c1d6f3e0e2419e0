package com.tencent.intoo.story.config

/**
 * A track's beat points: lists of points in ms under keys ("0" with lyrics, "2" without), the key
 * used by default, the cutting algorithms in order of preference and the shortest cut.
 * The third and fourth lists are read by no caller; they keep their place in the constructor.
 */
data class PriorityBeatPointList(
    val lyricBeatPoints: List<Long>? = null,
    val noLyricBeatPoints: List<Long>? = null,
    val beatPointList3: List<Long>? = null,
    val beatPointList4: List<Long>? = null,
    val beatPointDict: Map<String, List<Long>> = emptyMap(),
    val defaultBeatPointKey: String = "0",
    val algorithmList: List<String> = emptyList(),
    val minInterval: Long = 0L
) {
    /** The points under the default key. */
    fun getBeatPoints(): List<Long>? = beatPointDict[defaultBeatPointKey]
}
