/*
 * Holds one timed segment. duration is worked out on each read, so start 1000 and end 1450 give
 * 450.
 */
package com.tencent.intoo.story.effect.lyric

/**
 * One timed piece of a lyric line (a word or a character as the QRC lyric times it): its text and
 * when it is sung, from [start] to [end] (ms on the music's time).
 */
class SentenceSegment(val text: String, val start: Long, val end: Long) {
    val duration: Long
        get() = end - start

    override fun toString(): String = "SentenceSegment($text, $start..$end)"
}
