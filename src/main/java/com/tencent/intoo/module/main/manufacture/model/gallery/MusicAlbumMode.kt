package com.tencent.intoo.module.main.manufacture.model.gallery

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.module.main.manufacture.model.GalleryActivityModel

private const val TAG = "MusicAlbumMode"

/**
 * 文件选择模式：
 * 乐谱视频
 */
class MusicAlbumMode(activity: BaseActivity,
                     model: GalleryActivityModel,
                     fromPage: String) : MultiSelectMode(activity, model, fromPage) {

    /**
     * The remembered directory is restored only if one of the cache checks accepts the saved type,
     * spec ID and name. If none does, it falls back to the default gallery directory.
     */
    override fun restoreDirData(): DirData {
        val dirType = restoreDirType()
        val dirSpecID = restoreSpecID()
        val dirName = restoreDirName()
        return when {
            (isLabelCacheValid(dirType, dirSpecID, dirName))
                    || (isFaceFtCacheValid(dirType, dirSpecID))
                    || (isVideoCacheValid(dirType))
                    || (isSystemCacheValid(dirType, dirSpecID, dirName))
                    || (isGalleryCacheValid(dirType)) -> {
                // A new DirData is rebuilt from the saved fields rather than taken from the cache
                // object itself.
                val dirData = DirData()
                dirData.type = dirType
                dirData.id = dirSpecID
                dirData.name = dirName
                // Here `this` is the mode itself, not dirData, so the log shows the mode.
                LogUtil.d(TAG, "restoreDirData() >>> restore cache DirData success[$this]")
                dirData
            }
            else -> {
                LogUtil.d(TAG, "restoreDirData() >>> use default Gallery Dir")
                DirData.createGalleryDir()
            }
        }
    }

    override fun rememberDir(): Boolean {
        return true
    }
}
