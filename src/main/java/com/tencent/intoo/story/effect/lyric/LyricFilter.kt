package com.tencent.intoo.story.effect.lyric

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.component.globjects.core.data.Vec2f
import com.tencent.intoo.component.globjects.core.math.Vector3
import com.tencent.intoo.story.config.LyricAppearance
import com.tencent.intoo.story.effect.filters.EffectFilter
import com.tencent.intoo.story.effect.lyric.utils.endTimeMillis
import com.tencent.intoo.story.effect.lyric.utils.isMetaInfo
import com.tencent.intoo.story.effect.lyric.utils.textPaint
import com.tencent.lyric.data.Sentence
import com.velnera.mixlayout.ETFont
import com.velnera.mixlayout.ETYT
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class LyricFilter:EffectFilter {
    constructor(fragmentShader: String) : super(fragmentShader)

    constructor(format: Int, binary: ByteArray) : super(format, binary)

    /**
     * The lyric processor's filter of one lyric effect: the lines of [sentences] sung in the music
     * part [begin]..[end] (ms in the music), broken at [width] (the effect's line width, in the
     * px of its [width] x [height] canvas) in the [appearance]'s font, each line drawn into a
     * bitmap ([prepare]) with the [alpha] opacity; the line's time runs at [speed]. Its own program
     * only passes the frame through; the effect's program draws the lines ([LyricDrawer]).
     */
    constructor(width: Int, height: Int, appearance: LyricAppearance, begin: Long, end: Long, speed: Float,
                direction: Int, alpha: Float, sentences: List<Sentence> = emptyList()) : this(PASS_THROUGH_SHADER) {
        this.splitWidth = width
        this.splitHeight = height
        this.appearance = appearance
        this.begin = begin
        this.end = end
        this.speed = speed
        this.direction = direction
        this.alpha = alpha
        this.sentences = sentences
    }

    private var splitWidth = 0
    private var splitHeight = 0
    private var appearance: LyricAppearance? = null
    private var begin = 0L
    private var end = 0L
    private var speed = 1f
    private var direction = 0
    private var alpha = 1f
    private var sentences: List<Sentence> = emptyList()

    private val font: ETFont? by lazy { appearance?.textPaint }

    /** The lines sung in the music part, broken at the effect's width. */
    private val lines: List<SplitSentence> by lazy {
        val font = this.font ?: return@lazy emptyList<SplitSentence>()
        val sung = sentences.filter { it.endTimeMillis > begin && it.mStartTime < end && !it.isMetaInfo }
        if (sung.isEmpty() || splitWidth <= 0) {
            emptyList()
        } else {
            LyricSentenceSpliter(sung, 1, font, direction, 1f, splitWidth).splitSentences
        }
    }

    /** The bitmaps were drawn for this view width. */
    private var bitmapViewWidth = 0

    /** The current line's bitmap (in the view's px), null when no line is sung at the time [prepare]d. */
    var lyricBitmap: Bitmap? = null
        private set
    /** The next line's bitmap, null after the last line. */
    var nextBitmap: Bitmap? = null
        private set
    var currentSentence: SplitSentence? = null
        private set
    var nextSentence: SplitSentence? = null
        private set
    /** The current line's index among the lines, -1 for none. */
    var firstIndex = -1
        private set
    /** The time into the current line (ms), at the effect's speed. */
    var time = 0L
        private set
    /** The current line's duration (ms). */
    var thirdValue = 0
        private set

    /** The time in the music (ms) a time on the timeline falls at: the time the lines' words are timed on. */
    fun findIndex(time: Long): Int = (begin + time).toInt()

    /**
     * Takes the line sung at [time] (ms on the timeline) as the current one: from its start until
     * the next line's, the last one until its end. Draws its bitmap and the next line's for a
     * [viewWidth] x [viewHeight] view, when the line or the view width changed.
     */
    fun prepare(time: Long, viewWidth: Int, viewHeight: Int) {
        val musicTime = findIndex(time)
        val found = lines.indexOfLast { it.start <= musicTime }
        val index = if (found >= 0 && (found + 1 < lines.size || musicTime <= lines[found].end)) found else -1
        if (index < 0) {
            lyricBitmap = null
            nextBitmap = null
            currentSentence = null
            nextSentence = null
            firstIndex = -1
            return
        }
        if (index != firstIndex || viewWidth != bitmapViewWidth || lyricBitmap == null) {
            val scale = min(viewWidth.toFloat() / splitWidth, viewHeight.toFloat() / splitHeight)
            // the next line's bitmap becomes the current one's as the song goes on
            val current = if (index == firstIndex + 1 && viewWidth == bitmapViewWidth) nextBitmap else null
            lyricBitmap = current ?: draw(lines[index], scale)
            nextBitmap = lines.getOrNull(index + 1)?.let { draw(it, scale) }
            bitmapViewWidth = viewWidth
        }
        val sentence = lines[index]
        currentSentence = sentence
        nextSentence = lines.getOrNull(index + 1)
        firstIndex = index
        this.time = ((musicTime - sentence.start) * speed).toLong()
        thirdValue = sentence.duration.toInt()
    }

    /** The line in the effect's font on its canvas, scaled to the view and drawn at the effect's opacity. */
    private fun draw(sentence: SplitSentence, scale: Float): Bitmap {
        val font = this.font!!
        val width = max(1, ceil(sentence.totalWidth()).toInt() + max(0, font.crochetWidth))
        val height = max(1, min(ETYT.instance.getTextHeight(font), splitHeight))
        val line = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        ETYT.instance.drawText(sentence.text, line, 0, 0, font)
        val scaled = Bitmap.createBitmap(max(1, (width * scale).toInt()), max(1, (height * scale).toInt()),
                Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { this.alpha = (this@LyricFilter.alpha * 255).toInt().coerceIn(0, 255) }
        Canvas(scaled).drawBitmap(line, null, Rect(0, 0, scaled.width, scaled.height), paint)
        line.recycle()
        return scaled
    }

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

    companion object {
        /** The lyric processor's filter draws nothing itself: its program gives the frame as it is. */
        private const val PASS_THROUGH_SHADER = "precision mediump float;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "void main() {\n" +
                "gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "}"
    }
}
