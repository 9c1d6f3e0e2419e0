/*
 * A mutable text-box record whose content is a second name for text. fontIndex is declared in the
 * body, so equals, hashCode, copy and toString leave it out, and a copy starts at 0.
 */
package com.tencent.intoo.story.effect.text

/** A text element (decal or caption) on the video: id, scene, text and its place in the frame. */
data class DecalsElement(
    val id: String,
    val sceneId: String,
    var text: String,
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float
) {
    /** The text as the decals panel edits it (the same value as [text]). */
    var content: String
        get() = text
        set(value) {
            // Writes text itself, so the value that equals and copy use changes too.
            text = value
        }

    /** The font the text box picked for this element (an index into the template's fonts). */
    var fontIndex: Int = 0

    /** The element's rectangle in the frame, as fractions of the frame: left, top, width, height. */
    fun rectX(): Float = x

    fun rectY(): Float = y

    fun rectWidth(): Float = width

    fun rectHeight(): Float = height
}
