package com.tencent.intoo.module.main.manufacture.model.gallery

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.main.R
import com.tencent.intoo.component.wrap.report.ManufactureReporter
import com.tencent.intoo.module.main.manufacture.model.GalleryActivityModel
import com.tencent.intoo.toproduction.ToProductionManager
import com.tencent.intoo.toproduction.data.ToProductionData
import com.tencent.karaoke.ui.toast.ToastUtil
import java.lang.ref.WeakReference

class CustomTopicSingleMode(activity: BaseActivity, model: GalleryActivityModel, fromPage: String) :
    BaseMode(activity, model, fromPage) {

    companion object {
        private const val TAG = "CustomTopicSingleMode"
    }

    /**
     * 单选时，点击图片的处理
     */
    override fun onCoverClick(data: MediaFileData) {
        if (!data.isFileExists()) {
            LogUtil.w(TAG, "onCoverClick() >>> file don't exists[${data.path}]")
            ToastUtil.show(R.string.file_not_exists)
            return
        }

        if (checkVideoDuration(data)) {
            return
        }
        LogUtil.i(TAG, "onCoverClick() >>> check pass, to production")
        // Face detection is queued before leaving for production so the result can be cached for
        // this path; the returned flag is ignored.
        queueFaceDetectJob(data)

        ToProductionManager(mActivity, WeakReference(mModel)).apply {
            // Only the single clicked item is sent, in both the asset list and the raw data list.
            toProduction(ToProductionData(arrayListOf(data.formatAssetItem()), arrayListOf(data), fromPage))
        }

        // A missing UI operator reports a count of zero.
        ManufactureReporter.reportClickScrollerCount(uiOperator?.getScrollerTouchCount() ?: 0)


    }

    override fun getCursorIndex(): Int {
        return 0
    }

    override fun rememberDir(): Boolean {
        return true
    }

    override fun getChoosableCount(): Int {
        // Single mode allows exactly one item and keeps the cursor fixed at index 0.
        return 1
    }
}
