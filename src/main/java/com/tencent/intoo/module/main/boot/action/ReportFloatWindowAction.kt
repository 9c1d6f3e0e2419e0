/*
 * Adds the float window over the page, using the application context, when FloatWindow reports it
 * as opened. It then hands the turn on straight away.
 */
package com.tencent.intoo.module.main.boot.action

import android.support.v7.app.AppCompatActivity
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.p_float_window.FloatWindow
import com.tencent.intoo.module.main.boot.BootActionCallback
import com.tencent.intoo.module.main.boot.BootSequenceInfo
import com.tencent.intoo.module.main.boot.SequencePageAction

/**
 * The last boot action: shows the report float window when its debug switch is on, then lets the
 * sequence end.
 */
class ReportFloatWindowAction(activity: AppCompatActivity) : SequencePageAction(activity) {

    override val tag: String
        get() = TAG

    override fun process(sequenceInfo: BootSequenceInfo, callback: BootActionCallback) {
        super.process(sequenceInfo, callback)
        if (FloatWindow.isOpened()) {
            LogUtil.i(TAG, "report float window is on, show it")
            FloatWindow.getInstance(activity.applicationContext).addView()
        }
        // The sequence continues whether or not the window was shown, so this action never holds
        // it up.
        toNextAction()
    }

    companion object {
        private const val TAG = "ReportFloatWindowAction"
    }
}
