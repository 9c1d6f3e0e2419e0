package com.tencent.intoo.story.effect.lyric

import com.tencent.intoo.story.effect.lyric.utils.endTimeMillis
import com.tencent.lyric.data.Sentence
import java.util.regex.Pattern

/**
 * Greedy split: segments are appended until the next one would exceed maxLength, and then the
 * buffered text becomes one SplitSentence. If mCharacters is null, the result is an empty list.
 */
internal fun Sentence.breakSentenceHorizontal(maxLength: Float, wordWidthMap: Map<Char,
        Int>, direction: Int): List<SplitSentence> {
    val splitSentences = ArrayList<SplitSentence>()
    // 临时存储句中的每一段 [歌词段，开始时间，结束时间]
    val sentenceSegments = ArrayList<SentenceSegment>()
    var sentenceWidth: Float = 0f
    val sentenceBuffer = StringBuilder()
    var sentenceStartTime = mStartTime
    var curText = ""
    // With direction 1, spaces are dropped from both the text and the word widths, so the two stay
    // aligned.
    val trimSpaceInTail = direction == 1
    mCharacters?.forEach {
        val segmentText = mText.substring(it.mStart, it.mEnd)
        val segmentWidth = textWidth(segmentText, wordWidthMap)

        val nextSentenceWidth = sentenceWidth + segmentWidth
        if (nextSentenceWidth > maxLength) {
            curText = sentenceBuffer.toString()
            if (trimSpaceInTail) {
                curText = sentenceBuffer.toString().replace(" ", "")
            }

            // A line ends where the overflowing segment starts. The segment list is copied so that
            // later appends don't change sentences already emitted.
            splitSentences.add(SplitSentence(curText,
                    sentenceStartTime, it.mStartTime.toLong(),
                    0, textWidth(curText, wordWidthMap),
                    sentenceBuffer.toString().wordWidths(wordWidthMap, !trimSpaceInTail), ArrayList(sentenceSegments)))

            sentenceBuffer.delete(0, sentenceBuffer.length)
            sentenceSegments.clear()
            // 新的一句从当前这一段开始
            sentenceWidth = segmentWidth
            sentenceStartTime = it.mStartTime.toLong()
        } else {
            sentenceWidth += segmentWidth
        }

        sentenceBuffer.append(segmentText)
        sentenceSegments.add(SentenceSegment(segmentText, it.mStartTime.toLong(), (it
                .mStartTime + it.mDuration).toLong()))
    }

    if (sentenceBuffer.isNotEmpty()) {
        curText = sentenceBuffer.toString()
        if (trimSpaceInTail) {
            curText = sentenceBuffer.toString().replace(" ", "")
        }

        // The last line ends at the end time of the whole sentence.
        splitSentences.add(SplitSentence(curText,
                sentenceStartTime, endTimeMillis,
                0, textWidth(curText, wordWidthMap),
                sentenceBuffer.toString().wordWidths(wordWidthMap, !trimSpaceInTail), ArrayList(sentenceSegments)))
    }

    return splitSentences
}

// 返回一段文字的示意长度
internal fun textWidth(text: String, wordWidthMap: Map<Char, Int>): Float {
    var result: Float = 0f
    text.indices.forEach { i ->
        result += (wordWidthMap[text[i]] ?: 0)
    }
    return result
}

// 歌词中每个单词（或单个字符）的宽度
private fun String.wordWidths(charWidthMap: Map<Char, Int>, withSpace: Boolean): List<Float> {
    val compile = Pattern.compile("[0-9a-zA-Z'.]+|.|\n")
    val matcher = compile.matcher(this)
    val widthList = ArrayList<Float>()
    while (matcher.find()) {
        if (!withSpace && matcher.group() == " ") {
            continue
        }
        widthList.add(textWidth(matcher.group(), charWidthMap))
    }
    return widthList
}
