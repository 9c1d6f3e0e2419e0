/*
 * Holds one decal text as styled runs in reading order, for the line layouts to split into
 * characters.
 */
package com.tencent.intoo.story.effect.transform.infoword

import com.velnera.mixlayout.ETFont

/**
 * A decal pattern as [TextParser] reads it: its pieces of text in order, each with the font of the
 * style its tag names.
 */
class TextNode {

    val pieces = ArrayList<Pair<String, ETFont>>()

    fun addText(text: String, font: ETFont) {
        // Empty runs are dropped, so every kept piece has at least one character and isEmpty means
        // no text at all.
        if (text.isNotEmpty()) {
            pieces.add(text to font)
        }
    }

    fun isEmpty(): Boolean = pieces.isEmpty()

    /** The text the pieces show, joined. */
    val text: String
        get() = pieces.joinToString("") { it.first }
}
