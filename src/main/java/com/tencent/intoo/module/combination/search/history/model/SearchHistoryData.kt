package com.tencent.intoo.module.combination.search.history.model

/** One key searched before. */
class SearchHistoryData(val keyword: String) {
    /** The key, as the music search names it. */
    val searchKey: String?
        get() = keyword
}
