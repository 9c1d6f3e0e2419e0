package com.tencent.intoo.story.effect.lyric

import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.component.globjects.core.data.Vec2f
import com.tencent.intoo.component.globjects.core.math.Vector3
import com.tencent.intoo.story.effect.filters.EffectFilter

class LyricFilter:EffectFilter {
    constructor(fragmentShader: String) : super(fragmentShader)

    constructor(format: Int, binary: ByteArray) : super(format, binary)

    /**
     * Property initializers run after either superclass constructor, so the program these lookups
     * use is already built from the shader source or binary. Each name must match a uniform
     * declared in that shader.
     */
    private val inputTexture = program.textureUniform("inputImageTexture")
    private val lyricTexture1 = program.textureUniform("lrcTexture1")
    private val scaleRatio1 = program.vec2Uniform("scaleRatio1")
    private val wordCount1 = program.intUniform("wordCount1")
    private val wordPos1 = program.vec2ArrayUniform("wordPos1")
    private val currentSubDuration1 = program.intUniform("currentSubDuration1")
    private val lyricTexture2 = program.textureUniform("lrcTexture2")
    private val scaleRatio2 = program.vec2Uniform("scaleRatio2")
    private val wordCount2 = program.intUniform("wordCount2")
    private val wordPos2 = program.vec2ArrayUniform("wordPos2")
    private val currentSubDuration2 = program.intUniform("currentSubDuration2")
    private val lyricTexture3 = program.textureUniform("lrcTexture3")
    private val scaleRatio3 = program.vec2Uniform("scaleRatio3")
    private val wordCount3 = program.intUniform("wordCount3")
    private val wordPos3 = program.vec2ArrayUniform("wordPos3")
    private val currentSubDuration3 = program.intUniform("currentSubDuration3")
    private val currentDuration = program.intUniform("currentDuration")
    private val currentTime = program.intUniform("currentTime")
    private val subProgress = program.floatUniform("subProgress")
    private val mode = program.intUniform("mode")
    private val type = program.intUniform("type")
    private val canvasRatio = program.floatUniform("canvasRatio")
    private val textColor = program.vec3Uniform("textColor")
    private val auxiliarySubImageCount = program.intUniform("auxiliarySubImageCount")
    private val auxiliaryScaleRatio = program.vec2Uniform("auxiliaryScaleRatio")
    private val auxiliaryTexture = program.textureUniform("auxiliaryTexture")
    private val currentLine = program.intUniform("currentLine")

    /**
     * Fills the first sentence slot: its texture, scale ratio, word positions and duration are
     * written together.
     */
    fun setLyricSentence1(texture: Texture, ratioX: Float, ratioY: Float, wordPositions: Array<Vec2f>, duration: Int) {
        this.lyricTexture1.setTexture(texture)
        this.scaleRatio1.setValue(Vec2f(ratioX, ratioY))
        // The count always comes from the same array that fills the positions, so the two never
        // disagree. An empty array sets a count of zero.
        this.wordCount1.setValue(wordPositions.size)
        this.wordPos1.setValues(wordPositions)
        this.currentSubDuration1.setValue(duration)
    }

    fun setLyricSentence2(texture: Texture, ratioX: Float, ratioY: Float, wordPositions: Array<Vec2f>, duration: Int) {
        this.lyricTexture2.setTexture(texture)
        this.scaleRatio2.setValue(Vec2f(ratioX, ratioY))
        // As for the first sentence, the count and the positions come from one array, so they stay
        // in step.
        this.wordCount2.setValue(wordPositions.size)
        this.wordPos2.setValues(wordPositions)
        this.currentSubDuration2.setValue(duration)

    }

    fun setLyricSentenceDuration(duration: Int) {
        this.currentDuration.setValue(duration)
    }

    fun setCurrentTime(currentTime: Int) {
        this.currentTime.setValue(currentTime)
    }

    fun setSubProgress(progress: Float) {
        this.subProgress.setValue(progress)
    }

    fun setCurrentLine(line: Int) {
        this.currentLine.setValue(line)
    }

    /**
     * Mode and type are always written together, so one is never updated without the other.
     */
    fun setMode(mode: Int, type: Int) {
        this.mode.setValue(mode)
        this.type.setValue(type)
    }

    fun setInputTexture(texture: Texture) {
        this.inputTexture.setTexture(texture)
    }

    // A zero height yields a ratio of 0 instead of dividing by zero
    fun setCanvasSize(width: Int, height: Int) {
        // For example, 1280 wide by 720 high gives 1280 / 720 ≈ 1.78.
        this.canvasRatio.setValue(if (height != 0) width.toFloat() / height else 0f)
    }

    fun setColor(red: Float, green: Float, blue: Float) {
        this.textColor.setValue(Vector3(red, green, blue))
    }

    fun setAuxiliaryTexture(currentIndex: Int, texture: Texture, ratioX: Float, ratioY: Float) {
        this.auxiliaryTexture.setTexture(texture)
        this.auxiliaryScaleRatio.setValue(Vec2f(ratioX, ratioY))
    }

    fun setAuxiliaryCount(count: Int) {
        this.auxiliarySubImageCount.setValue(count)
    }

}
