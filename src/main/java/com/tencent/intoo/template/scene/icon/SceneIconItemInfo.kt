package com.tencent.intoo.template.scene.icon

import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.template.filter.FilterPanelData

/**
 * All fields are vars seeded from the constructor, so holders can change them later;
 * customDuration is stored as mDuration.
 */
class SceneIconItemInfo(
    mediaFileData: MediaFileData,
    materialInfo: MaterialInfo,
    filterPanelData: FilterPanelData,
    customDuration: Long,
    sectionStartTimeMillis: Long,
    isSelectByCursor: Boolean,
    isSceneDragging: Boolean
) {
    var mMediaFileData: MediaFileData = mediaFileData
    var mMaterialInfo: MaterialInfo = materialInfo
    var mFilterPanelData: FilterPanelData = filterPanelData
    var mDuration: Long = customDuration
    var mSectionStartTimeMillis: Long = sectionStartTimeMillis
    var mIsSelectByCursor: Boolean = isSelectByCursor
    var mIsSceneDragging: Boolean = isSceneDragging

    // The names the scene bar's presenter and adapter read these values under.
    val mediaFileData: MediaFileData
        get() = mMediaFileData

    var isSelectByCursor: Boolean
        get() = mIsSelectByCursor
        set(value) {
            mIsSelectByCursor = value
        }

    var isSelected: Boolean
        get() = mIsSelectByCursor
        set(value) {
            mIsSelectByCursor = value
        }

    var isSceneDragging: Boolean
        get() = mIsSceneDragging
        set(value) {
            mIsSceneDragging = value
        }

    var isMarked: Boolean
        get() = mIsSceneDragging
        set(value) {
            mIsSceneDragging = value
        }

    fun duration(): Long = mDuration

    /** The time in the media the cover frame is taken at: where the scene starts in its media. */
    fun lastModified(): Long = mSectionStartTimeMillis

    fun coverInfo(): CoverInfo = CoverInfo(mMediaFileData.path ?: "", mSectionStartTimeMillis)

    /** A scene's cover: its media and the frame's time; one cached bitmap per key. */
    class CoverInfo(val path: String, val timeMillis: Long) {
        fun cacheKey(): String = "$path@$timeMillis"
    }
}
