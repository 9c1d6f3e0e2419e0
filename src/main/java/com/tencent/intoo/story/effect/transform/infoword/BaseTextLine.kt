/*
 * Subclasses supply the measured pixel size and the per-character list; text is read from textNode
 * on each access.
 */
package com.tencent.intoo.story.effect.transform.infoword

import android.graphics.Bitmap

/**
 * One decal text laid out for the text texture: its size (px), the text it shows, and the width
 * (or height, standing) of each of its characters in order, as the text shader spans them.
 */
abstract class BaseTextLine(val textNode: TextNode, val maxSize: Int) {

    val text: String
        get() = textNode.text

    abstract val width: Int

    abstract val height: Int

    abstract val worldRow: ArrayList<Int>

    /** Draws the text into [bitmap] with its top left corner at ([x], [y]). */
    abstract fun draw(bitmap: Bitmap, x: Int, y: Int)
}
