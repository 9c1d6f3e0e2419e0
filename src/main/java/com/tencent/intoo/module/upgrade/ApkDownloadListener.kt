package com.tencent.intoo.module.upgrade

import android.app.Activity
import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.network.downloader.Downloader
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.Md5Util
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.runOnUiThread
import java.io.File

class ApkDownloadListener(
    private val filePath: String,
    private val expectedSize: Long,
    private val md5: String,
    private val activity: Activity
) : Downloader.DownloadListener {
    override fun onDownloadSucceed(url: String?, result: DownloadResult?) {
        LogUtil.i("AppUpgradeManager", "onDownloadSucceed >>> $url")
        // The progress is hidden before validation, so it disappears whether or not the check
        // passes.
        UpgradeManager.hideProgress()
        val file = File(filePath)
        // The size is compared before the MD5 so that wrong-length files skip hashing. All three
        // checks must pass before install.
        if (file.exists() && file.length() == expectedSize && Md5Util.checkMd5(file, md5)) {
            runOnUiThread { UpgradeManager.installApk(activity, file) }
        } else {
            LogUtil.w("AppUpgradeManager", "validate apk fail")
            runOnUiThread { ToastUtil.showCommonToast("下载安装包校验失败，请稍后重试") }
        }
    }

    override fun onDownloadProgress(url: String?, totalSize: Long, percent: Float) {
        // The value is scaled by 100 and truncated, e.g. 0.375 becomes 37.5 in the log and 37 as
        // progress.
        val progress = (percent * 100).also {
            LogUtil.d("AppUpgradeManager", "onDownloadProgress >>> [$it]")
        }.toInt()
        UpgradeManager.updateProgress(progress)
    }

    override fun onDownloadCanceled(url: String?) = Unit

    override fun onDownloadFailed(url: String?, result: DownloadResult?) {
        LogUtil.w("AppUpgradeManager", "apk download fail: $url")
        UpgradeManager.hideProgress()
        runOnUiThread { ToastUtil.showCommonToast("下载安装包失败，请稍后重试") }
    }

}
