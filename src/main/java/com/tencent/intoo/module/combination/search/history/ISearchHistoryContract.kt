/*
 * Ties three roles together. The presenter takes the view's events and reads or changes the
 * repository, the repository stores the keys, and the view draws what the presenter passes to
 * updateList.
 */
package com.tencent.intoo.module.combination.search.history

import com.tencent.intoo.module.combination.search.history.model.SearchHistoryData

/** The search history panel: its keys come from a repository, the view lists them. */
interface ISearchHistoryContract {

    interface ISearchHistoryPresenter {
        fun start(searchKey: String)
        fun addSearchKey(searchKey: String)
        fun onHistoryItemClick(historyData: SearchHistoryData)
        fun onCleanBtnClick()
        fun onCleanCancel()
        fun cleanHistoryData()
        fun setReportListener(reportListener: SearchHistoryReportListener)
    }

    /**
     * T is the type of item the list shows; SearchHistoryPresenter fixes it to SearchHistoryData.
     */
    interface SearchHistoryView<T> {
        fun setPresenter(presenter: ISearchHistoryPresenter)
        fun start()
        fun updateList(list: Array<T>)
        fun showCleanDialog()
    }

    interface ISearchHistoryRepository {
        fun load(): List<SearchHistoryData>
        fun add(searchKey: String)
        fun clear()
    }
}
