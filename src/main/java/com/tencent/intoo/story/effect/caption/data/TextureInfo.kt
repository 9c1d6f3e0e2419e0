/*
 * Carries a render result from CaptionDrawUtil to whatever draws the caption. The layout and the
 * centres are read only through the getters, and CaptionDrawUtil fills both with one entry per
 * row.
 */
package com.tencent.intoo.story.effect.caption.data

import android.graphics.Bitmap
import com.tencent.intoo.component.globjects.core.data.Vec2f
import com.tencent.intoo.story.effect.text.CharacterPosition

/**
 * A caption drawn into a bitmap: the bitmap, where its rows and characters lie in it (fractions of
 * its height and width) and the centre of each row on the video (fractions of the video).
 */
class TextureInfo(val bitmap: Bitmap?, private val textTransform: CharacterPosition, private val center: Array<Vec2f>) {

    fun getTextTransform(): CharacterPosition = textTransform

    fun getCenter(): Array<Vec2f> = center
}
