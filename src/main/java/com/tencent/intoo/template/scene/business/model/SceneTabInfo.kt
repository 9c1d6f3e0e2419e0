/*
 * Holds one build's scene data as parallel lists. An index in one list names the same scene in the
 * others, so moving a scene means moving it in all four.
 */
package com.tencent.intoo.template.scene.business.model

import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.processor.TransformTheme
import com.tencent.intoo.template.filter.FilterPanelData
import solbedex.AssetItem

/**
 * What the scene bar shows: per scene, in one order, the gallery's media, the asset picked for it,
 * the material on the timeline and its filter; with the built timeline and theme (null until the
 * first build) and where the editor was opened from.
 */
class SceneTabInfo {
    var rawMaterialList = ArrayList<MediaFileData>()
    var assetList = ArrayList<AssetItem>()
    var materialList = ArrayList<MaterialInfo>()
    var filterDataList = ArrayList<FilterPanelData>()
    var timeline: Timeline? = null
    var transformTheme: TransformTheme? = null
    var sourceFrom: String = ""

    /** The scene presenter's name for the asset list (moved with the other lists). */
    var sourceDataList: ArrayList<AssetItem>
        get() = assetList
        set(value) {
            // sourceDataList and assetList are one field, so setting either replaces the list both
            // return.
            assetList = value
        }

    /** The scene bar's reports carry where the editor was opened from. */
    val reportId: String
        get() = sourceFrom
}
