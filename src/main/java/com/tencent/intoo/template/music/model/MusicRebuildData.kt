/*
 * Immutable values for one music switch; the end time and the mid alias are derived from the
 * stored values, not stored themselves.
 */
package com.tencent.intoo.template.music.model

import com.tencent.intoo.story.config.PriorityBeatPointList

/**
 * A music switch for the timeline's rebuild: the music's beat points, its local file, where it
 * starts and how long it plays (ms), its name and singer, its lyric file and its mid.
 */
class MusicRebuildData(
    val bgmInfo: PriorityBeatPointList?,
    val musicPath: String?,
    val startTime: Long,
    val musicName: String,
    val singerName: String,
    val duration: Long,
    val lyricPath: String?,
    val musicId: String
) {
    /**
     * Worked out on each read: a start of 1000 and a duration of 15000 give 16000.
     */
    val endTime: Long
        get() = startTime + duration

    /**
     * Another name for musicId.
     */
    val songMid: String
        get() = musicId
}
