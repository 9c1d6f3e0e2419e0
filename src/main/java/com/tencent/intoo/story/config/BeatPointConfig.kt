package com.tencent.intoo.story.config

/**
 * A track's version 2 beat point file, as JSON.
 */
data class BeatPointConfig(val priorityBeatPointList: PriorityBeatPointList? = null)
