/*
 * Runs in one call. It first registers the compose of the settings, so that the returned task id
 * can go into the publish extras. It then looks up the music item through the presenter, gathers
 * the category info of every repository asset and launches the publish route with those values.
 * All data is read from the repository and the presenter at call time; the exporter keeps no state
 * of its own.
 */
package com.tencent.intoo.template.editor.business

import android.app.Activity
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.story.effect.IntooEffectSettings
import com.tencent.intoo.story.kit.ComposeManager
import com.tencent.intoo.template.EditorParam
import com.tencent.intoo.template.editor.ITemplateContract
import com.tencent.portal.PortalRouter
import solbedex.CategoryInfo
import java.io.File

/**
 * The template editor's "next": registers the compose of the edit's settings and opens the publish
 * page (route `publish`) with its task id and the edit's music, effect, media and topic, as
 * `PublishActivity`/`NPublishPresenter` read them.
 */
class EditorPublishExporter(private val mActivity: Activity,
                            private val mPresenter: ITemplateContract.ITemplatePresenter,
                            private val mRepository: TemplateDataRepository,
                            private val mEditParam: EditorParam) {

    fun export(settings: IntooEffectSettings) {
        val rebuildData = mRepository.rebuildData
        // The file name carries the current milliseconds, so exports started in different
        // milliseconds write different files in the saved-videos folder.
        val output = File(FileUtil.getSavedVideosDir(), "intoo_" + System.currentTimeMillis() + ".mp4").path
        // The returned id is what goes out below as TaskId.
        val taskId = ComposeManager.createEncodeTask(settings, output, rebuildData.editMode)
        // Looked up by songMid, while the mId extra comes from musicId; the result is non-null, so
        // its fields are read without checks.
        val musicItem = mPresenter.getMusicItemByMid(rebuildData.songMid)
        val categoryInfoList = ArrayList<CategoryInfo>()
        // Flattens each asset's category list into one list; an asset whose list is null adds
        // nothing.
        mRepository.assetList.forEach { asset -> asset.vctCategoryInfo?.let { categoryInfoList.addAll(it) } }
        LogUtil.i(TAG, "export, task: $taskId, music: ${rebuildData.musicId}, effect: ${rebuildData.effectId}, " +
                "media: ${mRepository.rawMaterialList.size}, from: ${mRepository.sourceFrom}")

        // The topic-item and karaoke_struct keys are the same strings TemplateDataParser reads
        // them by. file_ids has one entry per raw material in order, with an empty string where
        // md5 is null, so positions line up with the media list.
        PortalRouter.from(mActivity)
                .url("intoo://intoo.com/publish")
                .putString("intoo://intoo.com/publish.source_from", mRepository.sourceFrom)
                .putString("TaskId", taskId)
                .putString("effectId", rebuildData.effectId)
                .putString("mId", rebuildData.musicId)
                .putInt("bgmType", musicItem.bgmType)
                .putString("singerMid", musicItem.singerMid)
                .putString("kgMid", musicItem.kgMid)
                .putLong("music_start", rebuildData.startTime)
                .putParcelable("karaoke_struct", mRepository.karaokeMakeStruct)
                .putSerializable("file_ids", mRepository.rawMaterialList.mapTo(ArrayList()) { it.md5 ?: "" })
                .putSerializable("category_info_list", categoryInfoList)
                .putInt("publish_type", PUBLISH_TYPE_VIDEO)
                .putParcelable("intoo://intoo.com/publish.topic_item", mRepository.topicFollow)
                .launch()
    }

    companion object {
        private const val TAG = "EditorPublishExporter"
        /** A video to compose (2 is the picture editor's photos). */
        const val PUBLISH_TYPE_VIDEO = 1
    }
}
