package com.velnera.mixlayout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.story.kit.EffectContext
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.nextUp

class ETYT {
    private val TAG = "ETYT"
    private var mEngine: ETEngine
    private val DIR_FONT = "buildin/fonts"

    init {
        mEngine = ETEngine.getInstance()
    }

    /**
     * Only the first caller initializes the shared engine; later calls just raise the count held
     * in the companion object, so every init must be paired with one doCleanJob.
     */
    fun init(textureWidth: Int, textureHeight: Int) {
        if (obtainCount.getAndIncrement() == 0) {
            try {
                mEngine.initEngine(textureWidth, textureHeight)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    fun doCleanJob() {
        // The engine is released only when the last holder calls this; an extra call drives the
        // count below zero and later inits will no longer start the engine.
        if (obtainCount.decrementAndGet() == 0) {
            mEngine.native_doneEngine()
        }
    }

    /**
     * The engine is a shared instance; synchronizing each call keeps native measurement and
     * drawing serialized per ETYT object.
     */
    @Synchronized
    fun getTextWidth(text: String, font: ETFont): Int {
        val widths = IntArray(text.length)
        val res = mEngine.native_getTextWidths(text, font,  Paint(), widths)
        if (!res) {
            LogUtil.i(TAG, "getTextWidthNative fail!! $font")
            return 0
        }
        var totalWidth = 0
        for (width in widths) {
            totalWidth += width
        }


        return totalWidth
    }

    @Synchronized
    fun getTextWidthWithSpacing(text: String, font: ETFont): Int {
        // Returns a one-element zero array on native failure, so the total is 0.
        val widths = getTextWidths(text, font)
        var totalWidth = 0
        for (width in widths) {
            totalWidth += (width)
        }
        return totalWidth
    }

    @Synchronized
    fun getTextWidths(text: String, font: ETFont): IntArray {
        val widths = IntArray(text.length)
        val res = mEngine.native_getTextWidths(text, font,  Paint(), widths)
        if (!res) {
            LogUtil.i(TAG, "getTextWidthNative fail!! $font")
            // On failure a single zero width is returned, not one per character, so callers must
            // not index it by text position.
            return IntArray(1)
        }

        // Letter spacing is only added to CJK characters
        val newList = widths.toList().withIndex().map {
            // Only code points 0x4E00 to 0x9FA5 get font.textSpacing added; for "a中" with spacing
            // 4 and widths [10, 20] the result is [10, 24].
            it.value + if (text[it.index].toInt() in 0x4e00..0x9fa5) font.textSpacing else 0
        }
        return newList.toIntArray()
    }

    @Synchronized
    fun getTextWidthsWithAllSpacing(text: String, font: ETFont): IntArray {
        val widths = IntArray(text.length)
        val res = mEngine.native_getTextWidths(text, font,  Paint(), widths)
        if (!res) {
            LogUtil.i(TAG, "getTextWidthNative fail!! $font")
            return IntArray(1)
        }

        val newList = widths.toList().map {
            // Unlike getTextWidths, spacing is added after every character regardless of script.
            it + font.textSpacing
        }
        return newList.toIntArray()
    }

    /**
     * 获取 字体高度
     */
    @Synchronized
    fun getTextHeight(font: ETFont): Int {
        getFontMetrics(font)?.let { metrics ->
            return if (font.hasCrochet() && font.crochetWidth > 0) {
                // 图片字边框高度总和
                (abs(metrics.ascent) + metrics.descent).nextUp().toInt() + font.crochetWidth
            } else {
                // 字体高度总和
                (abs(metrics.ascent) + metrics.descent * 1.5f).nextUp().toInt()
            }
        }
        return 0
    }

    /**
     * 获取 字体 单个字符的高度
     */
    @Synchronized
    fun getTextHeightWidthSpacing(font: ETFont): Int {
        getFontMetrics(font)?.let { metrics ->
            return if (font.hasCrochet() && font.crochetWidth > 0) {
                // 图片字边框高度总和
                (abs(metrics.ascent) + metrics.descent).nextUp().toInt() + font.crochetWidth + font.textSpacing
            } else {
                // 字体高度总和 + 字间距
                (abs(metrics.ascent) + metrics.descent * 1.5f).nextUp().toInt() + font.textSpacing
            }
        }
        return 0
    }

    @Synchronized
    fun getTextLineHeight(font: ETFont): Int {
        val metrics = getFontMetrics(font)
        if (metrics != null) {
            return if (font.hasCrochet() && font.crochetWidth > 0) {
                (abs(metrics.ascent) + metrics.descent + metrics.leading + metrics.bottom + font.crochetWidth).toInt()
            } else (abs(metrics.ascent) + metrics.descent + metrics.leading + metrics.bottom).toInt()
        }
        LogUtil.i(TAG, "getTextLineHeight metrics is Null $font")
        return 0
    }

    @Synchronized
    fun drawText(text: String, bmp: Bitmap, startX: Int, startY: Int, font: ETFont) {
        mEngine.native_drawText(text, bmp, startX, startY, font)
    }

    @Synchronized
    fun getFontMetrics(font: ETFont?): Paint.FontMetrics? {
        font?.let { font ->
            val metrics = Paint.FontMetrics()
            return if (mEngine.native_getFontMetrics(metrics, font)) {
                metrics
            } else {
                null
            }
        }

        return null
    }

    fun createETFont(fontName: String, fontSize: Float): ETFont {
        val cacheDir = EffectContext.getContext().externalCacheDir
        if (cacheDir == null) {
            LogUtil.e(TAG, "createETFont getCacheFile ERROR!")
            return ETFont()
        } else {
            val directory = cacheDir.path
            val fontDir = File(directory, DIR_FONT)
            if (!fontDir.exists()) {
                LogUtil.i(TAG, "createETFont error: file no exists")
                return ETFont()
            } else {
                // list() can return null for an unreadable directory, which the loops below do not
                // handle.
                val fileList = fontDir.list()
                // Stays 1000 when no prefixed file matches, including when the default or first
                // file is used.
                var fontId = 1000
                var fontFile = ""
                if (fontName.isEmpty()) {
                    LogUtil.i(TAG, "createETFont error: file list size = 0")
                    return ETFont()
                } else {
                    fileList.forEach {
                        // A file matches when its name is the font name plus an underscore, and
                        // the name is then parsed as the numeric id, so a non-numeric name that
                        // matches throws NumberFormatException.
                        if (it.startsWith("${fontName}_")) {
                            fontFile = it
                            fontId = fontName.toInt()
                        }
                    }
                    if(fontFile.isEmpty()){
                        val defFontName = NORMAL_FONT
                        fileList.forEach {
                            if (it == defFontName) {
                                fontFile = it
                            }
                        }
                    }
                    if (fontFile.isEmpty()) {
                        // With no match and no default file, the first listed file is used; an
                        // empty directory leaves an empty name, giving the directory path itself.
                        fontFile = fileList.firstOrNull() ?: ""
                    }
                    fontFile = "${fontDir.path}${File.separator}${fontFile}"

                    return ETFont(fontId, fontFile, fontSize)

                }
            }
        }
    }



    companion object {
        val instance = ETYT()
        private val obtainCount = AtomicInteger(0)
        val NORMAL_FONT = "HYQiH50JF0106.ttf"
        val NORMAL_FONT_QI_70 = "1"
    }
    fun prepareFonts(context: Context) {
        ETUtils.prepareFonts(context, DIR_FONT)
    }
}
