/*
 * Delegates everything to the presenter. The lyric button only asks for the lyric panel. The
 * show/hide button reads the presenter's lyric flag, writes back its inverse and toasts the
 * result. The mute tip reads the same flag and needs the presenter to report a lyric effect.
 */
package com.tencent.intoo.template.editor

import android.app.Activity
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.main.R
import com.tencent.karaoke.ui.toast.ToastUtil

/**
 * The editor's lyric buttons: "歌词" opens the lyric panel (its "no lyric" item hides the lyric),
 * "隐藏歌词/显示歌词" switches the lyric on the preview; a muted background music brings the tip
 * that the lyric can be hidden, once per editor.
 */
class HideLyricHelper(private val mActivity: Activity, private val mPresenter: ITemplateContract.ITemplatePresenter) {

    /**
     * Set only once a tip is actually shown, so a check that returns false leaves a later call
     * free to show it.
     */
    private var mHasShownTip = false

    fun onClickHideLyric() {
        LogUtil.i(TAG, "onClickHideLyric")
        mPresenter.doShowLyricPanel()
    }

    fun onClickShowLyric() {
        // Reads the current state and inverts it, so each click toggles; the toast shows the new
        // state, e.g. enabled true becomes false and the hidden text is shown.
        val enable = !mPresenter.isEnableLyricEffect()
        LogUtil.i(TAG, "onClickShowLyric, enable: $enable")
        mPresenter.setEnableLyric(enable)
        ToastUtil.show(if (enable) R.string.template_lyric_shown else R.string.template_lyric_hidden)
    }

    /** Shows the tip when the music is muted while a lyric plays; returns whether it showed. */
    fun isShowHideLyricTip(bgmVolumePercent: Int): Boolean {
        // Checked before the presenter is asked: a tip already shown, any volume above 0 or a
        // finishing activity returns false at once.
        if (mHasShownTip || bgmVolumePercent > 0 || mActivity.isFinishing) {
            return false
        }
        if (!mPresenter.isEnableLyricEffect() || !mPresenter.hasLyricEffect()) {
            return false
        }
        mHasShownTip = true
        ToastUtil.show(R.string.template_lyric_mute_tip)
        return true
    }

    companion object {
        private const val TAG = "HideLyricHelper"
    }
}
