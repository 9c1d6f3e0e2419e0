package com.tencent.intoo.story.effect.text

/**
 * One decal text of a scene: its id, its scene, the pattern it is laid out from (a style tag such
 * as "[1]" then the text, or the text in braces) and the text it shows.
 */
data class TextDecalsInfo(
    var id: String,
    var sceneId: Int,
    var pattern: String,
    var content: String
)
