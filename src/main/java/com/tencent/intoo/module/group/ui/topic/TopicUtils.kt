/*
 * Maps a tab's sort type to the names used in reports.
 */
package com.tencent.intoo.module.group.ui.topic

import soldafen.EmDetailSortType

/**
 * The report names of a topic page's tab, by the tab's sort type: the "from page" its videos are
 * opened and shared with, and the page-show event.
 */
object TopicUtils {
    @JvmStatic
    fun getReportFromPage(sort: Int): String = when (sort) {
        EmDetailSortType._DETAIL_SORT_BY_TIME_DESC -> "hashtag_latest_tab"
        EmDetailSortType._DETAIL_SORT_BY_HOT -> "hashtag_hot_tab"
        else -> "hashtag_curated_tab"
    }

    @JvmStatic
    fun getReportShowPage(sort: Int): String = "show_" + getReportFromPage(sort)
}
