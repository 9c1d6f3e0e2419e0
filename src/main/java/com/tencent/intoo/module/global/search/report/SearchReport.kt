package com.tencent.intoo.module.global.search.report

import com.tencent.intoo.component.wrap.report.ReportManager

/**
 * Sends analytics events for the search page, each as a named event with string parameters, sent
 * as soon as it is built.
 */
class SearchReport {

    fun reportShowPage() {
        ReportManager.BeaconReport.newEvent("show_search_page").report()
    }

    fun reportSearch(param: SearchParam) {
        ReportManager.BeaconReport.newEvent("input_search_word")
                .addParam("input_key_word", param.inputKeyWord)
                .addParam("key_word", param.keyWord)
                .addParam("choose_from", param.chooseFrom)
                .addParam("search_type", param.searchType)
                .report()
    }

    fun reportSearchSucc(searchType: String) {
        ReportManager.BeaconReport.newEvent("status_search_success")
                .addParam("search_type", searchType)
                .report()
    }
    fun reportSearchFail(searchType: String) {
        ReportManager.BeaconReport.newEvent("status_search_failure")
                .addParam("search_type", searchType)
                .report()
    }

    /**
     * Fields default to empty strings, so any parameter left unset is still reported, as an empty
     * value.
     */
    class SearchParam {
        var inputKeyWord = ""
        var keyWord = ""
        var chooseFrom = ""
        var searchType = ""
    }
}
