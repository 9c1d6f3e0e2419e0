/*
 * A mutable data class for one text. Its primary-constructor properties, the private effectMessage
 * among them, take part in equals, hashCode and copy, so copy carries the message along. Styles
 * merge into replacementMap by replacing the map, never by editing it.
 */
package com.tencent.intoo.story.effect.text

import com.tencent.intoo.component.globjects.core.math.AspectScale
import com.tencent.intoo.story.config.TextEffectMessage

/**
 * One decal (or caption) text of a scene: its id, its scene, the pattern it is laid out from (a
 * style tag such as "[1]" then the text, or the text in braces), its font size (px on a 720 px
 * wide video), the values the pattern's keys are replaced by, whether it runs vertically, its
 * rectangle on the video (fractions of the video), the text it shows and the hint shown while it
 * is empty. The theme's decals also give: the share of the texture's width a text may take
 * ([ratio]), whether an unreadable pattern still wraps at the full width ([needWrap]), whether its
 * characters make one span for the shader ([fixedWidth]), when it starts in its scene
 * ([startOffset], ms: from the scene's start, or back from its end when negative), whether its id
 * takes its scene's index as a prefix ([isIdPrefixed]) and the effect message it carries.
 */
data class TextDecalsInfo(
    var id: String,
    var sceneId: Int,
    var pattern: String,
    val fontSize: Int,
    var replacementMap: Map<String, Any>,
    val isVertical: Boolean = false,
    val rect: TextEffectMessage.MessageRect,
    var content: String,
    val hint: String = "",
    val ratio: Float = 1f,
    val needWrap: Boolean = false,
    val fixedWidth: Boolean = false,
    val startOffset: Long = 0L,
    val isIdPrefixed: Boolean = false,
    private var effectMessage: TextEffectMessage? = null
) {
    /** 0: the text lies, 1: it stands. */
    val orientation: Int
        get() = if (isVertical) 1 else 0

    /**
     * Gives an is-style getter; the generated one is getFixedWidth.
     */
    fun isFixedWidth(): Boolean = fixedWidth

    fun getEffectMessage(): TextEffectMessage? = effectMessage

    fun setEffectMessage(message: TextEffectMessage?) {
        effectMessage = message
    }

    /** Takes the scene material's words ([styleWords]: its keys and values) into the values the pattern's keys are replaced by. */
    fun applyStyles(styleWords: Map<String, String>) {
        // Skipping an empty map keeps the current map object instead of swapping in an equal copy.
        if (styleWords.isNotEmpty()) {
            // The right side wins on shared keys: {name=a} plus {name=b, city=c} gives {name=b,
            // city=c}. A copy that held the old map keeps its old entries.
            replacementMap = replacementMap + styleWords
        }
    }

    companion object {
        /** Where a caption's centre stands on the video when the theme places none: centred, low. */
        @JvmStatic
        fun defaultAspectScale(): AspectScale = AspectScale(0.5f, 0.85f)
    }
}
