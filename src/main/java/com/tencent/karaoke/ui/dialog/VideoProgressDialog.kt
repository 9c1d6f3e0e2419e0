package com.tencent.karaoke.ui.dialog

import android.content.Context
import android.content.DialogInterface
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.res.R

class VideoProgressDialog(
    context: Context,
    cancelListener: DialogInterface.OnClickListener,
    cancelDialogListener: DialogInterface.OnCancelListener,
) {
    private val mContext = context
    private var mCancelListener = cancelListener
    private var mCancelDialogListener = cancelDialogListener
    private lateinit var mDialog: DarkRabbitLoadingDialog

    /**
     * The dialog is built here, so every other method can use mDialog directly.
     */
    init {
        createDialog()
    }

    private fun getProgressText(progress: Int): String {
        return "${progress}%"
    }

    private fun createDialog(): DarkRabbitLoadingDialog {
        val builder = DarkRabbitLoadingDialog.LoadingBuilder(mContext)
        builder.setCancelable(true)
        builder.setCanceledOnTouchOutside(false)
        builder.setOnCancelListener(mCancelDialogListener)
        builder.setNeutralButton(
            mContext.resources.getString(R.string.cancel),
            mCancelListener,
        )
        mDialog = builder.create()
        return mDialog
    }

    fun show() {
        mDialog.show()
    }

    fun isShow(): Boolean {
        return mDialog.isShowing
    }

    /**
     * @param stepMsg 显示在进度百分比前的文本
     * @param progress 当前进度，0到100之间
     */
    fun updateProgress(stepMsg: String, progress: Int) {
        // Values outside 0..100 are logged and dropped, keeping the previous text. Otherwise
        // "Exporting " with 42 shows "Exporting 42%".
        if (progress > 100 || progress < 0) {
            LogUtil.i(TAG, "updateProgress failed, progress: $progress")
            return
        }
        mDialog.setMessage(stepMsg + getProgressText(progress))
    }

    fun dismiss() {
        // Dismisses only while the decor view is attached, so a dialog never shown or already
        // detached is left alone.
        if (mDialog.window?.decorView?.isAttachedToWindow == true) {
            mDialog.dismiss()
        }
    }

    fun release() {
        LogUtil.i(TAG, "release dialog, mDialog is null? ${mDialog == null}")
        if (mDialog != null) {
            mDialog.release()
        }
    }

    companion object {
        private const val TAG = "VideoProgressDialog"
    }
}
