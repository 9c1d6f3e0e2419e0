package com.tencent.intoo.story.effect.resources

import com.tencent.intoo.component.globjects.core.Texture

/** The lut a pre-processor holds: its texture and the path it was loaded from (blank: none yet). */
internal data class LutTextureCache(
    val texture: Texture,
    val lutPath: String
)
