package com.tencent.intoo.template.draftbox

import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.component.karaoke.KaraokeMakeStruct
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.template.editor.business.LyricTabInfo
import com.tencent.intoo.template.editor.head.HeaderData
import com.tencent.intoo.template.effect.EffectEditorTabInfo
import com.tencent.intoo.template.filter.FilterPanelData
import com.tencent.intoo.template.music.model.MusicEditorTabInfo
import com.tencent.intoo.template.preview.RebuildData
import com.tencent.intoo.template.scene.business.model.SceneTabInfo
import solbedex.AssetItem
import talvivan.EffectTopicInfo

/**
 * What the template editor starts again from when it opens a draft: everything its data
 * repository holds after a launch (the media, the template, the first build's data and each tab's
 * data).
 */
class EditorDraftData(
        val assetList: ArrayList<AssetItem>,
        val rawMaterialList: ArrayList<MediaFileData>,
        val karaokeMakeStruct: KaraokeMakeStruct?,
        val effectTopicInfoStruct: ParcelableJceStruct?,
        val effectTopicInfo: EffectTopicInfo?,
        val topicFollow: ParcelableJceStruct?,
        val sourceFrom: String,
        val headerData: HeaderData,
        val rebuildData: RebuildData,
        val musicEditorTabInfo: MusicEditorTabInfo,
        val effectEditorTabInfo: EffectEditorTabInfo?,
        val sceneTabInfo: SceneTabInfo,
        val filterDataList: ArrayList<FilterPanelData>,
        val lyricTabInfo: LyricTabInfo
)
