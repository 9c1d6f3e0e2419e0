/*
 * Converts between ms and µs by a factor of 1000.
 */
package com.tencent.intoo.story.effect.utils

/** The timeline counts in ms; the encoder's presentation time and the media clock are in µs. */
object TimeConverter {
    @JvmStatic
    fun toEncoderTime(timeMillis: Long): Long = timeMillis * 1000

    /**
     * Truncates: 1999 µs gives 1 ms.
     */
    @JvmStatic
    fun toMillis(timeMicros: Long): Long = timeMicros / 1000

    @JvmStatic
    fun toMicros(timeMillis: Long): Long = timeMillis * 1000
}

/**
 * A top-level shortcut to toMicros.
 */
fun msToUs(timeMillis: Long): Long = TimeConverter.toMicros(timeMillis)
