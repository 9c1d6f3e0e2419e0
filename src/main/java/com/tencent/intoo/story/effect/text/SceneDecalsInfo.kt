/*
 * Builds panel elements from the scene's texts on demand. Each read of decalsElements makes a new
 * list of new DecalsElement objects, so edits to them never reach textInfos.
 */
package com.tencent.intoo.story.effect.text

import com.tencent.intoo.story.config.MaterialInfo

/**
 * The decal (or caption) texts of one scene of the timeline: the scene's index, when it shows
 * ([startTime] to [endTime], ms), how far into the scene the texts start ([offset], ms), the
 * scene's material and its texts.
 */
class SceneDecalsInfo(
    val sceneId: Int,
    val startTime: Long,
    val endTime: Long,
    val offset: Long,
    val materialInfo: MaterialInfo,
    val textInfos: List<TextDecalsInfo>
) {
    /** The scene's texts as the decals panel shows and edits them: id, scene, text and rectangle. */
    val decalsElements: ArrayList<DecalsElement>
        get() = ArrayList(textInfos.map {
            // The scene index becomes the element's scene string, so 2 gives "2", and the
            // rectangle's four numbers are copied over.
            DecalsElement(it.id, "$sceneId", it.content, it.rect.x, it.rect.y, it.rect.width, it.rect.height)
        })

    fun getTimeOffset(): Long = offset

    /**
     * The same as decalsElements: a fresh list on each call.
     */
    fun getElements(): ArrayList<DecalsElement> = decalsElements

    fun getTextDecalsInfos(): List<TextDecalsInfo> = textInfos

    /** A copy with copies of its texts, so that editing one never shows in the other. */
    fun copy(): SceneDecalsInfo =
        SceneDecalsInfo(sceneId, startTime, endTime, offset, materialInfo, textInfos.map { it.copy() })
}
