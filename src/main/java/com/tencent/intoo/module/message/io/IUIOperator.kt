/*
 * The model drives the page through these calls: it switches between the empty, loading and
 * message views, and reports appended, changed or deleted rows and follow changes.
 */
package com.tencent.intoo.module.message.io

/**
 * What the message page's model asks of its view.
 */
interface IUIOperator {
    fun showEmptyView()

    fun showLoadingView()

    fun showMessageView()

    /**
     * oldSize is the row count before the append, and appendSize is how many rows follow it.
     */
    fun onMessageListUpdate(oldSize: Int, appendSize: Int)

    fun onMessageListComplete(hasMore: Boolean)

    fun onMessageListError()

    fun onMessageDeleteSuccess(msgIndex: Int)

    fun showDeleteActionSheet(msgShareID: String, fakeIndex: Int)

    fun notifyMessageItemChanged(msgIndex: Int)

    fun notifyFollowStateChanged(strMsgShareID: String)
}
