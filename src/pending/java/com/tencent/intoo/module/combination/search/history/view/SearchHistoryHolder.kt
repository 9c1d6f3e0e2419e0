package com.tencent.intoo.module.combination.search.history.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.intoo.combination.R
import com.tencent.intoo.module.combination.search.history.ISearchHistoryContract
import com.tencent.intoo.module.combination.search.history.model.SearchHistoryData

/**
 * Row showing one history keyword; a click hands the bound item to the presenter.
 */
class SearchHistoryHolder(
        private val mContext: Context,
        private val holerView: View,
        private val fromPage: String,
        private val presenter: ISearchHistoryContract.ISearchHistoryPresenter?) : RecyclerView.ViewHolder(holerView) {

    private val TAG = "SearchHistoryHolder"

    private var curPosition = -1

    private var historyItem: TextView = holerView.findViewById(R.id.search_history_item_text)

    private var historyData: SearchHistoryData? = null
    private val mOnClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            // Before the first updateUI there is no item, so a click does nothing, as it does when
            // no presenter was given.
            val historyItemData = historyData ?: return
            presenter?.onHistoryItemClick(historyItemData)
        }
    }

    init {
        holerView.setOnClickListener(mOnClickListener)
    }

    /**
     * Each rebind replaces the item, so a click always reports the item bound last.
     */
    fun updateUI(data: SearchHistoryData, position: Int) {
        curPosition = position
        historyData = data
        historyItem.text = data.keyword
    }
}
