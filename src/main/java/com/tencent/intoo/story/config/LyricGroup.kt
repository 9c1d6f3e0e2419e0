/*
 * Holds the package's effect list; it and each id may be null.
 */
package com.tencent.intoo.story.config

/** A lyric package's effects (`lrcGroup.json`), used in turn for the lyric lines. */
class LyricGroup(val effects: List<Effect>? = null) {
    /**
     * An effect is known here only by its id.
     */
    class Effect(val id: String? = null)
}
