package com.tencent.intoo.story.config

/** The text of one decal in a theme (`wordDesc.json`, by decal id): its scene and default text. */
class TextEffectMessage(val sceneId: String? = null, val text: String? = null)
