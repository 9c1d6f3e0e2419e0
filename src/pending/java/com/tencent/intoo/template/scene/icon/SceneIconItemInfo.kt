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
}
