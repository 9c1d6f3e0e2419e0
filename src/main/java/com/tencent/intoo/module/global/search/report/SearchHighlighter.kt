/*
 * Stateless; each call returns a new string and leaves the input untouched.
 */
package com.tencent.intoo.module.global.search.report

/**
 * Turns the server's highlight marks (<tag>…</tag>) in a search hit into coloured HTML font tags.
 */
class SearchHighlighter {

    fun highlight(text: String, tag: String, color: Int): String {
        // Alpha is masked off: 0xFFFF8800 becomes "#FF8800".
        val rgb = String.format("#%06X", color and 0xFFFFFF)
        return text.replace("<$tag>", "<font color=\"$rgb\">").replace("</$tag>", "</font>")
    }
}
