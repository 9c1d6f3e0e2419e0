package com.tencent.intoo.story.effect.text

import com.tencent.intoo.component.globjects.core.math.AspectScale
import com.tencent.intoo.story.config.TextEffectMessage

/**
 * One decal (or caption) text of a scene: its id, its scene, the pattern it is laid out from (a
 * style tag such as "[1]" then the text, or the text in braces), its font size (px on a 720 px
 * wide video), the values the pattern's keys are replaced by, whether it runs vertically, its
 * rectangle on the video (fractions of the video), the text it shows and the hint shown while it
 * is empty.
 */
data class TextDecalsInfo(
    var id: String,
    var sceneId: Int,
    var pattern: String,
    val fontSize: Int,
    val replacementMap: Map<String, Any>,
    val isVertical: Boolean = false,
    val rect: TextEffectMessage.MessageRect,
    var content: String,
    val hint: String = ""
) {
    companion object {
        /** Where a caption's centre stands on the video when the theme places none: centred, low. */
        @JvmStatic
        fun defaultAspectScale(): AspectScale = AspectScale(0.5f, 0.85f)
    }
}
