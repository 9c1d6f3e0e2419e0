package com.tencent.intoo.story.config

/** A lyric package's shader dictionary (`lrcDesc.json`): lyric effect id to its shader. */
class LyricDescription(val shaderInfoMap: Map<String?, LyricShaderInfo?>? = null)
