package com.tencent.intoo.story.effect.processor

/**
 * A theme or lyric package that can't be used: [code] tells which part of it is wrong (1 opening,
 * 2 transforms, 3 ending, 4 shader file, 5 auxiliary texture, 6 fixed duration, 7/8 lyric, 9 the
 * package's files).
 */
class IllegalThemeConfigException @JvmOverloads constructor(
    val code: Int,
    message: String,
    cause: Throwable? = null
) : Exception(message, cause)
