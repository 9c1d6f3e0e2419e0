package com.tencent.intoo.module.main.manufacture.model.gallery

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.wrap.report.ManufactureReporter
import com.tencent.intoo.module.main.manufacture.model.GalleryActivityModel

/**
 * 视频混音模式
 *
 * note:
 * 该入口其实也是多选的一种模式,所以对[MultiSelectMode]进行扩展,区别在于打开的默认目录.
 */
class VideoMixMusicMode(activity: BaseActivity,
                        model: GalleryActivityModel,
                        fromPage: String) : MultiSelectMode(activity, model, fromPage) {

    /**
     * Never calls super, so a remembered directory is never used. Reports which default album was
     * picked.
     */
    override fun restoreDirData(): DirData {
        if (hasCachedVideos()) {
            LogUtil.d("VideoMixMusicMode", "restoreDirData() >>> use default Video Dir")
            ManufactureReporter.reportGalleryDefaultAlbum("video_album")
            return DirData.createVideoDir()
        } else {
            LogUtil.d("VideoMixMusicMode", "restoreDirData() >>> use default Gallery Dir")
            ManufactureReporter.reportGalleryDefaultAlbum("camera_album")
            return DirData.createGalleryDir()
        }
    }

    /**
     * Nothing is remembered, because restoreDirData would ignore it anyway.
     */
    override fun rememberDir(): Boolean = false
}
