package com.tencent.intoo.story.effect

/** A decal or caption text the user edited: the element's id, its scene and the text. */
data class TextPatternConfig(val id: String, val sceneId: String, val text: String)
