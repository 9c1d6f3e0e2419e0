package com.tencent.intoo.module.main.manufacture.model.gallery

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.module.main.manufacture.model.GalleryActivityModel

/**
 * Multi-select mode that always remembers the chosen dir and reopens it only when the cached dir
 * still passes one of the validity checks.
 */
internal class KaraokeMVMode(activity: BaseActivity, model: GalleryActivityModel, fromPage: String) : MultiSelectMode(activity, model, fromPage) {

    override fun rememberDir(): Boolean = true

    /**
     * Reads the cached type, spec id and name, then checks them against every dir kind before
     * trusting them.
     */
    override fun restoreDirData(): DirData {
        val type = restoreDirType()
        val id = restoreSpecID()
        val name = restoreDirName()
        // fall back to the gallery dir when no cached dir is usable
        if (!isLabelCacheValid(type, id, name) && !isFaceFtCacheValid(type, id) && !isVideoCacheValid(type)
                && !isSystemCacheValid(type, id, name) && !isGalleryCacheValid(type)) {
            LogUtil.d("KaraokeMVMode", "restoreDirData() >>> use default Gallery Dir")
            return DirData.createGalleryDir()
        }
        // At least one validity check passed, so the cached fields are rebuilt into a new DirData
        // as stored.
        val data = DirData()
        data.type = type
        data.id = id
        data.name = name
        LogUtil.d("KaraokeMVMode", "restoreDirData() >>> restore cache DirData success[$this]")
        return data
    }
}
