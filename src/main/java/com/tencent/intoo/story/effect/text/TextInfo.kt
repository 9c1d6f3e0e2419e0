/*
 * Pairs a drawn bitmap with its layout; getCharacterPosition and getPositionScale return the same
 * object, and nothing is copied.
 */
package com.tencent.intoo.story.effect.text

import android.graphics.Bitmap

/**
 * A scene's decal texts drawn into one bitmap, and where their rows and characters lie in it
 * (fractions of its height and width), as the text filter takes them.
 */
class TextInfo(private val bitmap: Bitmap, private val characterPosition: CharacterPosition) {

    fun getBitmap(): Bitmap = bitmap

    fun getCharacterPosition(): CharacterPosition = characterPosition

    /** The rows' and characters' places in the bitmap, for the text filter. */
    fun getPositionScale(): CharacterPosition = characterPosition
}
