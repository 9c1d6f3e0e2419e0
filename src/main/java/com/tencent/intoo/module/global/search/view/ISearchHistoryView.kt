/*
 * View side of the history panel, paired with ISearchHistoryPresent through setPresenter.
 */
package com.tencent.intoo.module.global.search.view

import com.tencent.intoo.module.global.search.present.ISearchHistoryPresent

/** The panel of the keys searched before. */
interface ISearchHistoryView {
    fun setPresenter(presenter: ISearchHistoryPresent)
    fun initView()
    fun initData()
    fun start()
}
