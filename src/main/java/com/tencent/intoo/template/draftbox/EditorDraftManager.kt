/*
 * Connects the template editor to DraftBoxAgent in stages. startAlarmMonitoring runs when the
 * editor opens, and saveDraft runs at each step to store the exported edit. getDraftData rebuilds
 * the editor's tab data from a saved RestoreData. discardDraft and onNormalExitDraft empty the box
 * again.
 */
package com.tencent.intoo.template.draftbox

import android.content.Intent
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.download.MusicDownloadManager
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.download.effect.EffectPackageCacheManager
import com.tencent.intoo.module.combination.draft.DraftBoxAgent
import com.tencent.intoo.module.combination.draft.module.RestoreData
import com.tencent.intoo.template.EditorParam
import com.tencent.intoo.template.editor.ITemplateContract
import com.tencent.intoo.template.editor.business.LyricTabInfo
import com.tencent.intoo.template.editor.business.TemplateDataParser
import com.tencent.intoo.template.editor.business.TemplateDataRepository
import com.tencent.intoo.template.editor.head.CalculateRatioUtils
import com.tencent.intoo.template.editor.head.HeaderData
import com.tencent.intoo.template.effect.EffectEditorTabInfo
import com.tencent.intoo.template.music.model.MusicEditorTabInfo
import com.tencent.intoo.template.preview.RebuildData
import com.tencent.intoo.template.scene.business.model.SceneTabInfo
import java.io.File

/**
 * The template editor's draft in the draft box ([DraftBoxAgent]): at each step the editor exports
 * its edit ([ITemplateContract.ITemplatePresenter.exportEditorData]) and it is kept with the step
 * as the box's alarm type, so the next start offers it (`DraftPresenter`); opened again, the draft
 * gives the editor its data back.
 */
class EditorDraftManager(private val mEditParam: EditorParam,
                         private val mRepository: TemplateDataRepository,
                         private val mPresenter: ITemplateContract.ITemplatePresenter) {

    /**
     * The editor is up: an edit is open now. Opening a draft counts as a crashed start until the
     * editor saves it again, so a draft that kills the editor is not offered for ever.
     */
    fun startAlarmMonitoring() {
        // init comes first on both paths; a fresh edit resets the box, while a draft's start is
        // only marked.
        DraftBoxAgent.init()
        if (mEditParam.isFromDraft) {
            DraftBoxAgent.markRestoreStart()
        } else {
            DraftBoxAgent.reset()
        }
    }

    fun saveDraft(scene: DraftBoxAgent.ERestoreScenes) {
        val data = mPresenter.exportEditorData()
        if (data == null) {
            LogUtil.i(TAG, "saveDraft $scene failed, nothing to export.")
            return
        }
        // The crash flag is cleared only once a save succeeds, so a failed save leaves an opened
        // draft still counted as a crashed start.
        val saved = DraftBoxAgent.saveDraft(scene, data)
        LogUtil.i(TAG, "saveDraft $scene, media: ${data.localRawMaterial.size}, saved: $saved")
        if (saved) {
            DraftBoxAgent.clearCrashFlag()
        }
    }

    /**
     * The draft the editor was opened with (the launch's "RestoreData", else the box's) as the
     * repository's data: its media still on disk, the music, effect and lyric effect it used.
     */
    fun getDraftData(intent: Intent?): EditorDraftData? {
        // The intent's extra is used only when it is a RestoreData; a missing or differently typed
        // extra falls back to the box's own data.
        val restore = intent?.getSerializableExtra(KEY_RESTORE_DATA) as? RestoreData
                ?: DraftBoxAgent.getRestoreData()
        if (restore == null) {
            LogUtil.i(TAG, "getDraftData, no draft.")
            return null
        }
        // Media whose file is gone is dropped, so every later list comes from the files still
        // present. For example, 5 saved items with 1 deleted give 4 materials here and 4 assets.
        val rawMaterialList = restore.getRawMaterialList().filterTo(ArrayList()) { File(it.path).exists() }
        val assetList = rawMaterialList.mapTo(ArrayList()) { it.formatAssetItem() }
        val parser = TemplateDataParser()

        val rebuildData = RebuildData()
        rebuildData.localMaterial = parser.parseMaterialList(rawMaterialList)
        val mid = restore.musicMid ?: ""
        rebuildData.musicId = mid
        rebuildData.startTime = restore.musicStart
        rebuildData.endTime = restore.musicEnd
        // The music path is set only for a mid already in the download cache; otherwise this code
        // leaves musicPath unset.
        if (mid.isNotEmpty() && MusicDownloadManager.getInstance().isCached(mid)) {
            rebuildData.musicPath = MusicDownloadManager.getInstance().getPath(mid)
        }
        val effectId = restore.effectId ?: ""
        rebuildData.effectId = effectId
        // An empty effect id gives an empty path without asking the effect cache.
        rebuildData.effectPath = if (effectId.isEmpty()) "" else EffectPackageCacheManager.getEffectPackagePath(effectId)
        val lyricEffectId = restore.lyricEffectId ?: ""
        // The lyric effect fields are left unset when the draft has no lyric effect id.
        if (lyricEffectId.isNotEmpty()) {
            rebuildData.lyricEffectId = lyricEffectId
            rebuildData.lyricEffectPath = FileUtil.getLyricPathDir(lyricEffectId)
        }

        val headerData = HeaderData()
        // The ratio comes from the surviving media, not from anything saved with the draft.
        headerData.mRatio = CalculateRatioUtils.calcAssetsRatio(rawMaterialList, assetList)

        val musicItem = restore.musicItem
        val musicTabInfo = MusicEditorTabInfo()
        // The music list holds at most the draft's one saved item.
        if (musicItem != null) {
            musicTabInfo.musicList = arrayListOf(musicItem)
        }
        musicTabInfo.categoryId = restore.categoryId
        musicTabInfo.musicId = mid
        musicTabInfo.startTime = restore.musicStart
        musicTabInfo.endTime = restore.musicEnd
        musicTabInfo.musicPath = rebuildData.musicPath
        musicTabInfo.assetList = assetList
        musicTabInfo.sourceFrom = restore.fromPage ?: ""
        // A draft counts as coming from karaoke whenever it carries a karaoke make struct.
        musicTabInfo.fromKaraoke = restore.karaokeMakeStruct != null

        // A draft with no saved effect item gives a null effect tab.
        val effectTabInfo = restore.effectItem?.let { EffectEditorTabInfo(false, null, arrayListOf(it), "", effectId) }
        // Filter data is built fresh from the rebuilt materials rather than restored, and the same
        // list goes to the scene tab and to the result.
        val filterDataList = mRepository.initFilterDataList(rebuildData.localMaterial)

        val sceneTabInfo = SceneTabInfo()
        sceneTabInfo.rawMaterialList = rawMaterialList
        sceneTabInfo.assetList = assetList
        sceneTabInfo.materialList = rebuildData.localMaterial
        sceneTabInfo.filterDataList = filterDataList
        sceneTabInfo.sourceFrom = restore.fromPage ?: ""

        LogUtil.i(TAG, "getDraftData, media: ${rawMaterialList.size}/${restore.localRawMaterial.size}, music: $mid, effect: $effectId")
        // The topic structs and the topic info are always null for a draft, and the saved lyric
        // item fills both LyricTabInfo arguments.
        return EditorDraftData(assetList, rawMaterialList, restore.karaokeMakeStruct, null, null, null,
                restore.fromPage ?: "", headerData, rebuildData, musicTabInfo, effectTabInfo, sceneTabInfo,
                filterDataList, LyricTabInfo(restore.lyricItem, restore.lyricItem))
    }

    /** The draft couldn't be opened: the box is emptied. */
    fun discardDraft() {
        LogUtil.i(TAG, "discardDraft: " + DraftBoxAgent.cleanDraftBox())
    }

    /** The user left the editor by choice: the edit is given up, nothing to offer next time. */
    fun onNormalExitDraft() {
        DraftBoxAgent.clear()
    }

    companion object {
        private const val TAG = "EditorDraftManager"
        const val KEY_RESTORE_DATA = "RestoreData"
    }
}
