package com.tencent.intoo.story.effect.transform.infoword

import android.util.Log
import com.velnera.mixlayout.ETFont
import com.velnera.mixlayout.ETYT
import com.tencent.component.utils.LogUtil
import com.tencent.component.utils.Md5Utils
import com.tencent.intoo.story.config.InfoWordStyle
import com.tencent.intoo.story.effect.lyric.utils.parseRGBAColor
import com.tencent.intoo.story.effect.text.TextDecalsInfo
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Parses patterns of the form `[style]text{[style]key}{[style#maxLength]key}` into a [TextNode].
 */
class TextParser {
    private val TAG = "TextParser"
    private val globalStyleRegex = Regex("^\\[(\\d+)\\]")
    private val styleRegex = Regex("\\{([^\\{\\}]+)\\}")
    /**
     * Group 1 is the style key, group 3 the optional max length and group 4 the content key. Group
     * 3 is empty when no #max is given.
     */
    private val replacementRegex = Regex("\\[(\\d+)(#(\\d+))?\\]([^\\}]+)")
    private val timesModel = Regex("^time:")
    private val languageRegex = Regex("(^zh_CN:)|(^en_US:)|(^en_GB:)|(^ja_JP:)")
    private val LanguageMap = mapOf("zh_CN" to Locale.CHINESE,
        "en_US" to Locale.US,
        "en_GB" to Locale.ENGLISH,
        "ja_JP" to Locale.JAPANESE)

    private var paintMap = HashMap<String, ETFont>()
    private var normalPatternMap = HashMap<String, String>()
    private var infoWordStyle: Map<String, InfoWordStyle> = mapOf()

    fun setInfoWordStyle(infoWordMap: Map<String, InfoWordStyle>) {
        this.infoWordStyle = infoWordMap
        // A key already in paintMap keeps its earlier font. A later style for the same key does
        // not rebuild it.
        infoWordMap.keys.forEach { key ->
            if (!paintMap.containsKey(key)) {
                paintMap[key] = createETFont(infoWordMap[key])
                LogUtil.d(TAG, "paint style $key: ${paintMap[key]?.size}")
            }
        }
    }

    fun setNormalPatternInfo(normalPatternInfo: Map<String, String>) {
        normalPatternMap = HashMap(normalPatternInfo)
    }

    fun parserText(patternMap: TextDecalsInfo): TextNode? {
        // Newlines are dropped first, so all match ranges below refer to the stripped text.
        val text = patternMap.pattern.replace("\n", "")
        val globalStyleResult = globalStyleRegex.find(text)
        if (null == globalStyleResult) {
            LogUtil.e(TAG, "text is error no star width [\\d]")
            return null
        }
        val textNode = TextNode()
        val globalStyle = globalStyleResult.groupValues[1]
        val styleSequence = styleRegex.findAll(text)

        // Text outside braces, starting just after the leading style tag, is added with the global
        // style.
        var index = globalStyleResult.range.endInclusive + 1
        styleSequence.forEach { styleResult ->
            if (styleResult.range.start > index) {
                LogUtil.d(TAG, "$globalStyle: ${text.subSequence(
                    index, styleResult.range.start)}")
                textNode.addText(text.subSequence(index, styleResult.range.start).toString(),
                    getPaint(globalStyle))
            }
            val replacementResult = replacementRegex.find(styleResult.value)
            if (replacementResult != null) {
                if (replacementResult.groupValues[3].isNotEmpty()) {
                    LogUtil.d(TAG, "${replacementResult.groupValues[1]} # ${replacementResult.groupValues[3]}: ${replacementResult.groupValues[4]}")
                    addTextNodeWithSub(textNode, replacementResult.groupValues[1],
                        replacementResult.groupValues[3], replacementResult.groupValues[4], patternMap)
                } else {
                    LogUtil.d(TAG, "${replacementResult.groupValues[1]}: ${replacementResult.groupValues[4]}")
                    addTextNode(textNode, replacementResult.groupValues[4],
                        replacementResult.groupValues[1], patternMap)
                }
            } else {
                LogUtil.d(TAG, "$globalStyle: ${styleResult.groupValues[1]}")
                addTextNode(textNode, styleResult.groupValues[1], globalStyle, patternMap)
            }

            index = styleResult.range.endInclusive + 1
        }
        if (index < text.length) {
            textNode.addText(text.subSequence(
                index, text.length).toString(), getPaint(globalStyle))
        }
        if (textNode.isEmpty()) {
            return null
        }
        return textNode
    }

    private fun addTextNodeWithSub(textNode: TextNode, paintKey: String,
                                   maxLength: String,
                                   contentKey: String,
                                   patternMap: TextDecalsInfo) {
        val content = getReplaceContent(contentKey, patternMap.replacementMap)
        // A max that is not a number means no truncation. With max 4, "abcdefg" becomes "abcd...".
        val max = maxLength.toIntOrNull() ?: Int.MAX_VALUE
        if (content != null) {
            if (content.length > max) {
                val substring: String = content.substring(0, max)
                textNode.addText("$substring...", getPaint(paintKey))
            } else {
                textNode.addText(content, getPaint(paintKey))
            }
        } else {
            Log.d(TAG, "$contentKey replace content is null")
        }

    }

    private fun addTextNode(textNode: TextNode, textKey: String,
                            paintKey: String,
                            patternMap: TextDecalsInfo) {
        val replaceContent = getReplaceContent(textKey, patternMap.replacementMap)
        // Null or empty content adds nothing, so this segment is left out of the node.
        if (!replaceContent.isNullOrEmpty()) {
            textNode.addText(replaceContent, getPaint(paintKey))

        } else {
            Log.d(TAG, "$textKey replace content is null")
        }
    }

    /**
     * A key starting with "time:" is a date format. The timestamp is read under the key "time". An
     * optional zh_CN:, en_US:, en_GB: or ja_JP: prefix picks the locale, and the rest is the
     * SimpleDateFormat pattern, e.g. "time:en_US:yyyy".
     */
    private fun getReplaceContent(textKey: String, replacementMap: Map<String, Any>): String? {
        val timeMatch = timesModel.find(textKey)
        if (timeMatch != null) {// need replace time;
            val key = timeMatch.value.replace(":", "")
            // Per-request replacements take precedence over the normal pattern map.
            val timestamp = replacementMap[key]?.toString() ?: normalPatternMap[key]
            var timePatten: String = textKey.replace(timeMatch.value, "")
            var locale = Locale.CHINESE
            languageRegex.find(timePatten)?.also {
                locale = LanguageMap[it.value.replace(":", "")] ?: Locale.CHINESE
                timePatten = timePatten.replace(it.value, "")
            }
            if (timestamp != null) {
                val simpleDateFormat = SimpleDateFormat(timePatten, locale)
                // The timestamp is in seconds, so "90" becomes 90000 ms. A non-numeric value makes
                // toLong throw.
                return simpleDateFormat.format(timestamp.toLong() * 1_000)
            }
        }
        // Also reached for a time key with no timestamp, which then looks up the full key text.
        return replacementMap[textKey]?.toString() ?: normalPatternMap[textKey]
    }

    private fun getPaint(key: String): ETFont {
        return paintMap[key] ?: getNormalETFont()
    }

    /**
     * Builds an MD5 over each pattern, its replacement entries in map iteration order, and the
     * style entries its tags refer to. A change in any of these gives a different key.
     */
    fun getPatternMapHashCode(patterns: List<TextDecalsInfo>): String {
        val stringBuilder = java.lang.StringBuilder()
        patterns.forEach {
            stringBuilder.append(it.pattern)
            it.replacementMap.entries.forEach { entry ->
                stringBuilder.append(entry.key).append(entry.value)
            }
            stringBuilder.append(getUsedInfoWordStyle(it.pattern))
        }
        return Md5Utils.md5Hex(stringBuilder.toString())
    }

    private fun getUsedInfoWordStyle(text: String): String {
        val usedInfoWordStyle = java.lang.StringBuilder()
        val regex = Regex("\\[(\\d+)(#(\\d+))?\\]")
        regex.findAll(text).forEach { matchResult: MatchResult ->
            val styleKey = if (matchResult.groupValues[3].isNotEmpty()) {
                matchResult.groupValues[3]
            } else {
                matchResult.groupValues[1]
            }
            usedInfoWordStyle.append(infoWordStyle[styleKey])
        }
        return usedInfoWordStyle.toString()
    }

    private fun getNormalETFont(): ETFont {
        // Used for missing styles and unknown keys: the normal font at size 24.
        return ETYT.instance.createETFont(ETYT.NORMAL_FONT, 24f)
    }

    private fun createETFont(e: InfoWordStyle?): ETFont {
        if (e == null) {
            return getNormalETFont()
        }

        val fontPatch = e.fontPath ?: e.defaultFontPath ?: ETYT.NORMAL_FONT
        val vectorFont = ETYT.instance.createETFont(fontPatch.toString(), e.textSize)

        vectorFont.setColor(e.colorString.parseRGBAColor())
        vectorFont.textSpacing = e.textSpacing.toInt()

        val shadowColor = e.shadowColor.parseRGBAColor()
        val shadowDx = e.shadowOffsetX.toInt()
        val shadowDy = e.shadowOffsetY.toInt()
        val crochetWidth = e.crochetWidth ?: 0
        val crochetColor = e.crochetColor.parseRGBAColor()

        // Only a positive x offset sets the shadow flag. A dy on its own leaves it false.
        vectorFont.setShadow(shadowDx > 0, shadowColor, 0, shadowDx, shadowDy)
        // A null crochet width counts as 0, which passes false for the crochet flag.
        vectorFont.setCrochet(crochetWidth > 0, crochetColor, crochetWidth)
        return vectorFont
    }
}
