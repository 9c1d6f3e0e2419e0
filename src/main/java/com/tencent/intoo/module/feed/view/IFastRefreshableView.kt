/*
 * Shared by HotTopicPageView and NewestTopicPageView so the tab can treat them alike.
 */
package com.tencent.intoo.module.feed.view

/**
 * A page of the topic tab that can scroll back to its top, refreshing when asked.
 */
interface IFastRefreshableView {
    fun fastToTop(withRefresh: Boolean)
}
