package com.tencent.intoo.story.effect.caption.data

/** The caption of one scene, drawn: when it shows (ms) and its texture (null: nothing to draw). */
class CaptionElement(val startTime: Long, val endTime: Long, val renderResult: TextureInfo?)
