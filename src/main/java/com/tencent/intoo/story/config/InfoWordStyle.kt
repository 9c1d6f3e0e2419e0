package com.tencent.intoo.story.config

/**
 * One text style of an effect package's word-style config (`infoWordConfig_720.json`); only the
 * font it names is read here.
 */
class InfoWordStyle {
    var fontId: Int? = null
}
