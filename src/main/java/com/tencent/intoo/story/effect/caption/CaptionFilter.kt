package com.tencent.intoo.story.effect.caption

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.component.globjects.core.Uniform1f
import com.tencent.intoo.component.globjects.core.Uniform1fv
import com.tencent.intoo.component.globjects.core.Uniform1iv
import com.tencent.intoo.component.globjects.core.Uniform2f
import com.tencent.intoo.component.globjects.core.Uniform2fv
import com.tencent.intoo.component.globjects.core.UniformTexture
import com.tencent.intoo.component.globjects.core.data.Vec2f
import com.tencent.intoo.story.effect.filters.EffectFilter
import com.tencent.intoo.story.effect.text.CharacterPosition
import java.util.ArrayList

/**
 * Draws caption glyphs from a text texture over the input image; the shader holds at most 10 rows
 * and 20 word positions.
 */
class CaptionFilter : EffectFilter(FRAGMENT_SHADER) {

    private val inputImageTexture = program.uniformTexture("inputImageTexture")

    private val wordTexture = program.uniformTexture("wordTexture")

    private val auxiliaryTexture = program.uniformTexture("auxiliaryTexture")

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

    private val center = program.uniform2fv("center")

    fun setInputTexture(texture: Texture) {
        inputImageTexture.setTexture(texture)
    }

    /**
     * Uploads the text atlas and its layout. Rows past MAX_LINE_COUNT and words past
     * MAX_WORD_COUNT are dropped with an error log instead of being sent to the fixed-size shader
     * arrays.
     */
    fun setTextTexture(texture: Texture, ratio: Vec2f, position: CharacterPosition) {
        wordTexture.setTexture(texture)
        wordRatio.setValue(ratio)
        var rowsPos = position.rowHeights
        // Only the first MAX_LINE_COUNT row heights are kept, so 12 rows are cut to 10.
        if (position.rowHeights.size > MAX_LINE_COUNT) {
            LogUtil.e(TAG, "the number of row [${position.rowHeights.size}] out of bound ["
            + MAX_LINE_COUNT + "]")
            rowsPos = position.rowHeights.copyOf(MAX_LINE_COUNT)
        }
        rowHeight.setValues(rowsPos)
        // Each entry holds the word count of one row. The shader stops at the first row whose
        // count is zero, so an empty row also hides every row after it.
        val colNums = IntArray(position.columnPositions.size)
        val wordsPos = ArrayList<Vec2f>()
        var index = 0
        position.columnPositions.forEach {
            // Column lists beyond the kept rows are logged and skipped. Their count stays zero,
            // but the index still advances so later lists stay aligned with their rows.
            if (index >= rowsPos.size) {
                LogUtil.e(TAG, "the number of column info [" + position.columnPositions.size
                + "] larger than row size [" + rowsPos.size + "]")
            } else {
                colNums[index] = it.size
                // Word positions from all rows are flattened into one list in row order.
                if (it.isNotEmpty()) {
                    wordsPos.addAll(it)
                }
            }
            index++
        }
        if (wordsPos.size > MAX_WORD_COUNT) {
            LogUtil.e(TAG, "the number of words [" +
            wordsPos.size + "] out of bound [" + MAX_WORD_COUNT + "]")
            // Trims from the end, so the words that are dropped belong to the last rows.
            while (wordsPos.size > MAX_WORD_COUNT) {
                wordsPos.removeAt(wordsPos.size - 1)
            }
        }
        columnCount.setValues(colNums)
        columnPosition.setValues(wordsPos.toTypedArray())
    }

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
        // Uses float division, so a zero height gives Infinity or NaN rather than an exception.
        // For example, 1080 by 1920 gives 0.5625.
        val ratio = width.toFloat() / height.toFloat()
        this.canvasRatio.setValue(ratio)
    }

    /**
     * The shader reads center[i] once per row, so index i must match the row order used in
     * setTextTexture.
     */
    fun setCenter(centerXY: Array<Vec2f>) {
        this.center.setValues(centerXY)
    }

    companion object {
        private const val TAG = "CaptionFilter"
        // Sizes of the rowPos / wordPos arrays declared in the fragment shader
        private const val MAX_LINE_COUNT = 10
        private const val MAX_WORD_COUNT = 20

        private val FRAGMENT_SHADER = """
    #ifdef GL_ES
   precision highp float;
   precision highp sampler2D;
#endif

varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D wordTexture;
uniform sampler2D auxiliaryTexture;
uniform vec2 auxiliaryScaleRatio;
uniform float duration;
uniform float progress;
uniform vec2 wordRatio;
uniform vec2 wordPos[20];
uniform vec2 center[20];
uniform float rowPos[10];
uniform int colCount [10];
uniform float canvasRatio;

void main()
{
    vec2 positionToUse = textureCoordinate;
    gl_FragColor = texture2D(inputImageTexture, positionToUse);

    vec2 wordCenter = vec2(0.5, 0.5);
    vec2 size = vec2(0.5, 0.5);
    vec4 wordColor = vec4(0.0, 0.0, 0.0, 0.0);
    float startY = 0.0;
    int wordIndex = 0;
    for(int i = 0; i < 10; i++)
    {
        if(colCount[i] == 0)
        {
            break;
        }
        else
        {
            float startX = 0.0;
            float endX = 0.0;
            for(int j = 0; j < 20; j++)
            {
                if(j == wordIndex)
                {
                    startX = wordPos[j].x;
                }
                if(j == wordIndex + colCount[i] - 1)
                {
                    endX = wordPos[j].y;
                }
            }
            size = vec2((endX - startX) * wordRatio.x, rowPos[i] * wordRatio.y) * 0.5;
            vec2 offset = positionToUse - center[i];
            if(abs(offset.x) < size.x && abs(offset.y) < size.y)
            {
                 vec2 pos = offset / wordRatio + vec2((startX + endX) * 0.5, startY + rowPos[i] * 0.5);
                 wordColor = texture2D(wordTexture, pos);
            }
        }
        startY = startY + rowPos[i];
        wordIndex = wordIndex + colCount[i];
    }

    if(wordColor.a > 0.0)
    {
        wordColor.rgb = wordColor.rgb / wordColor.a;
        gl_FragColor.rgb = mix(gl_FragColor.rgb, wordColor.rgb, wordColor.a);
    }
}
"""
    }

}
