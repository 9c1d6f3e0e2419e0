/*
 * Turns caption decals into one texture for drawing. render picks each decal's text, then measures
 * and wraps it with breakRows into Row objects, each keeping its own paint. It sizes one bitmap to
 * the widest row and to the sum of the row heights, and draws the rows from top to bottom. While
 * drawing, it builds three per-row results with matching indexes: each row's height share, each
 * character's horizontal span and each row's centre on the video. render returns null for a
 * non-positive size or when no decal has text to show, so a caller gets a bitmap only when there
 * is something to draw.
 */
package com.tencent.intoo.story.effect.caption

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.tencent.intoo.component.globjects.core.data.Vec2f
import com.tencent.intoo.component.globjects.core.math.AspectScale
import com.tencent.intoo.story.effect.caption.data.TextureInfo
import com.tencent.intoo.story.effect.text.CharacterPosition
import com.tencent.intoo.story.effect.text.TextDecalsInfo
import kotlin.math.ceil
import kotlin.math.max

/**
 * Draws a scene's caption texts into one bitmap: each text (or, with [enableHint], which the
 * editor turns on, its hint while it is empty) broken into rows no wider than the caption's
 * width, in white at the text's font size (given for a 720 px wide video, scaled to the video),
 * rows stacked one under the other.
 * Gives the bitmap, each row's height and each character's span in it, and each row's centre on
 * the video around the caption's centre.
 */
class CaptionDrawUtil {

    var enableHint = false

    fun render(decals: List<TextDecalsInfo>, viewWidth: Int, videoAspectScale: AspectScale, videoHeight: Int): TextureInfo? {
        if (viewWidth <= 0 || videoHeight <= 0) {
            return null
        }
        // viewWidth is the caption's width, so dividing it by the caption's share gives the
        // video's width: 612 / 0.85 = 720.
        val videoWidth = viewWidth / WIDTH_PERCENT
        val rows = ArrayList<Row>()
        decals.forEach { decal ->
            val text = when {
                decal.content.isNotEmpty() -> decal.content
                enableHint -> decal.hint
                else -> ""
            }
            // A decal with no content is skipped, unless hints are on and it has a hint.
            if (text.isEmpty()) return@forEach
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = if (decal.content.isNotEmpty()) Color.WHITE else HINT_COLOR
                // Sizes scale from the 720 px base: fontSize 40 on a 1080 px video gives 60 px.
                // The floor of 1 keeps the size positive.
                textSize = max(1f, decal.fontSize * videoWidth / BASE_WIDTH)
            }
            rows.addAll(breakRows(text, paint, viewWidth))
        }
        if (rows.isEmpty()) {
            return null
        }
        // The floors of 1 keep the bitmap size valid even if every row measures zero.
        val width = max(1, rows.maxOf { it.width })
        val height = max(1, rows.sumOf { it.height })
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val rowHeights = FloatArray(rows.size)
        val columns = ArrayList<Array<Vec2f>>()
        val centers = ArrayList<Vec2f>()
        var top = 0
        rows.forEachIndexed { index, row ->
            // rows are centred in the bitmap
            val left = (width - row.width) / 2f
            // ascent is negative, so top - ascent is the baseline that puts the row's glyph tops
            // at top.
            canvas.drawText(row.text, left, top - row.paint.fontMetrics.ascent, row.paint)
            rowHeights[index] = row.height.toFloat() / height
            var start = left
            // Spans are fractions of the bitmap width, starting at the row's centred left edge: a
            // 200 px bitmap with a 100 px row and widths 20 and 30 gives (0.25, 0.35) and (0.35,
            // 0.5).
            columns.add(Array(row.charWidths.size) { i ->
                val end = start + row.charWidths[i]
                Vec2f(start / width, end / width).also { start = end }
            })
            // This is the row centre's offset from the bitmap centre, as a share of the video
            // height, moved off the scale's y: two 40 px rows in an 80 px bitmap on a 1280 px
            // video put the first at y - 20/1280.
            val rowCenterY = videoAspectScale.y + ((top + row.height / 2f) - height / 2f) / videoHeight
            centers.add(Vec2f(videoAspectScale.x, rowCenterY))
            top += row.height
        }
        return TextureInfo(bitmap, CharacterPosition(rowHeights, columns.toTypedArray()), centers.toTypedArray())
    }

    /** Breaks [text] into rows: characters are added while the row stays within [maxWidth]. */
    private fun breakRows(text: String, paint: Paint, maxWidth: Int): List<Row> {
        val widths = FloatArray(text.length)
        paint.getTextWidths(text, widths)
        val rowHeight = ceil(paint.fontMetrics.descent - paint.fontMetrics.ascent).toInt()
        val rows = ArrayList<Row>()
        var rowStart = 0
        var rowWidth = 0f
        for (i in text.indices) {
            // i > rowStart keeps at least one character per row, so a character wider than
            // maxWidth gets a row of its own. Widths 40, 40, 40 with maxWidth 100 give one row of
            // two characters and one of one.
            if (i > rowStart && rowWidth + widths[i] > maxWidth) {
                rows.add(Row(text.substring(rowStart, i), widths.copyOfRange(rowStart, i), rowHeight, paint))
                rowStart = i
                rowWidth = 0f
            }
            rowWidth += widths[i]
        }
        // The last row is always added, so any non-empty text gives at least one row.
        rows.add(Row(text.substring(rowStart), widths.copyOfRange(rowStart, text.length), rowHeight, paint))
        return rows
    }

    private class Row(val text: String, val charWidths: FloatArray, val height: Int, val paint: Paint) {
        val width: Int = ceil(charWidths.sum()).toInt()
    }

    companion object {
        /** The caption's width as a share of the video's, as [CaptionManager] gives it. */
        private const val WIDTH_PERCENT = 0.85f
        private const val BASE_WIDTH = 720f
        private const val HINT_COLOR = 0x99ffffff.toInt()
    }
}
