/*
 * Lays a text node out as vertical columns of single characters, each measured and drawn with its
 * run's font. The whole layout is worked out once in the constructor, and draw replays it at the
 * origin it is given.
 */
package com.tencent.intoo.story.effect.transform.infoword

import android.graphics.Bitmap

/**
 * A decal text standing: its characters one under another, in columns from the left, a new
 * column where one would pass [maxHeight] px (a [maxHeight] of 0 or less: one column); each
 * column as wide as its widest character.
 */
class VerticalTextLine(textNode: TextNode, maxHeight: Int) : BaseTextLine(textNode, maxHeight) {

    private val columns = ArrayList<List<BaseText>>()

    /**
     * One entry per character, in reading order: its height in px, whatever column it fell into.
     */
    override val worldRow = ArrayList<Int>()

    override val width: Int

    override val height: Int

    init {
        var column = ArrayList<BaseText>()
        var columnHeight = 0
        for ((piece, font) in textNode.pieces) {
            piece.forEach { char ->
                val text = TextHorizontal(char.toString(), font)
                val charHeight = text.height.toInt()
                // A new column starts only when the current one already has a character, so a
                // character taller than maxHeight sits alone and no empty column is made; e.g.
                // maxHeight 100 with 40 px characters gives columns of two (40, 80, then 120 would
                // pass).
                if (maxHeight > 0 && columnHeight + charHeight > maxHeight && column.isNotEmpty()) {
                    columns.add(column)
                    column = ArrayList()
                    columnHeight = 0
                }
                column.add(text)
                columnHeight += charHeight
                worldRow.add(charHeight)
            }
        }
        if (column.isNotEmpty()) {
            columns.add(column)
        }
        // An empty node gives no columns, so width and height are both 0.
        width = columns.sumOf { columnWidth(it) }
        height = columns.map { c -> c.sumOf { it.height.toInt() } }.maxOrNull() ?: 0
    }

    private fun columnWidth(column: List<BaseText>): Int = column.maxOfOrNull { it.width.toInt() } ?: 0

    override fun draw(bitmap: Bitmap, x: Int, y: Int) {
        var left = x
        for (column in columns) {
            var top = y
            for (char in column) {
                char.drawFont(bitmap, left, top)
                top += char.height.toInt()
            }
            left += columnWidth(column)
        }
    }
}
