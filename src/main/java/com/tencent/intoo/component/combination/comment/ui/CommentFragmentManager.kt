package com.tencent.intoo.component.combination.comment.ui

import android.os.SystemClock
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.combination.comment.CommentFragment
import com.tencent.intoo.component.combination.comment.CommentRepository
import com.tencent.intoo.component.combination.comment.business.CommentListPresenter
import com.tencent.intoo.component.combination.comment.ui.adapter.CommentAdapter
import com.tencent.intoo.component.wrap.sdk.AppContextHolder

/**
 * 管理评论列表页面的创建、评论参数以及输入框暂存的内容
 */
object CommentFragmentManager {
    private val TAG = "CommentFragmentManager"
    private var stayContent: String = ""
    var commentParam: CommentParam? = null
        private set
    private var lastInitTime = System.currentTimeMillis()
    // 1分钟
    private val cacheDuration = (60 * 1000).toLong()
    private var lastClickTime = 0L

    fun saveStayContent(content: String) {
        stayContent = content
    }

    fun getStayContent(): String {
        return stayContent
    }

    /**
     * 这里暂时不用考虑缓存
     */
    internal fun getCacheCommentView(): CommentViewPage<CommentAdapter> {
        // isSameComment always returns false, so every call clears the saved draft and builds a
        // new page.
        if (!isSameComment()) {
            lastInitTime = System.currentTimeMillis()
            stayContent = ""
        }
        return createCommentViewPage()
    }

    /**
     * The presenter, page and adapter are wired to each other here. Both the page and the adapter
     * share one presenter.
     */
    private fun createCommentViewPage(): CommentViewPage<CommentAdapter> {
        val presenter = CommentListPresenter()
        presenter.setRepository(CommentRepository())
        val commentViewPage = CommentViewPage<CommentAdapter>(AppContextHolder.getContext())
        commentParam?.let {
            commentViewPage.setCommentParam(it)
        }
        commentViewPage.setPresenter(presenter)
        presenter.setCommentListUI(commentViewPage)
        val commentAdapter = CommentAdapter(AppContextHolder.getContext())
        commentAdapter.presenter = presenter
        commentAdapter.commentListUI = commentViewPage
        commentViewPage.setAdapter(commentAdapter)
        return commentViewPage
    }

    fun getCommentFragment(initCommentParam: CommentParam): CommentFragment? {
        // Taps within 1000 ms of the last accepted one return null, so callers must handle null.
        // elapsedRealtime is not affected by wall-clock changes.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            LogUtil.i(TAG, " getCommentFragment return")
            return null
        }
        lastClickTime = SystemClock.elapsedRealtime()
        // This is stored before the fragment exists because createCommentViewPage reads it later
        // when the page is built.
        commentParam = initCommentParam
        return CommentFragment.newInstance()
    }

    // 始终返回false，每次都重新创建评论列表
    private fun isSameComment(): Boolean {
        return false
    }
}
