package com.tencent.intoo.story.effect.lyric.utils

import com.tencent.lyric.data.LyricCharacter
import com.tencent.lyric.data.Sentence

import java.util.ArrayList
import kotlin.math.max
import kotlin.math.min

private val META_TAG = sequenceOf(
    "词:",
    "曲:",
    "编曲:",
    "ci:",
    "qu:",
    "Written by:",
    "词：",
    "曲：",
    "编曲：",
    "ci：",
    "qu：",
    "Written by："
).toList()

internal val Sentence.endTimeMillis: Long
    get() = mStartTime + mDuration

/**
 * 歌词区间在 @param[musicStartTimeMillis, musicEndTimeMillis] 附近
 */
internal fun Sentence.isAroundRange(
    musicStartTimeMillis: Int,
    musicEndTimeMillis: Int,
    allowExtraPercent: Float
): Boolean {
    // A larger allowExtraPercent gives less slack, clamped to 0..1. With 0.2 and a 1000 ms
    // duration, the range widens by 800 ms on each side.
    val extraSize = (1 - min(1f, max(0f, allowExtraPercent))) * mDuration
    val minTime = musicStartTimeMillis - extraSize
    val maxTime = musicEndTimeMillis + extraSize
    // Both the start and end of the sentence must fall inside the widened range.
    return mStartTime.toFloat() in minTime..maxTime && endTimeMillis.toFloat() in minTime..maxTime
}

internal val Sentence.isMetaInfo: Boolean
    get() = META_TAG.any { mText.startsWith(it) }

internal val Sentence.isContainMaohao: Boolean
    get() = mText?.contains("：|:".toRegex()) == true

// 转换成较短的词曲信息
internal fun Sentence.normalized() {
    val text = mText ?: return
    // An ASCII colon takes priority over a full-width one, and the cut index points just past it.
    val cutIndex = text.indexOf(':').takeIf { it >= 0 }?.plus(":".length)
        ?: text.indexOf('：').takeIf { it >= 0 }?.plus("：".length) ?: return
    if (cutIndex > 0) {
        mCharacters?.run {
            var lastExists = false
            // Characters before the first colon-bearing word are dropped. That word is trimmed to
            // the text after its colon, and every later word is kept unchanged.
            mCharacters = ArrayList(mapNotNull { word ->
                val content = text.substring(startIndex = word.mStart, endIndex = word.mEnd)
                when {
                    ":" in content -> {
                        lastExists = true
                        val start = word.mStart + content.indexOf(':') + ":".length
                        LyricCharacter(
                            word.mStartTime,
                            word.mDuration,
                            start.coerceAtMost(word.mEnd),
                            word.mEnd
                        )
                    }
                    "：" in content -> {
                        lastExists = true
                        val start = word.mStart + content.indexOf('：') + "：".length
                        LyricCharacter(
                            word.mStartTime,
                            word.mDuration,
                            start.coerceAtMost(word.mEnd),
                            word.mEnd
                        )
                    }
                    else -> {
                        word
                    }
                }.takeIf { lastExists }
            })
        }
    }
}
