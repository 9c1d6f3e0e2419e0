/*
 * Binds itself to the view as soon as it is created. Every change, adding a key or clearing, ends
 * in start, which reloads the whole stored list, so the view and the listener always get the
 * repository's current state.
 */
package com.tencent.intoo.module.combination.search.history

import com.tencent.intoo.module.combination.search.history.model.SearchHistoryData

/**
 * Shows the repository's keys in the view (latest first); an empty history is reported to the
 * listener instead of shown.
 */
class SearchHistoryPresenter(private val repository: ISearchHistoryContract.ISearchHistoryRepository,
                             private val view: ISearchHistoryContract.SearchHistoryView<SearchHistoryData>,
                             private val listener: SearchHistoryListener) : ISearchHistoryContract.ISearchHistoryPresenter {

    /**
     * Optional; report calls are skipped until setReportListener supplies one.
     */
    private var reportListener: SearchHistoryReportListener? = null

    init {
        view.setPresenter(this)
    }

    override fun start(searchKey: String) {
        view.start()
        val list = repository.load()
        // updateList is called even for an empty list so old rows are cleared, and exactly one of
        // the listener's show calls follows it.
        view.updateList(list.toTypedArray())
        if (list.isEmpty()) {
            listener.onEmptyShow()
        } else {
            listener.onHistoryShow()
        }
    }

    override fun addSearchKey(searchKey: String) {
        repository.add(searchKey)
        start(searchKey)
    }

    override fun onHistoryItemClick(historyData: SearchHistoryData) {
        // The report goes first, then the host; with no report listener, only the host hears the
        // click.
        reportListener?.onHistoryItemClick(historyData)
        listener.onHistoryItemClick(historyData)
    }

    override fun onCleanBtnClick() {
        reportListener?.onCleanDialogClick()
        view.showCleanDialog()
    }

    override fun onCleanCancel() {
        listener.onCleanCancel()
    }

    override fun cleanHistoryData() {
        repository.clear()
        reportListener?.onCleanFinish()
        start("")
    }

    override fun setReportListener(reportListener: SearchHistoryReportListener) {
        this.reportListener = reportListener
    }
}
