package com.tencent.intoo.story.effect.lyric.utils

import com.tencent.intoo.component.globjects.core.data.Vec2f
import com.tencent.intoo.story.effect.lyric.SplitSentence

// Maps each word to its (start, end) fraction of the whole sentence width
internal fun SplitSentence.wordWidth(): Array<Vec2f> {
    val wordWidths = wordWidths()
    val sentenceWidth = totalWidth()
    var base = 0f
    return Array(wordWidths.size) { i ->
        val newBase = base + (wordWidths[i] / sentenceWidth)
        Vec2f(base, newBase).also {
            base = newBase
        }
    }
}
