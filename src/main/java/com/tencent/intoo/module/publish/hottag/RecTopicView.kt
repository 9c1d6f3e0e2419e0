/*
 * View-side glue for the topic strip: it sets the RecyclerView up as a horizontal row and forwards
 * each tap to the publish presenter, which must be set with setPublishPresenter before taps do
 * anything.
 */
package com.tencent.intoo.module.publish.hottag

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.tencent.intoo.component.widget.ToggleTextView
import com.tencent.intoo.module.publish.propertybase.RecTopicAdapter
import com.tencent.intoo.module.publish.publish.IPublishContract

/**
 * The recommended topics strip over the page's list: the topics in a row, the chosen ones
 * checked; a tap hands the topic to the publish presenter, which picks or unpicks it.
 */
class RecTopicView(private val list: RecyclerView) : IRecTopicContract.IView {
    private val adapter = RecTopicAdapter(list)
    private var publishPresenter: IPublishContract.IPresenter? = null

    init {
        list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
        // The density is truncated before scaling: at 2.75 it becomes 2, so space is 16 px and the
        // decoration receives 32 and 16.
        val space = list.resources.displayMetrics.density.toInt() * 8
        list.addItemDecoration(RecTopicItemDecoration(space * 2, space))
        list.adapter = adapter
        adapter.setOnItemClickListener(object : RecTopicAdapter.OnItemClickListener {
            override fun onItemClick(toggleTextView: ToggleTextView, itemData: PublishTopicItem, position: Int) {
                publishPresenter?.doChangeHotTag(itemData)
            }
        })
    }

    override fun setPresenter(presenter: IRecTopicContract.IPresenter) {}

    override fun setPublishPresenter(presenter: IPublishContract.IPresenter) {
        publishPresenter = presenter
    }

    override fun setListViewVisible(visible: Boolean) {
        // GONE frees the row's space in the page layout.
        list.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Inside this method, list is the topics parameter, which shadows the RecyclerView field.
     */
    override fun updateRecList(list: List<PublishTopicItem>) {
        adapter.setData(list)
        adapter.notifyDataSetChanged()
    }

    override fun setCurHashTag(item: PublishTopicItem?) {
        // Redraws every row from the adapter's current data; the item argument is not read here.
        adapter.notifyDataSetChanged()
    }

    override fun onPageEntry() {}

    override fun onPageLeave() {}

    override fun onPageShow(isBackToFront: Boolean) {}
}
