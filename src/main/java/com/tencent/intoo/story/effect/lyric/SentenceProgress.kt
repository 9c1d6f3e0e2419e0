package com.tencent.intoo.story.effect.lyric

/**
 * 计算当前句（及已开始的下一句）的动画进度。
 */
fun subProgress(sentence1: SplitSentence,
                sentence2: SplitSentence?,
                sentenceTime: Int): Float {
    // Shares progress equally between sentences, each word getting an equal slice of its
    // sentence's share regardless of its length.
    var progress = 0f
    val sentenceCount = if (sentence2 != null) 2 else 1
    val totalProgress = 1f / sentenceCount
    // Until the second sentence starts, only sentence one counts; once it has, sentence one is
    // treated as complete (totalProgress) and the rest comes from sentence two.
    if (sentence2 == null || sentence2.start > sentenceTime) {
        // An empty segment list divides by zero, giving infinity; a zero-duration segment at its
        // start time gives NaN.
        val wordProgress = totalProgress / sentence1.segments.size
        sentence1.segments.forEach { segment ->
            progress += if (segment.start <= sentenceTime && segment.end >= sentenceTime) {
                // Example: one sentence of 4 words, time halfway through word 3 gives 2*0.25 +
                // 0.5*0.25 = 0.625.
                wordProgress * ((sentenceTime - segment.start) * 1f / segment.duration)
            } else if (segment.end < sentenceTime) {
                wordProgress
            } else {
                0f
            }
        }
    } else {
        // With two sentences each is worth 0.5, so this half is already earned.
        progress += totalProgress
        val wordProgress = totalProgress / sentence2.segments.size
        sentence2.segments.forEach { segment ->
            progress += if (segment.start <= sentenceTime && segment.end >= sentenceTime) {
                wordProgress * ((sentenceTime - segment.start) * 1f / segment.duration)
            } else if (segment.end < sentenceTime) {
                wordProgress
            } else {
                0f
            }
        }
    }
    return progress
}
