/*
 * View half of the recommended-people page. It owns no list data: the adapter asks the IUIObserver
 * model for counts, view types, holders and the item at each position. The model drives the view
 * back through IUIOperator: it switches between loading, empty and list states, reports inserted
 * ranges, and opens or closes paging through onListLoaded, onListError and onListComplete.
 * canLoadMore is the only state here, and it gates the scroll listener so that one page is asked
 * for at a time.
 */
package com.tencent.intoo.module.rec_people

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.intoo.component.actionsheet.ActionSheetDialog
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.rec_people.port.IUIObserver
import com.tencent.intoo.module.rec_people.port.IUIOperator
import com.tencent.intoo.module.rec_people.ui.RecPeopleViewHolder
import ralvolia.RecUser

/**
 * The recommended-people page: a title, the list of users (a page more when it is scrolled to its
 * end), an empty view and a loading view. A long press offers to remove a user.
 */
class RecPeopleView(rootView: View, private val activity: RecommendPeopleActivity, private val observer: IUIObserver) : IUIOperator {

    private val listView: RecyclerView = rootView.findViewById(R.id.rec_people_list)
    private val emptyView: View = rootView.findViewById(R.id.rec_people_empty)
    private val loadingView: View = rootView.findViewById(R.id.rec_people_loading)
    /**
     * False until the model reports a loaded page, so scrolling before the first result asks for
     * nothing.
     */
    private var canLoadMore = false

    private val adapter = object : RecyclerView.Adapter<RecPeopleViewHolder>() {
        override fun getItemCount(): Int = observer.getItemCount()

        override fun getItemViewType(position: Int): Int = observer.getItemViewType(position)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecPeopleViewHolder =
                observer.onCreateViewHolder(parent, viewType)

        override fun onBindViewHolder(holder: RecPeopleViewHolder, position: Int) {
            // The item may be null; the holder's update receives it exactly as the model returns
            // it.
            holder.update(observer.getItemAt(position))
        }
    }

    init {
        rootView.findViewById<TextView>(R.id.common_title_bar_title).setText(R.string.rec_people_title)
        // Routes the title-bar back button through the activity's own back handling.
        rootView.findViewById<View>(R.id.common_back_btn).setOnClickListener { activity.onBackPressed() }
        val layoutManager = LinearLayoutManager(activity)
        listView.layoutManager = layoutManager
        listView.adapter = adapter
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires once the last item is visible. canLoadMore is cleared before onLoadMore,
                // so scroll events during the request don't ask again. Example: with 20 items,
                // position 19 becoming visible triggers one request.
                if (canLoadMore && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                    canLoadMore = false
                    observer.onLoadMore()
                }
            }
        })
    }

    override fun showLoadingView() {
        loadingView.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
    }

    override fun showEmptyView() {
        loadingView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        listView.visibility = View.GONE
    }

    override fun showListView() {
        loadingView.visibility = View.GONE
        emptyView.visibility = View.GONE
        listView.visibility = View.VISIBLE
    }

    override fun showDeleteItemDialog(adapterPosition: Int, data: RecUser?) {
        ActionSheetDialog(activity).build()
                .addItem(activity.getString(R.string.rec_people_remove), ActionSheetDialog.SheetItemColor.Blue,
                        ActionSheetDialog.OnSheetItemClickListener {
                            // The row is removed and the request sent only when the model confirms
                            // the removal. checkEmptyView runs last, so the count it sees already
                            // lacks the removed user.
                            if (observer.removeItemAt(adapterPosition, data)) {
                                adapter.notifyItemRemoved(adapterPosition)
                                observer.sendRemoveRecPeopleRequest(data)
                                observer.checkEmptyView()
                            }
                        })
                .show()
    }

    override fun onListUpdated(start: Int, count: Int) {
        // Start 0 redraws everything because the list was replaced; otherwise only the new range
        // is inserted, e.g. start 20 and count 10 insert positions 20 to 29.
        if (start == 0) adapter.notifyDataSetChanged() else adapter.notifyItemRangeInserted(start, count)
    }

    override fun onListError() {
        loadingView.visibility = View.GONE
        // Paging is reopened after an error so the next scroll to the end retries.
        canLoadMore = true
    }

    override fun onListLoaded() {
        canLoadMore = true
    }

    override fun onListComplete() {
        canLoadMore = false
    }

    override fun onListItemChanged(data: RecUser, relationFlag: Byte) {
        // relationFlag is not used here; the row is simply rebound from the model. A negative
        // position means the user is no longer listed, and nothing is redrawn.
        val position = observer.getItemPosition(data)
        if (position >= 0) adapter.notifyItemChanged(position)
    }
}
