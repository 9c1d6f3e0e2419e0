/*
 * A view that is given its presenter and then told to search users for a key.
 */
package com.tencent.intoo.module.global.search.view

import com.tencent.intoo.module.global.search.present.IUserSearchPresent

/** The list of users a key finds. */
interface IUserSearchView {
    fun setPresenter(presenter: IUserSearchPresent)
    fun startSearchKey(searchKey: String)
}
