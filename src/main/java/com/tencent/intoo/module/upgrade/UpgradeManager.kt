/*
 * Keeps the server's latest upgrade offer in a LiveData and runs the upgrade flow around it. init
 * runs once: it tracks foreground state through the lifecycle manager and republishes the red-dot
 * business's stored offer on every red-dot reply, so observers and hasNewVersion see the newest
 * offer. checkUpgrade asks for an offer on demand. showUpgradeAvailable builds the dialog, whose
 * positive button goes to UpgradeClickListener. downloadApk fetches the package behind one
 * progress dialog that updateProgress and hideProgress drive, and installApk hands the file to the
 * installer. isUpgradeAvailable and compareVersions decide whether an offer is newer than the
 * installed version.
 */
package com.tencent.intoo.module.upgrade

import android.app.Activity
import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.DialogInterface
import android.content.Intent
import android.support.v4.content.FileProvider
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.lifecycle.AppLifeCycleManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.AppStateHelper
import com.tencent.intoo.component.wrap.sdk.SdkFactory
import com.tencent.intoo.module.reddot.IRedDotObserver
import com.tencent.intoo.module.reddot.RedDotBusiness
import norretia.EnumUpgradeType
import norretia.UpgradeInfo
import com.tencent.karaoke.ui.dialog.ICommonDialog
import com.tencent.karaoke.ui.dialog.VideoProgressDialog
import com.tencent.karaoke.ui.toast.ToastUtil
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the upgrade the server last offered, for the pages that show it (the red dot on the
 * settings button). The offer comes with the red-dot replies; [init] hooks it up at start.
 */
object UpgradeManager {
    /**
     * Written only with postValue, so any thread may publish. Observers get each offer on the main
     * thread, and a null value means there is no offer.
     */
    val upgradeInfoData = MutableLiveData<UpgradeInfo?>()

    /** True while the app has a page in the foreground; an offer is shown only then. */
    @JvmField
    val isForeground = AtomicBoolean(false)

    /**
     * Guards init so that a second call cannot register the lifecycle callback and the red-dot
     * observer again.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Runs once per process: follows the app between foreground and background, and takes the
     * offer the red-dot business holds (the one saved last time at first, then each reply's).
     */
    fun init(application: Application) {
        // compareAndSet lets exactly one caller through, even when two threads call init at once.
        if (!initialized.compareAndSet(false, true)) {
            return
        }
        // Seeds the flag from the current state, because the callback below only reports later
        // transitions.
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
        // Publishes the stored offer at once, so pages have a value before the first reply
        // arrives.
        upgradeInfoData.postValue(redDot.getUpgradeInfo())
        // The business keeps the offer of the last reply that asked for it, so a reply for feeds
        // or messages only leaves it as it was.
        redDot.addObserver(object : IRedDotObserver {
            override fun onReply(info: UpgradeInfo?, newFeedsCount: Long, newRedDotsCount: Long) {
                // Republishes what the business holds rather than the reply's info argument, so a
                // reply without an offer keeps the earlier one.
                upgradeInfoData.postValue(redDot.getUpgradeInfo())
            }

            override fun onError(code: Int?, msg: String?) = Unit
        })
    }

    /**
     * Exposed read-only, so only this object posts offers.
     */
    fun getUpgradeInfo(): LiveData<UpgradeInfo?> = upgradeInfoData

    /** True while the last offer counts as the check counts it: an upgrade with a package, newer than the app. */
    fun hasNewVersion(): Boolean = isUpgradeAvailable(upgradeInfoData.value)

    /** Asks the server for the upgrade offer now; the reply shows the dialog or says there is none. */
    fun checkUpgrade(activity: Activity) {
        // The observer holds the activity weakly, so a slow reply does not keep a closed page in
        // memory.
        RedDotBusiness.Instance.getRedDotAsync(CheckUpdateObserver(WeakReference(activity)), false, true, true, false, false)
    }

    /** The offer's dialog; a forced upgrade has no cancel button and can't be dismissed. */
    fun showUpgradeAvailable(activity: Activity, info: UpgradeInfo) {
        // Only the forced type locks the dialog; every other type gets a cancel button and can be
        // dismissed.
        val force = info.emUpgradeType == EnumUpgradeType._EM_UPGRADE_FORCE
        val builder = ICommonDialog.CommonDialogBuilder(activity)
            .setTitle(info.strPromptTitle)
            .setMessage(info.strPromptContent)
            .setCancelable2(!force).setCanceledOnTouchOutside2(!force)
            .setPositiveButton(info.strOKDesc.orEmpty().ifEmpty { "更新" }, UpgradeClickListener(info, activity, force))
        if (!force) {
            // The cancel label uses the same null-or-empty fallback; this button only closes the
            // dialog.
            builder.setNegativeButton(info.strCancelDesc.orEmpty().ifEmpty { "取消" }) { dialog, _ -> dialog.dismiss() }
        }
        builder.createDialog().show()
    }

    private var progressDialog: VideoProgressDialog? = null

    /** Downloads the package through the app's downloader, with a progress dialog. */
    fun downloadApk(activity: Activity, url: String, version: String, md5: String, size: Long) {
        // Prefers app-specific external storage and uses internal files when that is unavailable
        // (null). mkdirs on an existing directory does nothing.
        val dir = File(activity.getExternalFilesDir(null) ?: activity.filesDir, "upgrade").apply { mkdirs() }
        // The version goes into the file name, so each version gets its own file and a rerun for
        // the same version reuses the path.
        val path = File(dir, "intoo_$version.apk").path
        LogUtil.i(TAG, "downloadApk >>> $url to $path")
        // Closes any earlier progress dialog first, so only one dialog is held in progressDialog.
        hideProgress()
        // Both the dialog's button and cancelling it only close the dialog. The download itself is
        // not stopped here.
        progressDialog = VideoProgressDialog(activity, DialogInterface.OnClickListener { _, _ -> hideProgress() },
            DialogInterface.OnCancelListener { hideProgress() }).apply { show() }
        // A false return means the downloader did not take the request, so the dialog closes and a
        // retry toast is shown.
        if (!SdkFactory.downloadManager.download(path, url, ApkDownloadListener(path, size, md5, activity))) {
            hideProgress()
            ToastUtil.showCommonToast("下载安装包失败，请稍后重试")
        }
    }

    fun updateProgress(progress: Int) {
        // Runs on the main thread; does nothing when no dialog is open.
        runOnMain { progressDialog?.updateProgress("正在更新...", progress) }
    }

    fun hideProgress() {
        // Dismiss and clear happen together in one main-thread block, so later updates find null
        // and are skipped.
        runOnMain {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    /** Hands the checked package to the system installer. */
    fun installApk(activity: Activity, file: File) {
        // The authority is the package name plus ".upgrade"; it must match a FileProvider declared
        // in the manifest, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".upgrade", file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }

    /** A forced upgrade leaves the app once its download has been asked for. */
    fun finishIfForced(activity: Activity) {
        LogUtil.i(TAG, "finishIfForced >>> leave the app for the forced upgrade")
        // Finishes this activity and all below it in the same task.
        activity.finishAffinity()
    }

    fun notifyUpgradeChanged() {
        // Only logs the current answer of hasNewVersion.
        LogUtil.i(TAG, "notifyUpgradeChanged >>> hasNewVersion[${hasNewVersion()}]")
    }

    private fun runOnMain(action: () -> Unit) {
        // Every progress-dialog change goes through here, so updateProgress and hideProgress can
        // be called from other threads.
        com.tencent.karaoke.ui.utils.runOnUiThread(0, action)
    }

    private const val TAG = "AppUpgradeManager"
}

/** An offer counts when it is an upgrade with a package and its version is newer than the app's. */
fun isUpgradeAvailable(info: UpgradeInfo?): Boolean {
    // No offer, the nothing type, or a missing package URL all count as no upgrade.
    if (info == null || info.emUpgradeType == EnumUpgradeType._EM_UPGRADE_NOTHING || info.strPkgUrl.isNullOrEmpty()) {
        return false
    }
    // An empty installed version splits to [0], so any release with a nonzero part counts as
    // newer.
    val current = AppStateHelper.getVersionName(AppContextHolder.getContext()).orEmpty()
    // Only a strictly greater version counts; equal versions give 0.
    return compareVersions(info.strRelVer.orEmpty(), current) > 0
}

/** Compares dotted versions part by part as numbers ("2.10" is newer than "2.9"). */
private fun compareVersions(a: String, b: String): Int {
    // Parts that are not numbers count as 0, so "1.2-beta" reads as [1, 0].
    val x = a.split('.').map { it.trim().toIntOrNull() ?: 0 }
    val y = b.split('.').map { it.trim().toIntOrNull() ?: 0 }
    // The shorter list is padded with 0, so "1.0" and "1" compare equal. For "2.10" against "2.9",
    // the second part gives 10 - 9 = 1.
    for (i in 0 until maxOf(x.size, y.size)) {
        // Returns the raw difference; callers use only its sign.
        val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
        if (d != 0) return d
    }
    return 0
}

/** The check found no newer version. */
class UpgradeNotFoundRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        // Skips the toast when the page is already closing.
        if (!activity.isFinishing) ToastUtil.showCommonToast("当前已是最新版本")
    }
}

/** The check could not reach the server. */
class CheckFailedRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        // Skips the toast when the page is already closing.
        if (!activity.isFinishing) ToastUtil.showCommonToast("网络异常，请稍后重试")
    }
}
