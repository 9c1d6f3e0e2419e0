/*
 * Coordinates the search page: owns one history fragment and one user-result fragment for its
 * lifetime, swaps them into the view's container, and forwards sent keys to the user search
 * presenter.
 */
package com.tencent.intoo.module.global.search.present

import android.content.Context
import com.tencent.intoo.module.global.search.view.ISearchHomeView
import com.tencent.intoo.module.global.search.view.SearchHistoryFragment
import com.tencent.intoo.module.global.search.view.UserSearchFragment

/**
 * The search page's presenter: the container shows the history while the key is edited, and the
 * users a sent key finds once it is sent; a sent key goes into the history.
 */
class SearchHomePagePresent(val context: Context, private val searchHomeView: ISearchHomeView) : ISearchHomePresent {

    private val historyFragment = SearchHistoryFragment()
    private val userSearchFragment = UserSearchFragment()
    private val userSearchPresent: IUserSearchPresent = UserSearchPresent(context, userSearchFragment)

    init {
        // A tapped history key runs the full send path, so it is re-added to history and searched
        // like a typed key.
        historyFragment.onHistoryKeyClick = { sendSearchKey(it) }
    }

    override fun start() {
        // The presenter is set before initView and initData so the view can call back during them.
        searchHomeView.setPresenter(this)
        searchHomeView.initView()
        searchHomeView.initData()
    }

    override fun showSearchHistory() {
        searchHomeView.replaceSearchResultFragment(historyFragment, "history")
    }

    override fun sendSearchKey(searchKey: String) {
        historyFragment.addSearchKey(searchKey)
        searchHomeView.replaceSearchResultFragment(userSearchFragment, "user")
        userSearchPresent.sendSearchKey(searchKey)
    }
}
