package com.tencent.intoo.story.config

/** One lyric effect's shader: its program file in the lyric package and how long a line runs. */
class LyricShaderInfo(val shader: String? = null, val duration: Long = 0)
