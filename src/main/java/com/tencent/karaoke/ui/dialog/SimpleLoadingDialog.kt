package com.tencent.karaoke.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import com.tencent.component.utils.LogUtil
import com.tencent.karaoke.ui.loading.ILoadingDialog

class SimpleLoadingDialog {
    private val TAG = "SimleLoadingDialog"
    private var loadingDialog: ILoadingDialog? = null

    fun show(context: Context, tips: String? = null) {
        // Drops any earlier dialog so only one is ever tracked.
        loadingDialog?.dismiss()
        loadingDialog = null

        var shown: ILoadingDialog? = null
        val builder = ILoadingDialog.LoadingDialogBuilder(context).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setMessage(tips)
            // Clears the reference when this dialog is dismissed, so isShow() reports false afterwards.
            setOnDismissListener(DialogInterface.OnDismissListener { if (loadingDialog === shown) loadingDialog = null })
        }

        // Context must be an Activity or the cast throws; a finishing one gets no dialog.
        if (!(context as Activity).isFinishing) {
            LogUtil.e(TAG, "activity is active, show hashCode:${loadingDialog?.hashCode()}")
            shown = builder.createAndShow()
            loadingDialog = shown
        }
    }

    fun dismiss() {
        LogUtil.e(TAG, "dismiss hashCode:${loadingDialog?.hashCode()}")
        loadingDialog?.dismiss()
    }

    fun isShow(): Boolean {
        return loadingDialog?.isShowing ?: false
    }

}
