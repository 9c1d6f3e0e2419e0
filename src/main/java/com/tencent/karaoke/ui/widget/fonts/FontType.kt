/*
 * Pairs each font with a fixed id and an asset path; type() gives the id (NORMAL 0, DIN 1) and
 * path() gives the path.
 */
package com.tencent.karaoke.ui.widget.fonts

/**
 * The fonts [FontHelper] applies, each with its id and its path under assets.
 */
enum class FontType(private val typeId: Int, private val assetPath: String) {
    NORMAL(0, "fonts/normal.ttf"),
    DIN(1, "fonts/din.ttf");

    fun type(): Int = typeId

    fun path(): String = assetPath
}
