/*
 * read turns a path into text and hands it to parse. It gives an empty list for a null or empty
 * path, a missing file or an IOException. parse unwraps the content, then keeps each trimmed line
 * that matches LINE and has at least one timed word. It builds the sentence's text from the words,
 * with one LyricCharacter per word holding its times and its character offsets in that text.
 */
package com.tencent.intoo.story.effect.lyric

import com.tencent.component.utils.LogUtil
import com.tencent.lyric.data.LyricCharacter
import com.tencent.lyric.data.Sentence
import java.io.File
import java.io.IOException
import java.util.regex.Pattern

/**
 * Reads a QRC lyric (the lyric file the engine is given with the music) into its sentences. A
 * QRC line is `[start,duration]` followed by its words, each word its text then `(start,duration)`
 * (ms in the music); tag lines (`[ti:...]`, `[offset:...]`) are skipped. The text may come wrapped
 * in the QRC's XML (`LyricContent="..."`), which is unwrapped first.
 */
object QrcLyricReader {
    private const val TAG = "QrcLyricReader"
    private val LINE = Pattern.compile("^\\[(\\d+),(\\d+)](.*)$")
    /**
     * Each word's text is everything since the previous timing: Hi(100,200) yo(300,150) gives Hi
     * at 0..2 and " yo" at 2..5, making the text "Hi yo".
     */
    private val WORD = Pattern.compile("(.*?)\\((\\d+),(\\d+)\\)")
    /**
     * DOTALL lets the content span lines; only the first LyricContent is used.
     */
    private val CONTENT = Pattern.compile("LyricContent=\"(.*?)\"", Pattern.DOTALL)

    /** An empty list when the file is missing or holds no timed line. */
    fun read(path: String?): List<Sentence> {
        if (path.isNullOrEmpty()) {
            return emptyList()
        }
        val file = File(path)
        if (!file.isFile) {
            LogUtil.w(TAG, "no lyric file: $path")
            return emptyList()
        }
        return try {
            parse(file.readText())
        } catch (e: IOException) {
            LogUtil.e(TAG, "can not read lyric $path", e)
            emptyList()
        }
    }

    fun parse(text: String): List<Sentence> {
        val content = CONTENT.matcher(text).let { if (it.find()) it.group(1) else text }
        val sentences = ArrayList<Sentence>()
        content.lines().forEach { raw ->
            val line = LINE.matcher(raw.trim())
            if (!line.matches()) {
                return@forEach
            }
            val sentence = Sentence()
            sentence.mStartTime = line.group(1).toLong()
            sentence.mDuration = line.group(2).toLong()
            val builder = StringBuilder()
            val characters = ArrayList<LyricCharacter>()
            val word = WORD.matcher(line.group(3))
            while (word.find()) {
                val start = builder.length
                builder.append(word.group(1))
                characters.add(LyricCharacter(word.group(2).toLong(), word.group(3).toLong(), start, builder.length))
            }
            // A line with no timed word is dropped, and any text after the last timing is left
            // out.
            if (builder.isEmpty()) {
                return@forEach
            }
            sentence.mText = builder.toString()
            sentence.mCharacters = characters
            sentences.add(sentence)
        }
        return sentences
    }
}
