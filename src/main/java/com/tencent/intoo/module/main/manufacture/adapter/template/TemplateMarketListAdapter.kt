/*
 * A paging adapter of template entries keyed by a byte array passback. When the base class asks
 * for a page, the passback and callback go to the function set by setOnRequestPage, which must
 * answer through that callback. Each row is a HomeMakeTemplateView bound to its entry, and the
 * whole view reports the entry to the click function when tapped.
 */
package com.tencent.intoo.module.main.manufacture.adapter.template

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.intoo.component.recyclerview.PagingAdapter
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.make.view.HomeMakeTemplateView
import talvivan.EffectTopicInfo

/**
 * The templates of one market class, two a row. Pages are asked of whoever set the request
 * callback; a tap on a cover goes to the item click.
 */
class TemplateMarketListAdapter : PagingAdapter<ByteArray, EffectTopicInfo, TemplateMarketListAdapter.TemplateHolder>() {

    /**
     * Until this is set, page requests are dropped and their callbacks never hear back.
     */
    private var onRequestPage: ((ByteArray?, PassbackPaging.RequestCallback<ByteArray, EffectTopicInfo>) -> Unit)? = null
    private var onItemClick: ((EffectTopicInfo) -> Unit)? = null

    fun setOnRequestPage(request: (ByteArray?, PassbackPaging.RequestCallback<ByteArray, EffectTopicInfo>) -> Unit) {
        onRequestPage = request
    }

    fun setOnItemClick(click: (EffectTopicInfo) -> Unit) {
        onItemClick = click
    }

    override fun requestPaging(passback: ByteArray?, callback: PassbackPaging.RequestCallback<ByteArray, EffectTopicInfo>) {
        // The passback is passed on unchanged; the requester decides what it means.
        onRequestPage?.invoke(passback, callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateHolder =
        TemplateHolder(LayoutInflater.from(parent.context).inflate(R.layout.template_market_item, parent, false) as HomeMakeTemplateView)

    override fun onBindView(data: EffectTopicInfo, holder: TemplateHolder, position: Int) {
        holder.view.bindData(data)
        // Each bind sets a new listener that captures this row's entry, so a recycled view reports
        // the entry it now shows. The click function is read at tap time, so setting it later
        // still works.
        holder.view.setOnClickListener { onItemClick?.invoke(data) }
    }

    class TemplateHolder(val view: HomeMakeTemplateView) : RecyclerView.ViewHolder(view)
}
