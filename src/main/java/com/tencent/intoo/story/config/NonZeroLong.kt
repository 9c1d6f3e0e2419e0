package com.tencent.intoo.story.config

/**
 * Used as a filter that drops zero deltas, such as duplicate beat points.
 */
object NonZeroLong: (Long) -> Boolean {

    override fun invoke(delta: Long): Boolean {
        return delta != 0L
    }

}
