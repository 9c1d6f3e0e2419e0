/*
 * Three callbacks from the history panel to the search page: an entry was picked, the panel hid,
 * and the keyboard should show.
 */
package com.tencent.intoo.module.musiclibrary.view

import com.tencent.intoo.module.combination.search.history.model.SearchHistoryData

/** What the music search page hears from its history panel. */
interface HistoryFragmentListener {
    fun onHistoryItemClick(historyData: SearchHistoryData)

    /** The history is empty, so the panel hid itself. */
    fun onHistoryHide()

    fun showKeyBoard()
}
