package com.tencent.intoo.module.main.manufacture.model.gallery

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.module.main.manufacture.model.GalleryActivityModel
import com.tencent.intoo.module.main.manufacture.data.isCustomTopic
import com.tencent.intoo.module.main.manufacture.data.isFixedTopic
import com.tencent.intoo.toproduction.data.GalleryBaseParam

private const val TAG = "ModeFactory"

/**
 * Throws when a template entry arrives without a topic, or with a topic that is neither custom nor
 * fixed.
 */
@Throws(IllegalArgumentException::class)
internal fun createModeByIntentParams(activity: BaseActivity, model: GalleryActivityModel, params: GalleryBaseParam): BaseMode {
    // Picks the gallery mode from the entry page key; each mode gets the same page key it was
    // chosen by.
    return when (params.mFrom) {
        "photo_ugc" -> {
            LogUtil.i(TAG, "createModeByIntentParams() >>> PicMultiSelectMode")
            PicMode(activity, model, params.mFrom)
        }
        "template_make" -> {
            // All three template entries need a topic; a null topic throws rather than falling
            // back to a plain mode.
            if (params.topic == null) {
                throw IllegalArgumentException("miss EffectTopicInfo")
            } else if (isCustomTopic(params.topic!!)) {
                LogUtil.i(TAG, "createModeByIntentParams() >>> FixedTopicMultiMode")
                FixedTopicMultiMode(activity, model, params.mFrom)
            } else if (isFixedTopic(params.topic!!)) {
                LogUtil.i(TAG, "createModeByIntentParams() >>> CustomTopicMultiMode")
                CustomTopicMultiMode(activity, model, params.mFrom)
            } else {
                // The topic matched neither check, so no template mode fits and the caller gets an
                // exception.
                throw IllegalArgumentException("neither fixed nor custom topic, emTemplateType[${params.topic!!.templateInfo?.emTemplateType}]")
            }
        }
        "replace_scene" -> { // 替换
            LogUtil.i(TAG, "createModeByIntentParams() >>> SingleSelectMode")
            // Replace and add entries also receive the full params, which those modes read beyond
            // the page key.
            SingleSelectMode(activity, model, params.mFrom, params)
        }
        "add_scene" -> { // 加镜
            LogUtil.i(TAG, "createModeByIntentParams() >>> MultiModifyMode")
            MultiModifyMode(activity, model, params.mFrom, params)
        }
        "template_replace_scene" -> {
            if (params.topic == null) {
                throw IllegalArgumentException("miss EffectTopicInfo")
            } else if (isCustomTopic(params.topic!!)) {
                LogUtil.i(TAG, "createModeByIntentParams() >>> FixedTopicSingleMode")
                FixedTopicSingleMode(activity, model, params.mFrom)
            } else if (isFixedTopic(params.topic!!)) {
                LogUtil.i(TAG, "createModeByIntentParams() >>> CustomTopicSingleMode")
                CustomTopicSingleMode(activity, model, params.mFrom)
            } else {
                throw IllegalArgumentException("neither fixed nor custom topic, emTemplateType[${params.topic!!.templateInfo?.emTemplateType}]")
            }
        }
        "template_add_delete_scene" -> {
            if (params.topic == null) {
                throw IllegalArgumentException("miss EffectTopicInfo")
            } else if (isCustomTopic(params.topic!!)) {
                LogUtil.i(TAG, "createModeByIntentParams() >>> FixedTopicMultiMode")
                FixedTopicMultiMode(activity, model, params.mFrom)
            } else if (isFixedTopic(params.topic!!)) {
                LogUtil.i(TAG, "createModeByIntentParams() >>> CustomTopicMultiMode")
                CustomTopicMultiMode(activity, model, params.mFrom)
            } else {
                throw IllegalArgumentException("neither fixed nor custom topic, emTemplateType[${params.topic!!.templateInfo?.emTemplateType}]")
            }
        }
        "music_album" -> {
            LogUtil.i(TAG, "createModeByIntentParams() >>> MusicAlbumMode")
            MusicAlbumMode(activity, model, params.mFrom)
        }
        "add_music_to_video" -> {
            LogUtil.i(TAG, "createModeByIntentParams() >>> VideoMixMusicMode")
            VideoMixMusicMode(activity, model, params.mFrom)
        }
        "ksong_banzou",
        "ugc",
        "ksong_ugc",
        "ksong_ugc_others",
        "topic_detail"
        -> {
            // These entries share plain multi-select with no extra params.
            LogUtil.i(TAG, "createModeByIntentParams() >>> MultiSelectMode")
            MultiSelectMode(activity, model, params.mFrom)
        }
        "ksong_mv" -> { // k歌mv
            LogUtil.i(TAG, "createModeByIntentParams() >>> KaraokeMVMode")
            KaraokeMVMode(activity, model, params.mFrom)
        }
        else -> {
            // An unknown page key does not throw; it is logged and falls back to plain
            // multi-select, so a new entry still opens a usable gallery.
            LogUtil.i(TAG, "createModeByIntentParams() >>> unknown mFromPage[${params.mFrom}]")
            MultiSelectMode(activity, model, params.mFrom)
        }

    }
}
