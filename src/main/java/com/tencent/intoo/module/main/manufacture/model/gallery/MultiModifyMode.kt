package com.tencent.intoo.module.main.manufacture.model.gallery

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.module.main.manufacture.model.GalleryActivityModel
import com.tencent.intoo.toproduction.data.GalleryBaseParam

internal class MultiModifyMode(activity: BaseActivity, model: GalleryActivityModel, fromPage: String, private val mParams: GalleryBaseParam) : MultiSelectMode(activity, model, fromPage) {

    /**
     * When mixing music into an original video, the picked dir is not remembered, so later visits
     * do not inherit it.
     */
    override fun rememberDir(): Boolean = !mParams.isVideoMixMusicOrig

    override fun restoreDirData(): DirData {
        // In the original-video case the cached dir is ignored: the video dir opens only when
        // cached videos exist, otherwise the gallery dir does.
        return if (mParams.isVideoMixMusicOrig) {
            if (hasCachedVideos()) {
                LogUtil.d("MultiModifyMode", "restoreDirData() >>> use default Video Dir")
                DirData.createVideoDir()
            } else {
                LogUtil.d("MultiModifyMode", "restoreDirData() >>> use default Gallery Dir")
                DirData.createGalleryDir()
            }
        } else {
            super.restoreDirData()
        }
    }
}
