/*
 * An immutable bundle of a compose's inputs. Only the materials, the package and audio paths, the
 * music range and the output size are required. The other values default to off, 0, null or a full
 * music volume of 100. The accessor methods only return constructor values under other names.
 */
package com.tencent.intoo.story.effect

import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.config.PriorityBeatPointList
import com.tencent.intoo.story.config.TransformConfig

/**
 * What the editor hands a compose: the chosen materials, the theme (effect package) and lyric
 * package, the music (file, the used part, its volume and beats), the output size, and the
 * lyric, decal and caption texts.
 */
class IntooEffectSettings(
    val materialInfos: List<MaterialInfo>,
    val effectPackagePath: String,
    val audioPath: String,
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val outputWidth: Int,
    val outputHeight: Int,
    val musicVolume: Int = 100,
    val lyricPackagePath: String? = null,
    val beatMode: Int = 0,
    val sectionMode: Int = 0,
    val priorityBeatPointList: PriorityBeatPointList? = null,
    val transformConfigs: List<TransformConfig>? = null,
    val isEnableLyricEffect: Boolean = false,
    val lyricMode: Int = 0,
    val lyricText: String? = null,
    val textPatterns: List<TextPatternConfig>? = null,
    val lyricConfigs: List<TextPatternConfig>? = null
) {
    /**
     * An alias of outputWidth; the two always agree because neither can change.
     */
    val width: Int
        get() = outputWidth

    val height: Int
        get() = outputHeight

    /**
     * materials(), showLyrics() and volume() return the constructor values unchanged.
     */
    fun materials(): List<MaterialInfo> = materialInfos

    fun showLyrics(): Boolean = isEnableLyricEffect

    fun volume(): Int = musicVolume

    /**
     * A summary for logs: it shows the material list as a count and leaves out the beat, section,
     * lyric text and pattern settings, keeping only the lyric on/off flag.
     */
    override fun toString(): String =
        "IntooEffectSettings(materials=${materialInfos.size}, effect=$effectPackagePath, audio=$audioPath " +
            "[$startTimeMillis, $endTimeMillis], ${outputWidth}x$outputHeight, volume=$musicVolume, lyric=$isEnableLyricEffect)"
}
