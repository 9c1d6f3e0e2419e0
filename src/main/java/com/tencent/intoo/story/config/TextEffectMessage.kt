package com.tencent.intoo.story.config

/**
 * The text of one decal in a theme (`wordDesc.json`, by decal id): its scene and default text, and
 * the message style it belongs to ([messageType] 1, 2 or 3; 0: every style).
 */
class TextEffectMessage(val sceneId: String? = null, val text: String? = null, val messageType: Int = 0) {

    /** Where a text stands on the video: left, top, width and height as fractions of the video. */
    class MessageRect(val x: Float, val y: Float, val width: Float, val height: Float)
}
