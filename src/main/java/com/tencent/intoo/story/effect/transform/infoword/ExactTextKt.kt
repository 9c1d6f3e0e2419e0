package com.tencent.intoo.story.effect.transform.infoword

import android.graphics.Paint

// Number of characters, counting a surrogate pair as one
fun String.countCodePoints(): Int {
    var length = 0
    var last = ' '
    forEach { char ->
        if (Character.isHighSurrogate(char)) {
            last = char
            ++length
        } else if (!Character.isLowSurrogate(char) || last == ' ') {
            ++length
            last = ' '
        } else {
            last = ' '
        }
    }
    return length
}

// Calls action with the char index, the code point index and the high/low chars of each code point
fun String.forEachCodePoint(action: (exactIndex: Int, indexOfCodePoint: Int, high: Char, low: Char?) -> kotlin.Unit) {
    var exactIndex = 0
    var indexOfCodePoint = 0
    var high: Char? = null

    // A high surrogate is held until the next char shows whether it pairs; a pair is reported at
    // the high surrogate's char index.
    forEachIndexed { _, c ->
        val tmp = high
        if (tmp != null) {
            if (Character.isLowSurrogate(c)) {
                high = null
                action(exactIndex - 1, indexOfCodePoint, tmp, c)
                indexOfCodePoint++
                exactIndex++
                return@forEachIndexed
            } else {
                action(exactIndex - 1, indexOfCodePoint, tmp, null)
            }
        }

        if (Character.isHighSurrogate(c)) {
            high = c
        } else {
            action(exactIndex, indexOfCodePoint, c, null)
            indexOfCodePoint++
            high = null
        }
        exactIndex++
    }

    // A high surrogate ending the string is reported alone.
    high?.let {
        action(this.length - 1, indexOfCodePoint, it, null)
    }
}

// Maps a code point index to its char index
fun String.indexOf(exactIndex: Int): Int {
    // Stays 0 when no code point has the requested index.
    var index = 0
    this.forEachCodePoint { i, j, _, _ ->
        if (j == exactIndex) {
            index = i
        }
    }
    return index
}

fun String.substringExact(startExactIndex: Int, endExactIndex: Int): String {
    return substring(indexOf(startExactIndex), if (endExactIndex == countCodePoints()) length else indexOf(endExactIndex))
}

fun Paint.measureExactWidths(text: String): IntArray {
    val widths = FloatArray(text.length)
    getTextWidths(text, widths)
    val exactWidths = IntArray(text.countCodePoints())
    // getTextWidths gives one width per char, so a pair's two widths are summed; each result is
    // truncated, 12.7 becoming 12.
    text.forEachCodePoint { i, j, _, c2 ->
        exactWidths[j] = if (c2 != null) {
            (widths[i] + widths[i + 1]).toInt()
        } else {
            widths[i].toInt()
        }
    }
    return exactWidths
}
