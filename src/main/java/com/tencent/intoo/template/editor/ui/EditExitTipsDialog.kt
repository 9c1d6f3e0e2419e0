package com.tencent.intoo.template.editor.ui

import android.content.Context
import android.content.DialogInterface
import com.tencent.intoo.module.main.R
import com.tencent.karaoke.ui.dialog.ICommonDialog

class EditExitTipsDialog {

    private var mCommonDialog: ICommonDialog? = null

    /**
     * Only builds the dialog; setDialogShow does nothing until this has run, and calling it again
     * replaces the held dialog.
     */
    fun createDialog(context: Context, okListener: DialogInterface.OnClickListener? = null, cancelListener: DialogInterface.OnClickListener? = null) {
        val builder = ICommonDialog.CommonDialogBuilder(context)
        // The back key can cancel it, but a touch outside does not.
        builder.setTitle(context.getString(R.string.edit_exit_tips_dialog_content))
                .setPositiveButton(context.getString(R.string.edit_exit_tips_dialog_ok), okListener)
                .setPositiveTextColor(R.color.i_c_red)
                .setNegativeButton(context.getString(R.string.edit_exit_tips_dialog_cancel), cancelListener)
                .setCancelable2(true)
                .setCanceledOnTouchOutside2(false)
        mCommonDialog = builder.createDialog()
    }

    fun setDialogShow() {
        mCommonDialog?.show()
    }

}
