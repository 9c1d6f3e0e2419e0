/*
 * Measures each piece's characters and gathers them into runs that become TextHorizontal pieces,
 * closing a row whenever the next character would overflow. Width and height are then fixed from
 * the rows, and draw replays them.
 */
package com.tencent.intoo.story.effect.transform.infoword

import android.graphics.Bitmap
import com.velnera.mixlayout.ETYT

/**
 * A decal text lying: its pieces side by side, broken into rows where a row would pass
 * [maxWidth] px (a [maxWidth] of 0 or less: one row); rows are stacked, each as high as its
 * highest piece.
 */
class HorizontalTextLine(textNode: TextNode, maxWidth: Int) : BaseTextLine(textNode, maxWidth) {

    private val rows = ArrayList<List<BaseText>>()

    override val worldRow = ArrayList<Int>()

    override val width: Int

    override val height: Int

    init {
        var row = ArrayList<BaseText>()
        var rowWidth = 0
        for ((piece, font) in textNode.pieces) {
            // Widths are indexed by character; an index past the end of the array counts as 0.
            val widths = ETYT.instance.getTextWidthsWithAllSpacing(piece, font)
            val run = StringBuilder()
            var runWidth = 0
            piece.forEachIndexed { index, char ->
                val charWidth = widths.getOrElse(index) { 0 }
                // A break needs a non-empty row, so a character wider than maxWidth sits alone
                // instead of leaving an empty row. With maxWidth 100, 60 in the row, 30 in the run
                // and a character 20 wide, 110 > 100, so that character starts a new row.
                if (maxWidth > 0 && rowWidth + runWidth + charWidth > maxWidth && rowWidth + runWidth > 0) {
                    if (run.isNotEmpty()) {
                        row.add(TextHorizontal(run.toString(), font))
                    }
                    rows.add(row)
                    row = ArrayList()
                    rowWidth = 0
                    run.setLength(0)
                    runWidth = 0
                }
                run.append(char)
                runWidth += charWidth
                // Records every character's width in text order, across rows.
                worldRow.add(charWidth)
            }
            if (run.isNotEmpty()) {
                row.add(TextHorizontal(run.toString(), font))
                rowWidth += runWidth
            }
        }
        if (row.isNotEmpty()) {
            rows.add(row)
        }
        // Uses each piece's own width rather than the sum of its character widths.
        width = rows.map { r -> r.sumOf { it.width.toInt() } }.maxOrNull() ?: 0
        height = rows.sumOf { rowHeight(it) }
    }

    private fun rowHeight(row: List<BaseText>): Int = row.maxOfOrNull { it.height.toInt() } ?: 0

    override fun draw(bitmap: Bitmap, x: Int, y: Int) {
        var top = y
        for (row in rows) {
            var left = x
            for (piece in row) {
                // The pieces of one row share its top, so shorter pieces hang from it.
                piece.drawFont(bitmap, left, top)
                left += piece.width.toInt()
            }
            top += rowHeight(row)
        }
    }
}
