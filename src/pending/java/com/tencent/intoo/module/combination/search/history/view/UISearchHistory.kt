package com.tencent.intoo.module.combination.search.history.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.intoo.combination.R
import com.tencent.intoo.module.combination.search.history.ISearchHistoryContract
import com.tencent.intoo.module.combination.search.history.model.SearchHistoryData
import com.tencent.karaoke.ui.dialog.ICommonDialog

/**
 * View for the search history panel. Every presenter call is skipped while no presenter has been
 * set.
 */
class UISearchHistory(private val mContext: Context, private val parentView: ViewGroup) : ISearchHistoryContract.SearchHistoryView<SearchHistoryData> {

    private val TAG = "UISearchHistory"

    private var presenter: ISearchHistoryContract.ISearchHistoryPresenter? = null

    private var adapter: SearchHistoryAdapter? = null

    /**
     * With attachToRoot true, inflate returns parentView itself, so rootView and parentView are
     * the same view.
     */
    private var rootView: View = LayoutInflater.from(mContext).inflate(R.LayoutResources.layout_search_history_main, parentView, true)

    private val mRecyclerView: RecyclerView

    init {
        rootView.findViewById<View>(R.id.common_search_history_head_btn).setOnClickListener {
            presenter?.onCleanBtnClick()
        }

        parentView.visibility = View.VISIBLE
        rootView.visibility = View.VISIBLE

        mRecyclerView = rootView.findViewById(R.id.common_search_history_list)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
    }

    override fun updateList(list: Array<SearchHistoryData>) {
        showList(list)
    }

    private fun showList(data: Array<SearchHistoryData>) {
        if (adapter == null) {
            // The adapter is created on the first list and takes the presenter current at that
            // moment. Later lists only reload its data.
            adapter = SearchHistoryAdapter(mContext, this.presenter)
            mRecyclerView.adapter = adapter
        }
        adapter?.loadHistoryData(data)
    }

    override fun start() {
    }

    override fun showCleanDialog() {
        showDialog(R.string.search_history_clean_msg)
    }

    override fun setPresenter(presenter: ISearchHistoryContract.ISearchHistoryPresenter) {
        this.presenter = presenter
    }

    private fun showDialog(titleId: Int) {
        val builder = ICommonDialog.CommonDialogBuilder(mContext)
        builder.setTitle(titleId)
        builder.setCancelable2(true)
        // The back key can dismiss the dialog, but a touch outside it cannot.
        builder.setCanceledOnTouchOutside2(false)
        builder.setPositiveTextColor(R.color.i_c_red)
        builder.setNegativeButton(R.string.cancel, { dialogInterface, id ->
            presenter?.onCleanCancel()
        })
        builder.setPositiveButton(R.string.search_history_clean_btn, { dialogInterface, id ->
            presenter?.cleanHistoryData()
        })
        // A new dialog is built on every call. Confirm asks the presenter to clear the history,
        // and cancel reports onCleanCancel.
        builder.build().show()
    }
}
