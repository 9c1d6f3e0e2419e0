package com.tencent.intoo.module.main.manufacture.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.main.MainResource
import com.tencent.intoo.module.main.manufacture.GalleryActivity
import com.tencent.intoo.module.main.manufacture.data.KaraokeInfoFormatter
import com.tencent.intoo.module.main.manufacture.model.GalleryFragmentModel
import com.tencent.intoo.module.main.manufacture.ui.gallery.GalleryUIImpl
import com.tencent.intoo.module.main.manufacture.ui.gallery.GalleryUIOperator
import com.tencent.karaoke.ui.utils.PortalConfig

class GalleryFragment : ManuBaseFragment() {

    companion object {
        const val TAG = "GalleryFragment"
        private const val REQUEST_CODE = 10086
    }

    private val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private lateinit var viewWrapper: GalleryUIOperator
    private val iModel = GalleryFragmentModel(this)

    override fun tabIndex() = PortalConfig.Manufacture.InputParam.EnumTabType.GalleryTab.ordinal

    /**
     * Inside GalleryActivity this fragment is the only page, so it always counts as current.
     */
    fun isCurrentTab(): Boolean = if (activity is GalleryActivity) true else
        KaraokeInfoFormatter.of(activity).isCurrentTab(PortalConfig.Manufacture.InputParam
                .EnumTabType.GalleryTab.ordinal)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model observes this fragment's lifecycle from onCreate on.
        lifecycle.addObserver(iModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(MainResource.LayoutResource.gallery_fragment_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = GalleryUIImpl(this, view, iModel, activity?.intent)
        ui.initView()
        // viewWrapper is set here and is used by the permission callbacks, so those must not run
        // before the view exists.
        viewWrapper = ui
        iModel.attachView(viewWrapper)
    }

    override fun onNewEvent(intent: Intent) {
        iModel.onNewIntent(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // A foreign request code or an empty result, which Android reports when the request is
        // interrupted, is treated like a denial.
        if (REQUEST_CODE == requestCode && permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            if (checkPermissionGranted(permissions, grantResults)) {
                LogUtil.i(TAG, "onRequestPermissionsResult() >>> all permissions granted")
                // The result can arrive after the user has switched tabs, so the model only starts
                // when this tab is current.
                if (isCurrentTab()) { // 界面可见时才执行
                    iModel.onPermissionCheckPassed()
                }
            } else {
                LogUtil.i(TAG, "onRequestPermissionsResult() >>> some permission missing, finish Activity directly")
                viewWrapper.showPermissionDialog()
            }
        } else {
            LogUtil.w(TAG, "onRequestPermissionsResult() >>> requestCode don't match, or permissions/grantResults is empty")
            viewWrapper.showPermissionDialog()
        }
    }

    private fun checkPermissionGranted(permissions: Array<out String>, grantResults: IntArray): Boolean {
        var index = 0
        for (permission in permissions) {
            // indexOf returns the first match, so a permission listed twice always reads the
            // result of its first slot; getOrNull turns a missing result into a non-grant instead
            // of an out-of-range error.
            if (grantResults.getOrNull(permissions.indexOf(permission)) == PackageManager.PERMISSION_GRANTED) {
                index++
            }
        }

        // Every permission must count as granted: three permissions with two grants give 2 >= 3,
        // which is false.
        return index >= permissions.size
    }

    override fun onPageShow(isBackToFront: Boolean) {
        super.onPageShow(isBackToFront)
        if (isCurrentTab()) {
            // The model starts only when checkPermissions reports that every permission is held;
            // otherwise the start waits for onRequestPermissionsResult.
            if (KaraokeInfoFormatter.checkPermissions(this, permissions, REQUEST_CODE)) {
                LogUtil.d(TAG, "onPageShow() >>> isBackToFront[$isBackToFront]")
                iModel.onPageShow(isBackToFront)
            }
        }
    }

    override fun onPageLeave() {
        super.onPageLeave()
        if (isCurrentTab()) {
            LogUtil.d(TAG, "onPageLeave() >>> ")
            iModel.onPageLeave()
        }
    }

    /**
     * Unlike onPageShow, the lazy path does not check isCurrentTab and always reports a fresh
     * show.
     */
    override fun onPageShowLazy() {
        LogUtil.d(TAG, "onPageShowLazy() >>> ")
        if (KaraokeInfoFormatter.checkPermissions(this, permissions, REQUEST_CODE)) {
            iModel.onPageShow(false)
        }
    }

    override fun onPageLeaveLazy() {
        LogUtil.d(TAG, "onPageLeaveLazy() >>> ")
        iModel.onPageLeave()
    }
}
