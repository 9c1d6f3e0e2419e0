/*
 * Implemented by each home feed tab page.
 */
package com.tencent.intoo.module.feed.port

/**
 * A page of the home feed tabs, as the home fragment drives it: shown or hidden, scrolled to the
 * top, its player paused or resumed, and its refresh-button state re-sent.
 */
interface IUIPageObserver {
    fun setShowStatus(show: Boolean)

    fun fastToTop(withRefresh: Boolean)

    fun reNotifyUpdateHomeBtn()

    fun isRefreshState(): Boolean

    fun pausePlayer()

    /**
     * Kotlin callers that leave out checkLastHolder pass true.
     */
    fun resumePlayer(checkLastHolder: Boolean = true)

    fun removePlayHolder()
}
