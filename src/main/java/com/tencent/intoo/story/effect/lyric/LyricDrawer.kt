/*
 * Every setter except setRenderEnabled passes its value straight to the program, while
 * currentTexture and auxiliaryCount are only stored and handed over inside draw. draw does nothing
 * until renderEnabled is on. setLyric turns it on and setRenderEnabled can turn it off, so a
 * caller installing a new effect switches rendering off and then sets a line before anything is
 * drawn.
 */
package com.tencent.intoo.story.effect.lyric

import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.component.globjects.core.data.Vec2f

/**
 * Draws the lyric lines over a frame through a lyric effect's program (the [LyricFilter] the
 * theme's `ProgramLoader.glGetLyricFilter` builds): the frame as the input texture, the current
 * and the next line's bitmaps with their words' spans, the line, its time and duration, the sung
 * progress, the tint and the effect's auxiliary images. GL thread only.
 */
class LyricDrawer(private val program: LyricFilter) {

    /** The frame the lyric is drawn over. */
    var currentTexture: Texture? = null

    /** How many auxiliary images the effect runs through (0: none drawn). */
    var auxiliaryCount: Int = 0

    /**
     * Off when a new effect is installed: nothing is drawn until a line is set ([setLyric]), so
     * the program never draws with the textures of the effect before.
     */
    private var renderEnabled = false

    fun setMode(direction: Int, effect: Int) {
        program.setMode(direction, effect)
    }

    fun setColor(red: Float, green: Float, blue: Float) {
        program.setColor(red, green, blue)
    }

    fun setRenderEnabled(enabled: Boolean) {
        renderEnabled = enabled
    }

    fun setSize(width: Int, height: Int) {
        program.setCanvasSize(width, height)
    }

    fun setAuxiliary(index: Int, texture: Texture, auxiliaryScaleX: Float, auxiliaryScaleY: Float) {
        program.setAuxiliaryTexture(index, texture, auxiliaryScaleX, auxiliaryScaleY)
    }

    /** The current line: its bitmap's texture, its size as a share of the frame, its words' spans, its duration. */
    fun setLyric(texture: Texture, scaleX: Float, scaleY: Float, wordRanges: Array<Vec2f>, duration: Int) {
        program.setLyricSentence1(texture, scaleX, scaleY, wordRanges, duration)
        // Setting the current line is what lets draw run again.
        renderEnabled = true
    }

    /** The next line, as [setLyric]. */
    fun setLyricSecond(texture: Texture, scaleX: Float, scaleY: Float, wordRanges: Array<Vec2f>, duration: Int) {
        // Unlike setLyric, this leaves renderEnabled as it is.
        program.setLyricSentence2(texture, scaleX, scaleY, wordRanges, duration)
    }

    /** The current line's index. */
    fun setFirstIndex(index: Int) {
        program.setCurrentLine(index)
    }

    /** The time into the current line (ms). */
    fun setSecondIndex(time: Long) {
        // The time is narrowed to Int for the program, so times beyond the Int range wrap.
        program.setCurrentTime(time.toInt())
    }

    /** The current line's duration (ms). */
    fun setThirdIndex(duration: Int) {
        program.setLyricSentenceDuration(duration)
    }

    fun setProgress(progress: Float) {
        program.setSubProgress(progress)
    }

    fun draw() {
        if (!renderEnabled) {
            return
        }
        // A null frame leaves the program's previous input texture in place.
        currentTexture?.let { program.setInputTexture(it) }
        // The count is pushed on every draw, so a change takes effect at the next frame.
        program.setAuxiliaryCount(auxiliaryCount)
        program.draw()
    }
}
