package com.tencent.intoo.story.effect.text

/** A text element (decal or caption) on the video: id, scene, text and its place in the frame. */
data class DecalsElement(
    val id: String,
    val sceneId: String,
    val text: String,
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float
) {
    /** The element's rectangle in the frame, as fractions of the frame: left, top, width, height. */
    fun rectX(): Float = x

    fun rectY(): Float = y

    fun rectWidth(): Float = width

    fun rectHeight(): Float = height
}
