package com.tencent.intoo.module.combination.search.history.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.intoo.combination.R
import com.tencent.intoo.module.combination.search.history.ISearchHistoryContract
import com.tencent.intoo.module.combination.search.history.model.SearchHistoryData

/**
 * Adapter for the search history rows. The presenter is fixed here and handed to every holder, so
 * a presenter set later does not reach these rows.
 */
class SearchHistoryAdapter(private val mContext: Context,
                           private val userPresenter: ISearchHistoryContract.ISearchHistoryPresenter? = null,
                           private val layoutId: Int = R.LayoutResources.search_history_holder) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "SearchHistoryAdapter"

    private val searchHistoryList = ArrayList<SearchHistoryData>()
    private val inflater = LayoutInflater.from(mContext)

    var fromPage = "hot_page"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createHolder(parent, viewType)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as SearchHistoryHolder, position)
    }

    override fun getItemCount() = searchHistoryList.size

    fun createHolder(parent: ViewGroup, viewType: Int): SearchHistoryHolder {
        // Inflated without a parent, so the row is not attached here; RecyclerView attaches it
        // when laid out.
        val view = inflater.inflate(layoutId, null)
        // fromPage is read when the holder is created, so changing it only affects holders created
        // afterwards.
        return SearchHistoryHolder(mContext, view, fromPage, this.userPresenter)
    }

    fun bindHolder(holder: SearchHistoryHolder, position: Int) {
        val realSize = itemCount
        // A position outside the list is ignored, and the holder keeps whatever it showed before.
        if (position < 0 || realSize <= position) {
            return
        }

        val data = searchHistoryList[position]
        holder.updateUI(data, position)
    }

    /**
     * Replaces the whole list, and an empty array clears it; every row is redrawn.
     */
    fun loadHistoryData(list: Array<SearchHistoryData>) {
        searchHistoryList.clear()
        searchHistoryList.addAll(list)
        notifyDataSetChanged()
    }
}
