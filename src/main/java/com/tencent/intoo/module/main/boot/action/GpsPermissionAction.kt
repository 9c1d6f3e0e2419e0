/*
 * A boot step that makes sure both location permissions are held and then starts location after a
 * one-second delay. process calls showGpsPermission, which either moves on at once or shows a tips
 * dialog that cannot be cancelled, whose button sends the system permission request. It moves on
 * at once when the permissions are already held, or when an earlier refusal was saved in MMKV. The
 * user's answer comes back through onRequestPermissionsResult. A full grant starts location with
 * reporting, and anything else saves the refusal flag. The coarse and fine permissions are always
 * checked and requested together.
 */
package com.tencent.intoo.module.main.boot.action

import android.Manifest
import android.annotation.TargetApi
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.base.loaction.report.GpsInfoReporter
import com.tencent.intoo.component.utils.SdkVersionUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import com.tencent.intoo.component.wrap.sdk.ScreenInfo
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.RequestGpsManager
import com.tencent.intoo.module.main.boot.BootActionCallback
import com.tencent.intoo.module.main.boot.BootSequenceInfo
import com.tencent.intoo.module.main.boot.SequencePageAction
import com.tencent.karaoke.ui.dialog.ICommonDialog

/**
 * 启动App时，需要检查并申请Gps的权限，如果权限申请成功了，那就上报定位信息。
 *
 */
class GpsPermissionAction(activity: AppCompatActivity) : SequencePageAction(activity) {
    /**
     * Set once in init; the delayed runnable in delayStartGps reaches it through a safe call.
     */
    private var requestGpsMgr: RequestGpsManager? = null
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    init {
        requestGpsMgr =
            RequestGpsManager(activity)
    }

    override fun process(sequenceInfo: BootSequenceInfo, callback: BootActionCallback) {
        super.process(sequenceInfo, callback)
        LogUtil.i(tag, "启动App时获取Gps权限")
        showGpsPermission()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results carrying another request code are ignored, as are empty arrays such as an
        // interrupted request returns, and the stored flag is left unchanged.
        if (checkInvalid(requestCode, permissions, grantResults)) {
            LogUtil.w(
                tag,
                "onRequestPermissionsResult(), requestCode don't match, or permissions/grantResults is empty"
            )
            return
        } else if (checkPermissionGranted(permissions, grantResults)) {
            LogUtil.i(tag, "onRequestPermissionsResult(), permissions granted")
            delayStartGps(true)
        } else {
            // Any refusal, partial or full, is saved, so later launches skip both the tips dialog
            // and the system request.
            MMKVManager.instance.getMMKV().putBoolean(PERMISSION_LOCATION_KEY, true)
            LogUtil.i(tag, "onRequestPermissionsResult(), permissions has reject. ")
        }
    }

    private fun showGpsPermission() {
        if (checkPermission()) {
            LogUtil.i(tag, "checkPermission passed, and start gps delay.")
            // Passes false so nothing is reported here; withReport is true only when permission
            // has just been granted in onRequestPermissionsResult.
            delayStartGps(false)

            // 不需要显示提示框，直接开始下一步
            toNextAction()
        } else {
            // This flag is written only on refusal in onRequestPermissionsResult, so once the user
            // has declined, this step goes straight to toNextAction on every later launch.
            val isTipsShowed: Boolean =
                MMKVManager.instance.getMMKV().getBoolean(PERMISSION_LOCATION_KEY, false)
            if (isTipsShowed) {
                LogUtil.i(tag, "has tips dialog, shouldn't show")
                toNextAction()
                return
            }

            // 显示提示框
            showPermissionTipsDialog()

            // Reached without waiting for the dialog's button; the permission request and its
            // result come later, through the dialog and onRequestPermissionsResult.
            tryToNextAction()
        }
    }

    private fun showPermissionTipsDialog() {
        // Neither the back key nor a touch outside closes the dialog, so the positive button is
        // the only way out, and it sends the system request. The width is 80% of the screen, e.g.
        // 864 px on a 1080 px wide screen.
        val dialog: ICommonDialog = ICommonDialog.CommonDialogBuilder(activity)
            .setTitleImage(R.drawable.global_permission)
            .setCancelable2(false).setCanceledOnTouchOutside2(false)
            .setFixedWidth((ScreenInfo.getScreenWidth() * 0.8).toInt())
            .setTitle(
                AppContextHolder.getString(R.string.permission_homepage_title)
            )
            .setMessage(
                AppContextHolder.getString(R.string.permission_homepage_description)
            )
            .setPositiveButton(
                "知道了"
            ) { dialog: DialogInterface?, whichButton: Int ->
                doRequestPermissions()
            }
            .createDialog()
        dialog.show()
    }

    private fun doRequestPermissions() {
        // This path is only reached when checkPermission returned false, which never happens below
        // API 23, so the version check always passes here.
        if (SdkVersionUtil.isAndroidMOrLater()) {
            activity.requestPermissions(permissions, PERMISSION_REQUEST_CODE)
        }
    }

    @TargetApi(23)
    private fun checkPermission(): Boolean {
        if (!SdkVersionUtil.isAndroidMOrLater()) {
            // 6.0以下版本，暂时不处理权限问题
            LogUtil.i(tag, "checkPermission under Android M version, don't process permission")
            return true
        }
        // Returns false at the first permission that is not granted, so both must be held to pass.
        for (permission in permissions) {
            val checkResult =
                ContextCompat.checkSelfPermission(activity, permission)
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    private fun delayStartGps(withReport: Boolean) {
        // 延时加载定位
        ThreadUtil.postToMainDelayed(Runnable {
            LogUtil.i(tag, "delayStartGps withReport: $withReport")
            requestGpsMgr?.startGps(object : RequestGpsManager.ILocationCallback {
                override fun onLocationSuccess() {
                    LogUtil.i(tag, "onLocationSuccess withReport: $withReport")
                    if (withReport) {
                        GpsInfoReporter.tryReportGpsInfo()
                    }
                }
            })
        }, 1000)
    }

    private fun checkInvalid(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ): Boolean {
        // True means the result is not for this action or carries nothing to judge, so the caller
        // ignores it.
        return requestCode != PERMISSION_REQUEST_CODE ||
            permissions.isEmpty() ||
            grantResults.isEmpty()
    }

    private fun checkPermissionGranted(permissions: Array<String>, grantResults: IntArray): Boolean {
        var permissionNum = 0
        // Counts granted entries, reading grantResults at each index of permissions, and every one
        // must be granted. E.g. two permissions with results [GRANTED, DENIED] give a count of 1,
        // which is below 2, so the result is false.
        for (i in permissions.indices) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                permissionNum++
            }
        }
        return permissionNum >= permissions.size
    }

    override val tag: String
        get() = TAG

    companion object {
        private const val TAG = "GpsPermissionAction"

        /**
         * MMKV key of the saved refusal flag, which persists across launches.
         */
        private const val PERMISSION_LOCATION_KEY = "permission_location_key"

        /**
         * Compared in checkInvalid to pick out the result of this action's own request.
         */
        private const val PERMISSION_REQUEST_CODE = 201
    }
}
