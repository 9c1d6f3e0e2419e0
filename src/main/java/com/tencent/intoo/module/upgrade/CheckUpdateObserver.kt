package com.tencent.intoo.module.upgrade

import android.app.Activity
import com.tencent.intoo.module.reddot.IRedDotObserver
import norretia.UpgradeInfo
import java.lang.ref.WeakReference

class CheckUpdateObserver(private val activityRef: WeakReference<Activity>) : IRedDotObserver {
    override fun onReply(upgradeInfo: UpgradeInfo?, newFeedCount: Long, newMsgCount: Long) {
        // The activity is held weakly; if it has been collected, the reply is dropped.
        val activity = activityRef.get() ?: return
        if (isUpgradeAvailable(upgradeInfo).not()) {
            activity.runOnUiThread(UpgradeNotFoundRunnable(activity))
            return
        }
        // Available upgrades are shown only while the app is in the foreground.
        if (UpgradeManager.isForeground.get().not()) {
            return
        }
        activity.runOnUiThread {
            // Rechecked here because the activity can finish between posting and running.
            if (activity.isDestroyed || activity.isFinishing) return@runOnUiThread
            UpgradeManager.showUpgradeAvailable(activity, upgradeInfo!!)
        }
    }

    override fun onError(code: Int?, what: String?) {
        val activity = activityRef.get() ?: return
        activity.runOnUiThread(CheckFailedRunnable(activity))
    }
}
