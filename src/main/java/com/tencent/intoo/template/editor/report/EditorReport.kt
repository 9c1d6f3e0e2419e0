/*
 * Each report builds one beacon event by name, adds its parameters and sends it at once. Most go
 * through send, which turns a null value into an empty string, so every parameter a report passes
 * is present. The music expose reporter is the only stateful part: it keeps a set of keys that
 * lives as long as this object, and nothing here clears it. Boolean flags are sent as 1 or 0.
 */
package com.tencent.intoo.template.editor.report

import com.tencent.intoo.compoent_wrap.EffectTabItemInfo
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.wrap.report.ReportManager

/**
 * The template editor's reports: page, scene bar, panels (music, effect, lyric, filter, volume,
 * decals, caption) and "next", each sent as a beacon event through [ReportManager].
 */
object EditorReport {

    /** Music items shown in the music panel: each track is reported once per page of origin. */
    val reporter = MusicExposeReporter()

    class MusicExposeReporter {
        // Keys are from and mid joined by a colon; the set only grows, so a track reported from
        // one page is not reported from that page again during the process.
        private val reported = HashSet<String>()

        fun report(musicInfo: MusicTabItemInfo?, from: String) {
            // A null item or a null mid reports nothing and adds no key.
            val mid = musicInfo?.mid ?: return
            // add returns false for a key already in the set, so the same mid from the same page
            // reports once, while the same mid from another page reports again.
            if (!reported.add("$from:$mid")) return
            ReportManager.BeaconReport.newReport("expose_edit_music_item")
                    .addParam("music_id", mid)
                    .addParam("music_type", musicInfo.bgmType)
                    .addParam("from", from)
                    .report()
        }
    }

    /**
     * Parameters are added in the given order; a null value is sent as an empty string, e.g. from
     * = null sends an empty from.
     */
    private fun send(event: String, vararg params: Pair<String, Any?>) {
        val data = ReportManager.BeaconReport.newReport(event)
        params.forEach { data.addParam(it.first, it.second ?: "") }
        data.report()
    }

    // 页面
    fun reportPageEntry(from: String?) = send("enter_edit_video_page", "from" to from)

    fun reportPageLeave(from: String?) = send("stay_time_edit_video_page", "from" to from)

    fun reportPageShow(from: String?) = send("show_edit_video_page", "from" to from)

    /**
     * musicInfo may be null; music_id is then sent empty.
     */
    fun reportPlayVideo(musicInfo: MusicTabItemInfo?, from: String?) =
            send("click_edit_video_play", "music_id" to musicInfo?.mid, "from" to from)

    fun reportPauseVideo(musicInfo: MusicTabItemInfo?) =
            send("click_edit_video_pause", "music_id" to musicInfo?.mid)

    /**
     * Both flags are sent as 1 or 0, and bgm_volume as the Int passed in.
     */
    fun reportGoPublish(isAllVideoMute: Boolean, isAllRecommendFilter: Boolean, bgmVolume: Int,
                        filterName: String, from: String?) =
            send("click_edit_video_next_button",
                    "is_mute" to if (isAllVideoMute) 1 else 0,
                    "is_recommend_filter" to if (isAllRecommendFilter) 1 else 0,
                    "bgm_volume" to bgmVolume, "filter_name" to filterName, "from" to from)

    // 场景栏
    fun reportSceneTabExposure(reportId: String) = send("show_scene_tab", "report_id" to reportId)

    fun reportAddMaterialClick(reportId: String) = send("click_add_scene_button", "report_id" to reportId)

    fun reportSceneItemClick() = send("click_scene_item")

    fun reportSceneItemMove() = send("move_scene_item")

    fun reportFeatureBtnClick() = send("click_scene_feature_button")

    fun reportReplaceClick() = send("click_scene_replace_button")

    fun reportCopyClick() = send("click_scene_copy_button")

    fun reportDeleteClick() = send("click_scene_delete_button")

    fun reportCropClick() = send("click_scene_crop_button")

    fun reportTimeTrimClick() = send("click_scene_duration_button")

    fun reportFilterClick() = send("click_scene_filter_button")

    fun reportVolumeClick() = send("click_scene_volume_button")

    fun reportCompleteClick() = send("click_scene_edit_finish")

    // 音乐
    fun reportTabEntry(from: String) = send("enter_music_tab", "from" to from)

    fun reportUseMusic(musicInfo: MusicTabItemInfo, from: String) =
            send("click_another_music", "music_id" to musicInfo.mid, "music_type" to musicInfo.bgmType, "from" to from)

    fun reportKgClick() = send("click_kg_music_entry")

    // 特效
    fun reportEffectTabEntry(from: String) = send("enter_effect_tab", "from" to from)

    /**
     * effect_id is the item's mId; reportEffectUse sends the template id alongside it.
     */
    fun reportEffectExpose(info: EffectTabItemInfo, from: String) =
            send("expose_effect_item", "effect_id" to info.mId, "from" to from)

    fun reportEffectUse(info: EffectTabItemInfo, templateId: String) =
            send("click_another_effect", "effect_id" to info.mId, "template_id" to templateId)

    /**
     * Start, success, finish and fail are separate events, and this object does not enforce any
     * order among them.
     */
    fun reportDownloadStart(info: EffectTabItemInfo) = send("effect_download_start", "effect_id" to info.mId)

    fun reportDownloadSuccess(info: EffectTabItemInfo) = send("effect_download_success", "effect_id" to info.mId)

    fun reportDownloadFinish(info: EffectTabItemInfo) = send("effect_download_finish", "effect_id" to info.mId)

    fun reportDownloadFail(info: EffectTabItemInfo) = send("effect_download_fail", "effect_id" to info.mId)

    // 歌词
    fun reportLyricUse(id: String?, name: String?) = send("click_another_lyric", "lyric_id" to id, "lyric_name" to name)

    fun reportLyricDownloadClick(id: String?, name: String?) =
            send("click_lyric_download", "lyric_id" to id, "lyric_name" to name)

    fun reportLyricDownloadStart(id: String?, name: String?) =
            send("lyric_download_start", "lyric_id" to id, "lyric_name" to name)

    fun reportLyricDownloadSuccess(id: String?, name: String?) =
            send("lyric_download_success", "lyric_id" to id, "lyric_name" to name)

    fun reportLyricDownloadFinish(id: String?, name: String?) =
            send("lyric_download_finish", "lyric_id" to id, "lyric_name" to name)

    fun reportLyricDownloadFail(id: String?, name: String?) =
            send("lyric_download_fail", "lyric_id" to id, "lyric_name" to name)

    // 音量
    fun reportVolumeAdjust() = send("adjust_volume")

    /**
     * Both volumes arrive as strings and are sent unchanged, unlike the Int bgm_volume of the
     * next-button report.
     */
    fun reportVolumeConfirm(globalSound: String, videoVolume: String) =
            send("click_volume_finish", "bgm_volume" to globalSound, "video_volume" to videoVolume)

    // 贴纸与字幕
    fun reportDecalsItemClick() = send("click_decals_item")

    /**
     * template_key is the Long passed in; content may be null and is then sent empty.
     */
    fun reportDecalsRectClick(templateKey: Long, tabName: String, content: String?) =
            send("click_decals_text", "template_key" to templateKey, "tab_name" to tabName, "content" to content)

    fun reportDecalsConfirm(content: String?) = send("click_decals_finish", "content" to content)

    /**
     * The decals and caption check failures both send the rejected text as content.
     */
    fun reportDecalsCheckError(content: String?) = send("decals_text_check_fail", "content" to content)

    fun reportClickCaption() = send("click_caption_button")

    fun reportCaptionConfirm() = send("click_caption_finish")

    fun reportCaptionCheckError(content: String?) = send("caption_text_check_fail", "content" to content)
}
