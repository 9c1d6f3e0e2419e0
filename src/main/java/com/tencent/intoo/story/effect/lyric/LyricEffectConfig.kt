/*
 * glCreate is how a config is made from a lyric package. It checks the package and has the
 * ProgramLoader load the package's lyric descriptions. It then takes the filter of the package's
 * first effect and wraps it in a LyricDrawer. Finally it fills a LyricEffect with the package's
 * style, its line size and the number of auxiliary images found on disk. The resulting config
 * pairs that effect with the timeline's music span; the lyric file is read only when sentences is
 * first used.
 */
package com.tencent.intoo.story.effect.lyric

import com.tencent.intoo.story.config.InfoWordStyle
import com.tencent.intoo.story.config.LyricAppearance
import com.tencent.intoo.story.config.toDirPath
import com.tencent.intoo.story.effect.processor.ProgramLoader
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.lyric.data.Sentence
import java.io.File

/**
 * What the lyric processor draws: the lyric effect of the chosen lyric package ([effect]), the
 * part of the music the video uses ([section], ms in the music) and the QRC lyric of the music
 * ([lyricFilePath]), read into its sentences once they are first asked for.
 */
class LyricEffectConfig(val effect: LyricEffect, val section: LyricSection, val lyricFilePath: String) {

    /**
     * The lyric is read once, on whichever thread first asks. A missing or unreadable file gives
     * an empty list, and that empty list is then kept.
     */
    val sentences: List<Sentence> by lazy { QrcLyricReader.read(lyricFilePath) }

    companion object {
        /**
         * The config of a lyric package ([LyricTheme]) for a timeline: its first effect's program
         * (built here, so on the GL thread) draws the lines written in the package's lyric style,
         * over the whole music part the timeline plays. Null when the package has no lyric effect.
         */
        fun glCreate(theme: LyricTheme, lyricFilePath: String, programLoader: ProgramLoader,
                     timeline: Timeline): LyricEffectConfig? {
            if (!theme.hasLyricEffect) {
                return null
            }
            // The code takes hasLyricEffect to mean that the config and the group are set; a null
            // here throws.
            val config = theme.lyricConfig!!
            // first() throws on an empty effect list; a null id gives no config.
            val effectId = theme.lyricGroup!!.effects!!.first().id ?: return null
            // The descriptions must be loaded before the filter is asked for.
            programLoader.glLoadLyric(theme.lyricDescriptionMap)
            val drawer = LyricDrawer(programLoader.glGetLyricFilter(effectId))
            val path = theme.lyricEffectPath
            // The layout is built with lineCount 0 only to call getLines. The effect gets a copy
            // that counts the .png files found, for example 3 for a folder of three images.
            val layout = LyricLayout(0, DEFAULT_AUXILIARY_FPS)
            val effect = LyricEffect(
                style = LyricStyle(config.lyricStyle!!.toAppearance(config.appearance?.fontId), 1f),
                materialPath = path,
                drawer = drawer,
                animation = LyricAnimation(0, 1f, 0),
                // the package's style is for a 720 px wide video; clipRatio is the share of it a line may take
                splitWidth = (CANVAS_WIDTH * config.clipRatio).toInt(),
                splitHeight = CANVAS_HEIGHT,
                layout = layout.copy(lineCount = layout.getLines(path).size)
            )
            // The section runs from startTimeMs to endTimeMs: a start of 30000 with a last section
            // ending at 15000 gives 30000 to 45000.
            return LyricEffectConfig(effect, LyricSection(timeline.startTimeMs(), timeline.endTimeMs()), lyricFilePath)
        }

        const val CANVAS_WIDTH = 720
        const val CANVAS_HEIGHT = 1280
        private const val DEFAULT_AUXILIARY_FPS = 25f

        /**
         * The style's font takes precedence over the package's. A missing stroke width becomes 0,
         * and the spacing is truncated to Int.
         */
        private fun InfoWordStyle.toAppearance(packageFontId: Int?) = LyricAppearance().also {
            it.font = fontId ?: packageFontId
            it.textSize = textSize
            it.textSpacing = textSpacing.toInt()
            it.textColor = colorString
            it.shadowColor = shadowColor
            it.shadowOffset = shadowOffsetY
            it.strokeColor = crochetColor
            it.strokeWidth = (crochetWidth ?: 0).toFloat()
        }
    }
}

/** A lyric effect: how its lines are written, its package, its program, how it moves, its line size and its images. */
class LyricEffect(val style: LyricStyle,
                  val materialPath: String,
                  val drawer: LyricDrawer,
                  val animation: LyricAnimation,
                  val splitWidth: Int,
                  val splitHeight: Int,
                  val layout: LyricLayout)

/** The lines' appearance and their opacity (0..1). */
class LyricStyle(val appearance: LyricAppearance?, val alpha: Float)

/** The effect's type (the program's mode), the speed its animation runs at and the lines' direction (1: spaces dropped). */
class LyricAnimation(val type: Int, val speed: Float, val direction: Int)

/**
 * The effect's auxiliary images (the pictures in its package's `texture` folder, in name order),
 * run through at [spacing] frames a second; [lineCount] of them.
 */
data class LyricLayout(val lineCount: Int, val spacing: Float) {
    fun getLines(path: String): List<String> {
        val dir = File(path.toDirPath() + "texture")
        // A missing folder lists as null and gives an empty list. Names are compared as strings,
        // so 10.png comes before 2.png.
        return dir.listFiles()?.filter { it.isFile && it.name.endsWith(".png", true) }
            ?.sortedBy { it.name }?.map { it.path } ?: emptyList()
    }
}

/** The part of the music the video plays (ms in the music file). */
class LyricSection(val begin: Long, val end: Long)
