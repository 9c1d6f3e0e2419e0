package com.tencent.intoo.story.effect.transform.infoword

import android.graphics.Bitmap
import android.util.LruCache
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.story.config.InfoWordStyle
import com.tencent.intoo.story.effect.text.TextDecalsInfo
import kotlin.math.ceil

class TextTextureUtil {
    private val TAG = "TextTextureUtil"

    private var USE_SAVE_CACHE = false
    private var USE_SAVE_LACAL = false //cache和local的开关

    private val mTextParser = TextParser()
    /**
     * The memory cache keeps at most 20 textures and evicts the least recently used one.
     */
    private val mTextureCache = LruCache<String, TextureInfo>(20)
    private val mSaveUtil = TextureFileUtil()
    fun setNormalInfoWordStyle(infoWordMap: Map<String, InfoWordStyle>) {
        mTextParser.setInfoWordStyle(infoWordMap)
    }
    fun setNormalPatterInfo(normalPatterInfo: Map<String, String>) {
        mTextParser.setNormalPatternInfo(normalPatterInfo)
    }

    fun getTextureInfo(patterns: List<TextDecalsInfo>, maxHorizontalWidth: Int, maxVerticalHeight: Int): TextureInfo? {
        printListMessagePattern(patterns)
        var patternKey = ""
        //Cache或Local任一为false时，强制使用textParser生成
        if (USE_SAVE_CACHE && USE_SAVE_LACAL) {
            patternKey = mTextParser.getPatternMapHashCode(patterns)

            val textureInfo = mTextureCache.get(patternKey)
            if (textureInfo != null) {
                LogUtil.d(TAG, "Load TextureInfo from LruCache")
                printTextureInfo(textureInfo)
                return textureInfo
            }

            val fileTextureInfo = mSaveUtil.getTextureInfoFromLocal(patternKey)
            if (fileTextureInfo != null) {
                LogUtil.d(TAG, "Load TextureInfo from sdcard")
                // A hit from file is copied into the memory cache, so the next call with the same
                // key skips file reading.
                mTextureCache.put(patternKey, fileTextureInfo)
                printTextureInfo(fileTextureInfo)
                return fileTextureInfo
            }
        }
        LogUtil.d(TAG, "Load TextureInfo from parser")
        return parseTextArrayToBitmap(patternKey, patterns, maxHorizontalWidth, maxVerticalHeight)
    }

    private fun parseTextArrayToBitmap(hashCode: String, patterns: List<TextDecalsInfo>, maxHorizontalWidth: Int, maxVerticalHeight: Int): TextureInfo? {
        val textHVArray = parseTextHV(patterns, maxHorizontalWidth, maxVerticalHeight)
        val bitmapInfo = getTextWidthHeight(textHVArray)
        if (bitmapInfo != null) {
            val bitmap = createBitmapAndDraw(bitmapInfo, textHVArray)
            // With either switch off, the result is returned without being written to file or
            // cache, and its bitmapPath is empty.
            if (!USE_SAVE_CACHE || !USE_SAVE_LACAL) {
                return TextureInfo("", bitmap, bitmapInfo.heightArray, bitmapInfo.worldArray, bitmapInfo.textArray, bitmapInfo.width, bitmapInfo.height)
            }
            // If saving fails, the method returns null even though a bitmap was already drawn.
            val bitmapPath = mSaveUtil.saveTextureInfo(bitmapInfo, bitmap, hashCode)
            if (bitmapPath != null) {
                val textureInfo = TextureInfo(bitmapPath, bitmap, bitmapInfo.heightArray, bitmapInfo.worldArray, bitmapInfo.textArray, bitmapInfo.width, bitmapInfo.height)
                mTextureCache.put(hashCode, textureInfo)
                printTextureInfo(textureInfo)
                return textureInfo
            }
        }
        return null
    }

    /**
     * 解析原文本最基础的信息
     */
    fun parseTextHV(patterns: List<TextDecalsInfo>, maxHorizontalWidth: Int, maxVerticalHeight: Int): List<BaseTextLine> {
        val textHVArray = ArrayList<BaseTextLine>()
        for (textNode in patterns) {
            val textHV = mTextParser.parserText(textNode)
            val baseTextNode: BaseTextLine
            if (textHV != null) {
                baseTextNode = if (textNode.orientation == 0) {
                    // The line limit is the node's ratio of the maximum, rounded up. For example,
                    // ratio 0.5 with 301 gives 151.
                    HorizontalTextLine(textHV, ceil(textNode.ratio * maxHorizontalWidth).toInt())
                } else {
                    VerticalTextLine(textHV, ceil(textNode.ratio * maxVerticalHeight).toInt())
                }
            } else {
                val emptyTextHV = TextNode()
                // A node the parser cannot resolve still gets a line, so output indices stay
                // aligned with the input patterns. It wraps at the full width only when needWrap
                // is set, otherwise it gets -1.
                baseTextNode = HorizontalTextLine(emptyTextHV, if (textNode.needWrap) maxHorizontalWidth else -1)
            }
            textHVArray.add(baseTextNode)
        }
        return textHVArray
    }

    /**
     * 各行的最大宽度和高度之和即为整个textureBitmap的宽度和高度
     */
    private fun getTextWidthHeight(textHVArray: List<BaseTextLine>): TextureBitmapInfo? {
        val textArray = ArrayList<String>()
        // The texture is as wide as its widest line and as tall as all lines stacked. For example,
        // lines of 100x20 and 80x30 give a 100x50 texture.
        var minWidth = 0
        var maxHeight = 0
        for (textHV in textHVArray) {
            maxHeight += textHV.height
            minWidth = Math.max(textHV.width, minWidth)
            textArray.add(textHV.text)
        }
        // heightArray and worldArray share the index order of the lines.
        val heightArray = FloatArray(textHVArray.size)
        val worldArray = ArrayList<ArrayList<Int>>()
        for (i in textHVArray.indices) {
            heightArray[i] = textHVArray[i].height.toFloat()
            worldArray.add(textHVArray[i].worldRow)
        }
        return TextureBitmapInfo(heightArray, worldArray, textArray, minWidth, maxHeight)
    }

    private fun createBitmapAndDraw(bitmapInfo: TextureBitmapInfo, textNodeArray: List<BaseTextLine>): Bitmap {
        // A zero dimension is raised to 1 because Bitmap.createBitmap rejects widths or heights
        // that are not positive, e.g. when all lines are empty.
        val textureBitmap = Bitmap.createBitmap(
                if (bitmapInfo.width == 0) 1 else bitmapInfo.width,
                if (bitmapInfo.height == 0) 1 else bitmapInfo.height,
                Bitmap.Config.ARGB_4444)
        drawFont(textNodeArray, textureBitmap)
        return textureBitmap
    }

    fun drawFont(textNodeArray: List<BaseTextLine>, bitmap: Bitmap) {
        // Lines are drawn top to bottom at x = 0, in list order, each starting where the previous
        // one ended. This matches the height sum used to size the bitmap.
        var currentHeight = 0
        for (textLine in textNodeArray) {
            textLine.draw(bitmap, 0, currentHeight)
            currentHeight += textLine.height
        }
    }
    private fun printTextureInfo(info: TextureInfo) {
    }

    private fun printListMessagePattern(datas: List<TextDecalsInfo>) {
    }

    class TextureInfo(val bitmapPath: String, val bitmap: Bitmap, val heightArray: FloatArray, val worldArray: ArrayList<ArrayList<Int>>, val textArray: ArrayList<String>, val width: Int,
            val height: Int)

    class TextureBitmapInfo(val heightArray: FloatArray, val worldArray: ArrayList<ArrayList<Int>>, val textArray: ArrayList<String>, val width: Int, val height: Int)
}
