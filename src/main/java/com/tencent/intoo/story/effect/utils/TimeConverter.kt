package com.tencent.intoo.story.effect.utils

/** The timeline counts in ms; the encoder's presentation time is in µs. */
object TimeConverter {
    @JvmStatic
    fun toEncoderTime(timeMillis: Long): Long = timeMillis * 1000
}
