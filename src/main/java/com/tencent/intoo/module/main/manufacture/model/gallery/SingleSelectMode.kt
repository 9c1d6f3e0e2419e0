package com.tencent.intoo.module.main.manufacture.model.gallery

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.main.R
import com.tencent.intoo.component.wrap.report.ManufactureReporter
import com.tencent.intoo.module.main.manufacture.model.GalleryActivityModel
import com.tencent.intoo.toproduction.ToProductionManager
import com.tencent.intoo.toproduction.data.GalleryBaseParam
import com.tencent.intoo.toproduction.data.ToProductionData
import com.tencent.karaoke.ui.toast.ToastUtil
import java.lang.ref.WeakReference

/**
 * 单选逻辑
 */
internal class SingleSelectMode(activity: BaseActivity,
                                model: GalleryActivityModel,
                                fromPage: String,
                                private val mParams: GalleryBaseParam): BaseMode(activity, model, fromPage) {

    override fun getCursorIndex(): Int {
        return 0
    }

    /**
     * Only one item can be chosen in this mode.
     */
    override fun getChoosableCount(): Int {
        return 1
    }

    override fun onCoverClick(data: MediaFileData) {
        // 首先check数据源是否存在
        if (!data.isFileExists) {
            LogUtil.w("SingleSelectMode", "onCoverClick() >>> file don't exists[${data.path}]")
            ToastUtil.show(R.string.file_not_exists)
            return
        }
        // A true result ends the click here, so no face-detect job is queued and no navigation
        // happens.
        if (checkVideoDuration(data)) {
            return
        }

        LogUtil.i("SingleSelectMode", "onCoverClick() >>> check pass, to production")
        // The face-detect job is queued before the production screen is opened.
        queueFaceDetectJob(data)

        // 进入下一界面
        ToProductionManager(mActivity, WeakReference(mModel))
            .toProduction(ToProductionData(arrayListOf(data.formatAssetItem()),
                arrayListOf(data), fromPage))

        // 上报滑动次数
        ManufactureReporter.reportClickScrollerCount(uiOperator?.getScrollerTouchCount() ?: 0)
    }

    override fun restoreDirData(): DirData {
        // The video-mix entry ignores the restored directory. It opens the video directory when
        // cached videos exist, and the gallery directory otherwise.
        if (mParams.isVideoMixMusicOrig) {
            // 视频混音指定音频入口
            if (hasCachedVideos()) {
                LogUtil.d("SingleSelectMode", "restoreDirData() >>> use default Video Dir")
                return DirData.createVideoDir()
            } else {
                LogUtil.d("SingleSelectMode", "restoreDirData() >>> use default Gallery Dir")
                return DirData.createGalleryDir()
            }
        }
        return super.restoreDirData()
    }

    /**
     * This is false for the video-mix entry, which matches restoreDirData choosing a fixed default
     * there.
     */
    override fun rememberDir(): Boolean =
        // 视频混音入口不记录上次打开的目录
        !mParams.isVideoMixMusicOrig
}
