package com.tencent.intoo.story.effect.text

import com.tencent.intoo.story.config.MaterialInfo

/**
 * The decal (or caption) texts of one scene of the timeline: the scene's index, when it shows
 * ([startTime] to [endTime], ms), how far into the scene the texts start ([offset], ms), the
 * scene's material and its texts.
 */
data class SceneDecalsInfo(
    val sceneId: Int,
    val startTime: Long,
    val endTime: Long,
    val offset: Long,
    val materialInfo: MaterialInfo?,
    val textInfos: List<TextDecalsInfo>
)
