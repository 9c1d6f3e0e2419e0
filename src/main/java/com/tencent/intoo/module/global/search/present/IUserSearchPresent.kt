/*
 * Implemented by UserSearchPresent; SearchHomePagePresent forwards each sent key to it through
 * sendSearchKey.
 */
package com.tencent.intoo.module.global.search.present

import com.tencent.intoo.component.report.PageReportEvent
import com.tencent.intoo.module.global.search.view.IUserSearchView

/** The user results' presenter. */
interface IUserSearchPresent {
    fun start()
    fun reset()
    fun sendSearchKey(searchKey: String)
    fun getCurView(): IUserSearchView
    fun getPageReportEvent(): PageReportEvent?
}
