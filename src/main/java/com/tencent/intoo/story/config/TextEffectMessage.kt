package com.tencent.intoo.story.config

/** The text of one decal in a theme (`wordDesc.json`, by decal id): its scene and default text. */
class TextEffectMessage(val sceneId: String? = null, val text: String? = null) {

    /** Where a text stands on the video: left, top, width and height as fractions of the video. */
    class MessageRect(val x: Float, val y: Float, val width: Float, val height: Float)
}
