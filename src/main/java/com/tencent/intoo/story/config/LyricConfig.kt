/*
 * A mutable holder for a lyric package's settings, defaulting to no appearance, the full width
 * shown and no style.
 */
package com.tencent.intoo.story.config

/**
 * A lyric package's config (`lrcConfig_720.json`); only the font of its appearance is read here.
 */
class LyricConfig {
    var appearance: Appearance? = null

    /** The share of the lyric line's width that is shown, in [0, 1]. */
    var clipRatio: Float = 1f

    /** The style the lyric lines are written in. */
    var lyricStyle: InfoWordStyle? = null

    class Appearance {
        /**
         * Null when the package names no font.
         */
        var fontId: Int? = null
    }
}
