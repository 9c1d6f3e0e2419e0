/*
 * SearchHistoryPresenter calls onHistoryShow or onEmptyShow after each reload, and passes item
 * clicks and clean-dialog cancels on to this host.
 */
package com.tencent.intoo.module.combination.search.history

import com.tencent.intoo.module.combination.search.history.model.SearchHistoryData

/** What the host of a search history panel hears from it. */
interface SearchHistoryListener {
    fun onHistoryShow()
    fun onEmptyShow()
    fun onHistoryItemClick(historyData: SearchHistoryData)
    fun onCleanCancel()
}
