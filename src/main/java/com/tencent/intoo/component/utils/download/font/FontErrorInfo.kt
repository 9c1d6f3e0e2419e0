/*
 * Fixed code and message pairs for font failures: codes 1, 2 and 3, with the code as the Pair's
 * first and the message as its second.
 */
package com.tencent.intoo.component.utils.download.font

/**
 * The codes and messages of the font steps' failures: a word-style or lyric config that can't be
 * read, a font info request that fails.
 */
object FontErrorInfo {
    fun getWordError(): Pair<Int, String> = 1 to "特效字体配置解析失败"

    fun getLyricError(): Pair<Int, String> = 2 to "歌词字体配置解析失败"

    fun getFontInfoError(): Pair<Int, String> = 3 to "获取字体信息失败"
}
