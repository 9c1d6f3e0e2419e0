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
)
