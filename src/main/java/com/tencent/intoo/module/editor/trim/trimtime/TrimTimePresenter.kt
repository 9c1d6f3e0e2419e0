package com.tencent.intoo.module.editor.trim.trimtime

import android.content.Intent
import android.os.Parcelable
import android.support.v7.app.AppCompatActivity
import com.tencent.intoo.module.editor.IBasePresenter
import com.tencent.intoo.module.editor.trim.trimtime.ui.TrimTimeUI

/**
 * 裁剪时间页
 */
class TrimTimePresenter(private val hostActivity: AppCompatActivity, intent: Intent) : IBasePresenter {

    /**
     * The UI is built from the same intent as the presenter, so it reads its launch extras
     * directly.
     */
    private val trimTimeUI: ITrimTimeContract.ITrimTimeUI = TrimTimeUI(hostActivity, intent)

    override fun onBackPressed() {
        // Back handling exists only on the concrete TrimTimeUI, so other contract implementations
        // ignore back presses.
        if (trimTimeUI is TrimTimeUI) {
            trimTimeUI.handleBackPressed()
        }
    }

    /**
     * This page never reports playback, so callers always see it as not playing.
     */
    override fun isPlaying(): Boolean {
        return false
    }
}
