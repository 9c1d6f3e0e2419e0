package com.tencent.intoo.story.effect.text

import com.tencent.intoo.component.globjects.core.data.Vec2f

/**
 * Where a text's characters lie in its texture: each row's height, and per row each character's
 * horizontal span (start, end), as the text and caption shaders read them.
 */
class CharacterPosition(val rowHeights: FloatArray, val columnPositions: Array<Array<Vec2f>>) {

    /** Each row's character spans. */
    fun getRanges(): Array<Array<Vec2f>> = columnPositions
}
