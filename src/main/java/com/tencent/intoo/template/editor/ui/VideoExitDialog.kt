/*
 * Wraps one EditExitTipsDialog: create hands it the context and both listeners and returns this,
 * so callers can chain create(...).show(), and show only asks that same wrapped dialog to appear.
 */
package com.tencent.intoo.template.editor.ui

import android.content.Context
import android.content.DialogInterface

/**
 * The editor's leave dialog: asks whether to leave the edit ([EditExitTipsDialog]); "ok" leaves,
 * "cancel" stays.
 */
class VideoExitDialog {

    private val mDialog = EditExitTipsDialog()

    fun create(context: Context, okListener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnClickListener?): VideoExitDialog {
        mDialog.createDialog(context, okListener, cancelListener)
        return this
    }

    fun show() {
        mDialog.setDialogShow()
    }
}
