/*
 * Besides start, exposes a page report event, which may be null.
 */
package com.tencent.intoo.module.global.search.present

import com.tencent.intoo.component.report.PageReportEvent

/** The search history panel's presenter. */
interface ISearchHistoryPresent {
    fun start()
    fun getPageReportEvent(): PageReportEvent?
}
