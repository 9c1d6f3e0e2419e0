package com.tencent.intoo.module.upgrade

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.tencent.karaoke.ui.toast.ToastUtil
import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.tencent.intoo.component.lifecycle.AppLifeCycleManager
import com.tencent.intoo.module.reddot.IRedDotObserver
import com.tencent.intoo.module.reddot.RedDotBusiness
import norretia.EnumUpgradeType
import norretia.UpgradeInfo
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the upgrade the server last offered, for the pages that show it (the red dot on the
 * settings button). The offer comes with the red-dot replies; [init] hooks it up at start.
 */
object UpgradeManager {
    val upgradeInfoData = MutableLiveData<UpgradeInfo?>()

    /** True while the app has a page in the foreground; an offer is shown only then. */
    @JvmField
    val isForeground = AtomicBoolean(false)

    private val initialized = AtomicBoolean(false)

    /**
     * Runs once per process: follows the app between foreground and background, and takes the
     * offer the red-dot business holds (the one saved last time at first, then each reply's).
     */
    fun init(application: Application) {
        if (!initialized.compareAndSet(false, true)) {
            return
        }
        isForeground.set(!AppLifeCycleManager.isBackground())
        AppLifeCycleManager.addApplicationCallback(object : AppLifeCycleManager.ApplicationCallback {
            override fun onApplicationEnterForeground(application: Application) {
                isForeground.set(true)
            }

            override fun onApplicationEnterBackground(application: Application) {
                isForeground.set(false)
            }
        })
        val redDot = RedDotBusiness.Instance
        upgradeInfoData.postValue(redDot.getUpgradeInfo())
        // The business keeps the offer of the last reply that asked for it, so a reply for feeds
        // or messages only leaves it as it was.
        redDot.addObserver(object : IRedDotObserver {
            override fun onReply(info: UpgradeInfo?, newFeedsCount: Long, newRedDotsCount: Long) {
                upgradeInfoData.postValue(redDot.getUpgradeInfo())
            }

            override fun onError(code: Int?, msg: String?) = Unit
        })
    }

    fun getUpgradeInfo(): LiveData<UpgradeInfo?> = upgradeInfoData

    /** True while the last offer is an upgrade (to remind of or forced) with a package to get. */
    fun hasNewVersion(): Boolean {
        val info = upgradeInfoData.value ?: return false
        return info.emUpgradeType != EnumUpgradeType._EM_UPGRADE_NOTHING && !info.strPkgUrl.isNullOrEmpty()
    }

    /** The "check for updates" button: opens the offered package, or says that this is the newest version. */
    fun checkUpgrade(activity: Activity) {
        val info = upgradeInfoData.value
        if (hasNewVersion() && info != null) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.strPkgUrl)))
        } else {
            ToastUtil.show("已是最新版本")
        }
    }
}
