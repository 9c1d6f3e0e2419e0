package com.tencent.intoo.story.effect.lyric

import com.velnera.mixlayout.ETFont
import com.velnera.mixlayout.ETYT
import com.tencent.lyric.data.Sentence

/**
 * Splits every lyric sentence into lines no wider than maxRatio * targetLength[0]. At least one
 * targetLength must be passed, or init throws.
 */
class LyricSentenceSpliter(lyricSentences: List<Sentence>, textureCount: Int, fontPaint: ETFont,
                           direction: Int, maxRatio: Float, vararg targetLength: Int) {

    val charWidthMap: Map<Char, Int>
    private val charHeight: Float
    private val letterSpacingPx: Float
    val splitSentences: List<SplitSentence>

    init {
        val chars = ArrayList<Char>()
        lyricSentences.forEach {
            chars.addAll(it.mText.toCharArray().asIterable())
        }

        val distinctChars: List<Char> = chars.distinct()
        // Each distinct character across all sentences is measured only once, so line breaking
        // needs just one map lookup per character.
        charWidthMap = distinctChars.map {
            it to ETYT.instance.getTextWidthWithSpacing(it.toString(), fontPaint)
        }.toMap()
        charHeight = ETYT.instance.getTextHeight(fontPaint).toFloat()
        letterSpacingPx = fontPaint.textSpacing.toFloat()

        val sentences = ArrayList<SplitSentence>()
        lyricSentences.forEach {
            // Sets the line width limit. For example, maxRatio 0.8 with targetLength 720 gives
            // 576.
            sentences.addAll(it.breakSentenceHorizontal(maxRatio * targetLength[0], charWidthMap, direction))
        }
        splitSentences = sentences
    }
}
