/*
 * Implemented by the search page view; SearchHomePagePresent calls setPresenter, initView and
 * initData in that order, then swaps fragments through replaceSearchResultFragment with the tag
 * "history" or "user".
 */
package com.tencent.intoo.module.global.search.view

import com.tencent.intoo.component.base.BaseFragment
import com.tencent.intoo.module.global.search.present.ISearchHomePresent

/** The search page: the input bar over one container that shows the history or the results. */
interface ISearchHomeView {
    fun setPresenter(presenter: ISearchHomePresent)
    fun initView()
    fun initData()
    fun hideContainer()
    fun replaceSmartFragment()
    fun showSearchHistory()
    fun replaceSearchResultFragment(resultFragment: BaseFragment, tagName: String)
}
