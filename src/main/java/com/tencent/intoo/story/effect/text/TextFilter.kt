package com.tencent.intoo.story.effect.text

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.component.globjects.core.data.Vec2f
import com.tencent.intoo.story.effect.filters.EffectFilter

private const val TAG = "TextFilter"

private const val MAX_ROW_COUNT = 10
private const val MAX_WORDS = 20

class TextFilter : EffectFilter {
    private val inputImageTexture = program.uniformTexture("inputImageTexture")
    private val wordTexture = program.uniformTexture("wordTexture")
    private val auxiliaryTexture = program.uniformTexture("auxiliaryTexture")

    // 纹理比例的标尺
    private val auxiliaryScaleRatio = program.uniform2f("auxiliaryScaleRatio")

    private val canvasRatio = program.uniform1f("canvasRatio")
    private val wordRatio = program.uniform2f("wordRatio")
    private val rowHeight = program.uniform1fv("rowPos")
    private val columnCount = program.uniform1iv("colCount")
    private val columnPosition = program.uniform2fv("wordPos")
    private val duration = program.uniform1f("duration")
    private val progress = program.uniform1f("progress")
    private val changePoint = program.uniform1f("changePoint")
    private val playbackTime = program.uniform1f("playTime")
    private val videoDuration = program.uniform1f("videoTime")

    constructor(fragmentShader: String) : super(fragmentShader)
    constructor(format: Int, binary: ByteArray) : super(format, binary)

    fun setInputTexture(texture: Texture) {
        inputImageTexture.setTexture(texture)
    }

    fun setTextTexture(texture: Texture, ratio: Vec2f, position: CharacterPosition) {
        wordTexture.setTexture(texture)
        wordRatio.setValue(ratio)

        var rowArray = position.rowHeights
        if(rowArray.size > MAX_ROW_COUNT) {
            LogUtil.e(TAG, "the number of row [${rowArray.size}] out of bound [$MAX_ROW_COUNT]")
            // copyOf(10) keeps the first ten row heights to fit the shader's rowPos array.
            rowArray = rowArray.copyOf(MAX_ROW_COUNT)
        }
        rowHeight.setValues(rowArray)


        // 每行拥有的字符个数
        val countArray = IntArray(position.columnPositions.size)

        // 所有字符的位置
        val ratioList = ArrayList<Vec2f>()

        // Rows beyond the truncated rowArray are rejected, so with 12 column rows and 10 row
        // heights the upload is abandoned at index 10.
        position.columnPositions.forEachIndexed { index: Int, textureRatioList: Array<Vec2f> ->
            if (index >= rowArray.size) {
                LogUtil.e(TAG, "the number of column info [${position.columnPositions.size}] larger than row size [${rowArray.size}]")
                // Returns from the whole method, not just this row: columnCount and wordPos are
                // then never uploaded, and the shader keeps the previous values.
                return@setTextTexture
            }


            countArray[index] = textureRatioList.size
            if (textureRatioList.isNotEmpty()) {
                ratioList.addAll(textureRatioList)
            }
        }

        // Words are dropped from the end, and countArray is trimmed to match,
        // so counts never sum past the 20 uploaded positions.
        if(ratioList.size > MAX_WORDS) {
            LogUtil.e(TAG, "the number of words [${ratioList.size}] out of bound [$MAX_WORDS]")
            while(ratioList.size > MAX_WORDS) {
                ratioList.removeAt(ratioList.size - 1)
            }
            var remaining = MAX_WORDS
            for (i in countArray.indices) {
                countArray[i] = minOf(countArray[i], remaining)
                remaining -= countArray[i]
            }
        }


        columnCount.setValues(countArray)
        columnPosition.setValues(ratioList.toTypedArray())
    }

    /**
     * A null texture is passed straight to setTexture.
     */
    fun setAuxiliaryTexture(texture: Texture?, ratioX: Float, ratioY: Float) {
        auxiliaryTexture.setTexture(texture)
        auxiliaryScaleRatio.setValue(Vec2f(ratioX, ratioY))
    }

    fun setDuration(duration: Float) {
        this.duration.setValue(duration)
    }

    fun setProgress(progress: Float) {
        this.progress.setValue(progress)
    }

    fun setChangePoint(changePoint: Float) {
        this.changePoint.setValue(changePoint)
    }

    fun setPlaybackTime(playbackTime: Float) {
        this.playbackTime.setValue(playbackTime)
    }

    fun setVideoDuration(duration: Float) {
        this.videoDuration.setValue(duration)
    }

    fun setCanvasRatio(width: Int, height: Int) {
        // Width over height, e.g. 1080x1920 gives 0.5625; a height of 0 yields Infinity or NaN
        // rather than an exception.
        val ratio = width.toFloat() / height.toFloat()

        canvasRatio.setValue(ratio)
    }
}
