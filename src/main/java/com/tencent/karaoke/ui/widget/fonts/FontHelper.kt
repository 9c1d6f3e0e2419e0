package com.tencent.karaoke.ui.widget.fonts

import android.content.res.AssetManager
import android.graphics.Typeface
import android.util.LruCache

import android.widget.TextView

// Typefaces loaded from assets, keyed by asset path.
private val sDynamicTypefaceCache by lazy { LruCache<String, Typeface>(4) }

class FontHelper {
    fun applyFont(textView: TextView, fontTypeId: Int) {
        // Ids other than NORMAL and DIN are ignored and leave the current typeface unchanged.
        if (fontTypeId == FontType.NORMAL.type()) {
            val path: String = FontType.NORMAL.path()
            applyFont(textView, path)
        } else if (fontTypeId == FontType.DIN.type()) {
            val path: String = FontType.DIN.path()
            applyFont(textView, path)
        }
    }

    fun applyFont(textView: TextView, path: String) {
        val am = textView.context.assets
        textView.typeface = getTypefaceFromAsset(am, path)
    }

    fun applyFontNormal(textView: TextView) {
        // Null restores the default system typeface.
        textView.typeface = null
    }

    private fun getTypefaceFromAsset(am: AssetManager, path: String): Typeface {
        // Reuses a cached Typeface so each asset path is normally parsed once while cached; only
        // four paths are kept.
        val cached = sDynamicTypefaceCache[path]
        if (cached != null) {
            return cached
        }
        val loadedTypeface = Typeface.createFromAsset(am, path)
        sDynamicTypefaceCache.put(path, loadedTypeface)
        return loadedTypeface
    }
}
