/*
 * Does no work of its own beyond logging. Whether and when the sequence moves on is left to the
 * base class's tryToNextAction, unlike the unconditional toNextAction used by
 * ReportFloatWindowAction.
 */
package com.tencent.intoo.module.main.boot.action

import android.support.v7.app.AppCompatActivity
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.main.boot.BootActionCallback
import com.tencent.intoo.module.main.boot.BootSequenceInfo
import com.tencent.intoo.module.main.boot.SequencePageAction

/**
 * The first boot action: holds the sequence until the home page can be used (resumed and
 * focused), so that the later actions' dialogs open over a drawn page.
 */
class WaitReadyAction(activity: AppCompatActivity) : SequencePageAction(activity) {

    override val tag: String
        get() = TAG

    override fun process(sequenceInfo: BootSequenceInfo, callback: BootActionCallback) {
        super.process(sequenceInfo, callback)
        LogUtil.i(TAG, "wait until the page is ready")
        tryToNextAction()
    }

    companion object {
        private const val TAG = "WaitReadyAction"
    }
}
