package com.tencent.intoo.component.combination.comment.business

import android.view.View
import com.tencent.component.utils.LogUtil
import com.tencent.base.os.network.NetworkUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.base.business.reportparam.CommentReportParam
import com.tencent.intoo.component.combination.comment.CommentFragment
import com.tencent.intoo.component.combination.comment.ICommentContract
import com.tencent.intoo.component.combination.comment.InputBoxFragment
import com.tencent.intoo.component.combination.comment.business.item.CommentItemData
import com.tencent.intoo.component.combination.comment.ui.CommentFragmentManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.homepage.request.AddCommentCallback
import com.tencent.intoo.module.homepage.request.CommentBusinessRequest
import com.tencent.karaoke.ui.toast.ToastUtil
import com.intoo.combination.R
import soldafen.Comment

internal class CommentPresenter(
        private val mFragment: CommentFragment,
        private val mICommentUI: ICommentContract.ICommentUI) : ICommentContract.ICommentPresenter {
    companion object {
        private const val TAG = "CommentPresenter"
    }

    private var waitForAddData = false
    private var dialogFragment: InputBoxFragment? = null
    private val mCommentInputCallback: ICommentInputCallback = object : ICommentInputCallback {

        override fun sendComment(inputContent: String, commentItemData: CommentItemData?) {
            addCommentRequest(inputContent, commentItemData)
        }

        override fun onInputBoxDismiss(inputContent: String, inputBox: View) {
            mICommentUI.onInputBoxDismiss(inputBox)
            doStayComment(inputContent)
        }

        override fun locateItem(inputBox: View, commentItemData: CommentItemData?) {
            mICommentUI.locateItem(inputBox, commentItemData)
        }

        override fun onKeyboardHide() {
            releaseDialogFragment()
        }
    }

    override fun start() {
        LogUtil.i(TAG, "start")
    }

    override fun dismissComment() {
        releaseDialogFragment()
    }

    override fun openInputBox(stayContent: String, commentItemData: CommentItemData?) {
        dialogFragment = InputBoxFragment.newInstance2(stayContent)
        dialogFragment?.setCallback(mCommentInputCallback)
        dialogFragment?.setCommentItemData(commentItemData)
        dialogFragment?.show(mFragment.fragmentManager, "CommentInputFragment")
    }

    private fun doStayComment(inputContent: String) {
        LogUtil.i(TAG, "doStayComment inputContent: $inputContent")
        mICommentUI.setInputText(inputContent)
    }

    private fun releaseDialogFragment(clearContent: Boolean = false) {
        if (clearContent) {
            dialogFragment?.setInputText("")
        }
        dialogFragment?.dismissAllowingStateLoss()
        dialogFragment = null
    }

    private fun reportEvent(event: String, commentItemData: CommentItemData?) {
        CommentFragmentManager.commentParam?.baseReportParam?.let {
            CommentReportParam(event).run {
                // a missing user id is reported as "null"
                if (null == commentItemData) {
                    setPostUserId(mICommentUI.getUgcItem()?.stBasic?.uUid.toString())
                    setReplyType(false)
                } else {
                    setPostUserId(commentItemData.commentItem?.stBasic?.uUid.toString())
                    setReplyType(true)
                }
                fillBaseParam(it).send()
            }
        }
    }

    private fun addCommentRequest(inputContent: String, commentItemData: CommentItemData?) {
        LogUtil.i(TAG, "doSendComment waitForAddData:$waitForAddData inputContent: $inputContent")
        if (waitForAddData) return
        val request = CommentBusinessRequest()
        reportEvent("publish_comment", commentItemData)
        waitForAddData = true
        if (commentItemData == null) {
            request.requestAddTopicComment(inputContent, mICommentUI.getUgcItem()?.strShareId
                    ?: "", mICommentUI.getUgcItem()?.stBasic?.uUid ?: 0,
                    object : AddCommentCallback {
                        override fun onAddResult(isSuccessful: Boolean, errorMsg: String, comment: Comment?) {
                            doAddCallback(isSuccessful, errorMsg, comment, commentItemData)
                        }
                    })
        } else {
            request.requestAddL2Comment(inputContent, commentItemData, mICommentUI.getUgcItem()?.stBasic?.uUid
                    ?: 0,
                    object : AddCommentCallback {
                        override fun onAddResult(isSuccessful: Boolean, errorMsg: String, comment: Comment?) {
                            doAddCallback(isSuccessful, errorMsg, comment, commentItemData)
                        }
                    })
        }
    }

    private fun doAddCallback(isSuccessful: Boolean, errorMsg: String, comment: Comment?, commentItemData: CommentItemData?) {
        waitForAddData = false
        if (!isSuccessful) {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.show(R.string.i_network_no_available)
            } else {
                ToastUtil.showCommonToast(errorMsg)
            }
            reportEvent("status_publish_comment_failure", commentItemData)
            return
        }
        comment?.let { mICommentUI.addComment(it) }
        ThreadUtil.runOnMainThread(Runnable { releaseDialogFragment(true) })
        reportEvent("status_publish_comment_success", commentItemData)
    }
}
