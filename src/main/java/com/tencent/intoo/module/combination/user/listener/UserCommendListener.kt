/*
 * Start and end of a load, with success and error text, and removal of one or all entries.
 */
package com.tencent.intoo.module.combination.user.listener

/**
 * Told how loading and trimming the recommended users goes.
 */
interface UserCommendListener {
    fun onDataStartLoading()

    fun onDataEndLoading(isSuccess: Boolean, errMsg: String?)

    fun onDeleteOneRecommend()

    fun onDeleteAllRecommend()
}
