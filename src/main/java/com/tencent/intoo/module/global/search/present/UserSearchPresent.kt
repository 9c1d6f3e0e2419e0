package com.tencent.intoo.module.global.search.present

import android.content.Context
import com.tencent.intoo.component.report.PageReportEvent
import com.tencent.intoo.module.global.search.view.IUserSearchView

class UserSearchPresent(val context: Context, private val userSearchView: IUserSearchView) : IUserSearchPresent {

    init {
        // Registering in init means the view holds its presenter as soon as this is constructed.
        userSearchView.setPresenter(this)
    }

    override fun reset() {
    }

    /**
     * No blank check here; SearchHomePageView only sends non-blank keys.
     */
    override fun sendSearchKey(searchKey: String) {
        userSearchView.startSearchKey(searchKey)
    }

    override fun start() {
    }

    override fun getCurView(): IUserSearchView = userSearchView

    /**
     * Null when the view does not implement PageReportEvent.
     */
    override fun getPageReportEvent(): PageReportEvent? = userSearchView as? PageReportEvent
}
