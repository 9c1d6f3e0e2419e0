package com.tencent.intoo.story.config

/**
 * A lyric package's config (`lrcConfig_720.json`); only the font of its appearance is read here.
 */
class LyricConfig {
    var appearance: Appearance? = null

    class Appearance {
        var fontId: Int? = null
    }
}
