/*
 * Three callbacks with no arguments and no results; each kind of event calls its own.
 */
package com.tencent.alrecyclerview

/**
 * Told by [AutoLoadingRecyclerView] when the list is pulled to refresh, when the hooked item near
 * the end comes into sight, and when the error footer is clicked.
 */
interface IAutoLoadingObserver {
    fun onRefresh()

    fun onLoadMore()

    fun onRetry()
}
