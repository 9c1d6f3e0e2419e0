/*
 * Keeps the fit beat switch in memory and a shown-once flag in the template_editor shared
 * preferences. initFitBeatEnable and onFitBeatSettingChanged set the switch. shouldAutoFitBeatTip
 * shows the dialog only when four things hold: the switch is on, the edit is not from a draft, the
 * flag is unset and the activity is still alive.
 */
package com.tencent.intoo.template.editor

import android.app.Activity
import android.content.Context
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.main.R
import com.tencent.intoo.template.EditorParam
import com.tencent.karaoke.ui.dialog.ICommonDialog

/**
 * Whether the scenes follow the music's beats (the scene bar's "卡点" box), and the one-time tip
 * told when they do so on their own: the first time a built video follows the beats outside a draft,
 * a dialog says so; its button goes on playing, closing it otherwise pauses.
 */
class FitBeatManager(private val mContext: Context, private val mEditorParam: EditorParam) {

    interface OnTipsListener {
        fun onTipsEnsure()
        fun onTipsCancel()
    }

    private var mIsEnableFitBeat = false

    fun initFitBeatEnable(isEnable: Boolean) {
        LogUtil.i(TAG, "initFitBeatEnable: $isEnable")
        mIsEnableFitBeat = isEnable
    }

    fun onFitBeatSettingChanged(isEnable: Boolean) {
        LogUtil.i(TAG, "onFitBeatSettingChanged: $isEnable")
        mIsEnableFitBeat = isEnable
        // Turning the switch on leaves the flag alone, so the tip can still come later.
        if (!isEnable) {
            // The user has found the switch; the tip has nothing left to tell.
            markTipShown()
        }
    }

    fun isEnableFitBeat(): Boolean = mIsEnableFitBeat

    /**
     * @return true when the tip is shown now.
     */
    fun shouldAutoFitBeatTip(listener: OnTipsListener): Boolean {
        if (!mIsEnableFitBeat || mEditorParam.isFromDraft || isTipShown()) {
            return false
        }
        if (mContext is Activity && (mContext.isFinishing || mContext.isDestroyed)) {
            return false
        }
        // Marked before the dialog shows, so the tip is not offered twice even if the dialog never
        // finishes.
        markTipShown()
        // Tells the dismiss listener that the button caused the dismissal, so a confirm calls only
        // onTipsEnsure and any other close calls only onTipsCancel.
        var ensured = false
        ICommonDialog.CommonDialogBuilder(mContext)
            .setTitle(R.string.template_fit_beat_tips_title)
            .setMessage(R.string.template_fit_beat_tips_message)
            .setSingleButton(true)
            .setPositiveButton(R.string.template_fit_beat_tips_ensure) { dialog, _ ->
                ensured = true
                dialog.dismiss()
                listener.onTipsEnsure()
            }
            .setOnDismissListener2 {
                if (!ensured) {
                    listener.onTipsCancel()
                }
            }
            .buildAndShow()
        return true
    }

    private fun isTipShown(): Boolean =
        mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_TIP_SHOWN, false)

    private fun markTipShown() {
        // apply writes to disk in the background, but isTipShown reads the same preferences, so
        // the next check already sees true.
        mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_TIP_SHOWN, true).apply()
    }

    companion object {
        private const val TAG = "FitBeatManager"
        private const val PREFS = "template_editor"
        private const val KEY_TIP_SHOWN = "auto_fit_beat_tip_shown"
    }
}
