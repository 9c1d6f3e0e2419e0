package com.tencent.intoo.module.main.manufacture

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.karaoke.MakeDialogType
import com.tencent.intoo.component.wrap.report.ManufactureReporter
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.data.checkAndGrantPermissions
import com.tencent.intoo.module.main.manufacture.model.GalleryActivityModel
import com.tencent.intoo.module.main.manufacture.ui.gallery.GalleryUIOperator
import com.tencent.intoo.template.isNotchScreen
import com.tencent.intoo.toproduction.data.GalleryBaseParam
import com.tencent.portal.annotations.Destination
import com.tencent.portal.annotations.Parameter

@Destination(
    url = "intoo://intoo.com/workshop",
    description = "GalleryActivity",
    interceptors = arrayOf("GalleryInterceptor"),
    launcher = "activity",
    parameters = [Parameter(
        name = "GalleryActivity.inputParam",
        type = GalleryBaseParam::class,
        optional = false,
        description = "input param struct"
    )]
)
class GalleryActivity : BaseActivity() {
    private lateinit var iModel: GalleryActivityModel

    internal var mUIOperator: GalleryUIOperator? = null
    private val permissions = listOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ).toTypedArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Slide in from the bottom with no exit animation for the previous screen; finish mirrors
        // this with a slide out.
        overridePendingTransition(R.anim.gallery_slide_in_bottom, 0)

        val view = LayoutInflater.from(this).inflate(R.layout.gallery_layout, null)
        setContentView(view)

        val window = window
        iModel = GalleryActivityModel(this, view, window)
        lifecycle.addObserver(iModel)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            iModel.onNewIntent(intent)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 10086 must match the request code passed to checkAndGrantPermissions in onPageShow; a
        // mismatch or empty result is treated as a denial.
        if (requestCode == 10086 && permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            if (checkPermissionGranted(permissions, grantResults)) {
                LogUtil.i("GalleryActivity", "onRequestPermissionsResult() >>> all permissions granted")
                iModel.onPermissionCheckPassed()
            } else {
                LogUtil.i(
                    "GalleryActivity",
                    "onRequestPermissionsResult() >>> some permission missing, finish Activity directly"
                )
                mUIOperator?.showPermissionDialog()
            }
        } else {
            LogUtil.w(
                "GalleryActivity",
                "onRequestPermissionsResult() >>> requestCode don't match, or permissions/grantResults is empty"
            )
            mUIOperator?.showPermissionDialog()
        }
    }

    /**
     * Counts granted entries by looking each permission up by index; a result missing for any
     * permission keeps the count below the size, so the check fails.
     */
    private fun checkPermissionGranted(
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        var hasPermission = 0
        permissions.forEach {
            grantResults.getOrNull(permissions.indexOf(it))?.let { permission ->
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    hasPermission++
                }
            }
        }
        // Passes only when every requested permission was granted, e.g. 2 of 2; 1 of 2 returns
        // false.
        return hasPermission >= permissions.size
    }

    override fun onPageShow(isBackToFront: Boolean) {
        super.onPageShow(isBackToFront)
        // Page setup waits until both storage permissions are held; while they are being
        // requested, the model's onPageShow is not called.
        if (!checkAndGrantPermissions(this, permissions, 10086)) return
        LogUtil.d("GalleryActivity", "onPageShow() >>> isBackToFront[$isBackToFront]")
        iModel.onPageShow(isBackToFront)
    }

    override fun onPageLeave() {
        super.onPageLeave()
        LogUtil.d("GalleryActivity", "onPageLeave() >>> ")
        iModel.onPageLeave()
    }

    override fun finish() {
        // The transition is overridden after super.finish so the slide-out animation takes effect.
        super.finish()
        overridePendingTransition(0, R.anim.gallery_slide_out_bottom)
    }

    override fun getMakeDialogType(): MakeDialogType {
        return MakeDialogType.INTERRUPT_GALLERY
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Falls back to 0 when the UI operator has not been set.
        ManufactureReporter.reportClickScrollerCount(mUIOperator?.getScrollerTouchCount() ?: 0)
    }

    override fun isLight(): Boolean {
        return false
    }

    override fun pageStyle(): Int {
        // Notch screens use the immersive style; other screens hide the status bar.
        return if (isNotchScreen(this)) STYLE_IMMERSIVE else STYLE_HIDE_STATUS_BAR
    }
}
