/*
 * Shows the saved search keys inside a bare FrameLayout that it creates as its view, and reports a
 * tapped key through onHistoryKeyClick. initView builds a SearchHistoryPresenter over that
 * container, a repository named "global_search_history" and the listener below. initData and start
 * then call the presenter's start with an empty string, and addSearchKey hands new keys to it. The
 * listener shows the container while keys exist and hides it when the list is empty. Every
 * presenter call is null-safe, so calls made before initView or after onDestroyView do nothing.
 */
package com.tencent.intoo.module.global.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.intoo.component.base.BaseFragment
import com.tencent.intoo.module.combination.search.history.ISearchHistoryContract
import com.tencent.intoo.module.combination.search.history.SearchHistoryListener
import com.tencent.intoo.module.combination.search.history.SearchHistoryPresenter
import com.tencent.intoo.module.combination.search.history.model.SearchHistoryData
import com.tencent.intoo.module.combination.search.history.model.SearchHistoryRepository
import com.tencent.intoo.module.combination.search.history.view.UISearchHistory
import com.tencent.intoo.module.global.search.present.ISearchHistoryPresent
import com.tencent.intoo.module.global.search.present.SearchHistoryPresent

/**
 * The search page's history panel: the keys searched before (UISearchHistory), hidden while there
 * are none; a key's click searches it again.
 */
class SearchHistoryFragment : BaseFragment(), ISearchHistoryView {

    /**
     * The host sets this, and it receives the keyword of a tapped history item; while it is null,
     * taps are ignored.
     */
    var onHistoryKeyClick: ((String) -> Unit)? = null

    private var container: FrameLayout? = null
    private var historyPresenter: ISearchHistoryContract.ISearchHistoryPresenter? = null

    private val listener = object : SearchHistoryListener {
        override fun onHistoryShow() {
            container?.visibility = View.VISIBLE
        }

        override fun onEmptyShow() {
            container?.visibility = View.GONE
        }

        override fun onHistoryItemClick(historyData: SearchHistoryData) {
            onHistoryKeyClick?.invoke(historyData.keyword)
        }

        override fun onCleanCancel() {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).also { container = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SearchHistoryPresent(view.context, this)
    }

    override fun setPresenter(presenter: ISearchHistoryPresent) {
    }

    override fun initView() {
        // Exits when it runs before onCreateView has created the container, which leaves
        // historyPresenter null.
        val parent = container ?: return
        historyPresenter = SearchHistoryPresenter(SearchHistoryRepository("global_search_history"),
                UISearchHistory(parent.context, parent), listener)
    }

    override fun initData() {
        historyPresenter?.start("")
    }

    override fun start() {
        historyPresenter?.start("")
    }

    fun addSearchKey(searchKey: String) {
        // Blank keys, including keys of only whitespace, are never stored.
        if (searchKey.isNotBlank()) {
            historyPresenter?.addSearchKey(searchKey)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared together with the view, so the null-safe calls above do nothing until initView
        // builds a new presenter over a new container.
        historyPresenter = null
        container = null
    }
}
