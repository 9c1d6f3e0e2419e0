/*
 * Holds one broken line. Its widths are reached only through totalWidth and wordWidths. duration
 * is worked out from start and end on each read, so 2000 to 3500 gives 1500.
 */
package com.tencent.intoo.story.effect.lyric

/**
 * One line of a lyric sentence once it is broken to the width the effect draws in: its text, when
 * the line is sung ([start] to [end], ms), its index, its width and its words' widths (in the
 * measuring font's pixels) and the timed segments sung up to its end.
 */
class SplitSentence(val text: String,
                    val start: Long,
                    val end: Long,
                    val index: Int,
                    private val width: Float,
                    private val wordWidths: List<Float>,
                    val segments: List<SentenceSegment>) {

    val duration: Long
        get() = end - start

    fun totalWidth(): Float = width

    fun wordWidths(): List<Float> = wordWidths

    override fun toString(): String = "SplitSentence($text, $start..$end, width=$width)"
}
