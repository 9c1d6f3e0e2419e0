package com.tencent.intoo.module.musiclibrary.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.BaseFragment
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.module.combination.search.history.ISearchHistoryContract
import com.tencent.intoo.module.combination.search.history.SearchHistoryListener
import com.tencent.intoo.module.combination.search.history.SearchHistoryPresenter
import com.tencent.intoo.module.combination.search.history.SearchHistoryReportListener
import com.tencent.intoo.module.combination.search.history.model.SearchHistoryData
import com.tencent.intoo.module.combination.search.history.model.SearchHistoryRepository
import com.tencent.intoo.module.combination.search.history.view.UISearchHistory
import com.tencent.intoo.module.main.R

class SearchHistoryFragment : BaseFragment(), View.OnTouchListener {
    private var rootView:View? = null

    private var presenter:ISearchHistoryContract.ISearchHistoryPresenter? = null

    var historyFragmentListener: HistoryFragmentListener? = null

    private val listener = object : SearchHistoryListener {
        override fun onHistoryShow() {
            rootView?.visibility = View.VISIBLE
        }

        // An empty history hides the whole fragment view and tells the host, so the host can react
        // to nothing being shown.
        override fun onEmptyShow() {
            rootView?.visibility = View.GONE
            if (historyFragmentListener != null) {
                historyFragmentListener!!.onHistoryHide()
            }
        }

        override fun onHistoryItemClick(historyData: SearchHistoryData) {
            historyFragmentListener?.onHistoryItemClick(historyData)
        }

        // Cancelling the clear dialog hands focus back to the search input by asking the host to
        // show the keyboard.
        override fun onCleanCancel() {
            historyFragmentListener?.showKeyBoard()
        }
    }

    @Synchronized
    private fun initPresent(context: Context, searchContainer:ViewGroup) {
        val view = UISearchHistory(context, searchContainer)
        // The "music_search_history" key selects which stored history list this fragment reads and
        // writes; a different key gives a separate history.
        SearchHistoryPresenter(SearchHistoryRepository("music_search_history"),
                view, listener).also {
            presenter = it
        }
        // The reporter is attached after the presenter is assigned, so it only applies once a
        // presenter exists.
        presenter?.setReportListener(SearchHistoryReporter())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_musiclib_search_history, container, false)

        rootView = view
        rootView?.setOnTouchListener(this)
        LogUtil.i(SearchHistoryFragment.TAG, "onCreateView")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter needs the inflated container, so it is built here rather than in
        // onCreateView; start("") then loads the stored history.
        initPresent(view.context, view.findViewById(R.id.search_history_container))
        presenter?.start("")
    }

    fun addSearchKey(key: String) {
        // Blank or whitespace-only keys are dropped and never stored; keys sent before
        // onViewCreated are also dropped because the presenter is still null.
        if (key.isNotBlank()) {
            presenter?.addSearchKey(key)
        }
    }

    override fun onPageEntry() {
        LogUtil.d(TAG, "onPageShow onPageEntry:")
    }

    override fun onPageLeave() {
        LogUtil.d(TAG, "onPageShow onPageLeave:")
    }

    override fun onPageShow(isBackToFront: Boolean) {
        LogUtil.d(TAG, "onPageShow isBackToFront:" + isBackToFront)
        // Counts an exposure only on a fresh show, not when returning from background, and only
        // while history is visible, so an empty history (GONE) is never reported.
        if (!isBackToFront && rootView?.visibility == View.VISIBLE) {
            ReportManager.newReport("show_search_history").report();
        }
    }

    // Consume every touch so it does not reach the views underneath
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return true
    }

    companion object {
        private const val TAG = "SearchHistoryFragment"
    }

    /**
     * Maps history interactions to report events; item clicks carry the clicked key as "key_word".
     */
    class SearchHistoryReporter: SearchHistoryReportListener {

        override fun onHistoryItemClick(historyData: SearchHistoryData) {
            ReportManager
                    .newReport("click_search_history_item")
                    .addParam("key_word", historyData.searchKey)
                    .report()
        }

        override fun onCleanDialogClick() {
            ReportManager
                    .newReport("click_clear_button")
                    .report()
        }

        override fun onCleanFinish() {
            ReportManager
                    .newReport("click_clear_finish_button")
                    .report()
        }

    }

}
