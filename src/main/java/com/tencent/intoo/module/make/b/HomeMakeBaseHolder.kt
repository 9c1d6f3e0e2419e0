/*
 * Base for the make tab's row holders: a subclass supplies its layout through the constructor and
 * fills it in bindData with the row's position. The exposure callbacks do nothing here, so a
 * subclass overrides only those it needs.
 */
package com.tencent.intoo.module.make.b

import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.intoo.component.report.ListReportEvent
import com.tencent.intoo.module.make.c.HomeMakeData
import com.tencent.karaoke.ui.holder.BaseViewHolder2

/**
 * A row of the make tab's list: binds one [HomeMakeData] and hears its exposure from the page's
 * report listener.
 */
abstract class HomeMakeBaseHolder(inflater: LayoutInflater, parent: ViewGroup, layoutResId: Int)
    : BaseViewHolder2(inflater, parent, layoutResId), ListReportEvent {

    private var mFromPage: String? = null

    fun setFromPage(fromPage: String) {
        mFromPage = fromPage
    }

    abstract fun bindData(data: HomeMakeData, position: Int)

    override fun onItemImpression(isBackToFront: Boolean) {
    }

    override fun onItemComplete() {
    }

    override fun onItemGone() {
    }
}
