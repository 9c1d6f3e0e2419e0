/*
 * Kotlin defaults let a TextEffect be built with no arguments: an empty programId, no textures and
 * changePoint 0, so auxiliaryType is -1 and getAuxiliaries is empty. auxiliaryType counts the list
 * and treats null as empty, so three textures give 1. getAuxiliaries joins the directory and each
 * name with File.separator.
 */
package com.tencent.intoo.story.config

import java.io.File

/**
 * A transform's text effect: the text shader program it draws with, the auxiliary textures its
 * shader reads (file names under the theme's texture folder) and where their loop starts
 * ([changePoint], an index into them).
 */
class TextEffect(val programId: String = "", private val auxiliaryTextures: List<String>? = null, val changePoint: Int = 0) {

    /** The text filter's name: its program's. */
    val filterName: String
        get() = programId

    /** -1 for no texture, 0 for a single one (always shown), 1 for a sequence read by index. */
    val auxiliaryType: Int
        get() = when (auxiliaryTextures?.size ?: 0) {
            0 -> -1
            1 -> 0
            else -> 1
        }

    /** The auxiliary textures' paths under [directory]. */
    fun getAuxiliaries(directory: String): List<String> =
        auxiliaryTextures?.map { "$directory${File.separator}$it" } ?: emptyList()
}
