/*
 * Implemented by SearchHomePagePresent; start wires the view before anything else runs.
 */
package com.tencent.intoo.module.global.search.present

/** The search page's presenter: the history, then a key's results. */
interface ISearchHomePresent {
    fun start()
    fun showSearchHistory()
    fun sendSearchKey(searchKey: String)
}
