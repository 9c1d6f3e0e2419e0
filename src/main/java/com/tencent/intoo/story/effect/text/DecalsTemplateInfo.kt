/*
 * Wraps a scene's element list with its index, material and time range. elements and
 * decalsElements are the same list, and decalsId is the index as text, so index 3 gives "3".
 */
package com.tencent.intoo.story.effect.text

import com.tencent.intoo.story.config.MaterialInfo

/**
 * The decals (or captions) of one scene: the scene's index and material, when they show (ms) and
 * their text elements. [decalsId] names the scene's decals; [orientation] is the material's, for
 * its thumbnail.
 */
class DecalsTemplateInfo(
    val index: Int,
    val materialInfo: MaterialInfo,
    private val startTime: Long,
    val endTime: Long,
    val decalsElements: ArrayList<DecalsElement>
) {
    /**
     * Not in the constructor; it stays 0 until set.
     */
    var orientation: Int = 0

    val decalsId: String
        get() = "$index"

    val elements: ArrayList<DecalsElement>
        get() = decalsElements

    fun getStartTime(): Long = startTime

    override fun toString(): String =
        "DecalsTemplateInfo(index=$index, material=${materialInfo.path}, [$startTime, $endTime], ${decalsElements.size} elements)"
}
