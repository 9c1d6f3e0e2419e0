/*
 * Parses the editor's launch intent once into fixed flags that the editor reads; a null intent or
 * missing extras give a free, non-draft start of type 0.
 */
package com.tencent.intoo.template

import android.content.Intent
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import talvivan.EffectTopicInfo

/**
 * How the template editor was opened, read from the intent the job flow (or the draft box) hands
 * it: the page of origin ("source"), the template ("effect_topic_info") and whether it restores a
 * draft ("RestoreData").
 *
 * - A template start ("template_make") presets the effect, lyric and scene filters: preset mode.
 *   Every other page opens free mode, where the user picks them.
 * - [editorType] is the template's type (0: effect, lyric and caption; 1: decals only; 2: lyric
 *   only); a free start is type 0.
 * - [galleryConfig] is the page of origin that the gallery gets back when scenes are added or
 *   replaced.
 */
class EditorParam(
        val editorType: Int,
        val galleryConfig: String,
        val isFromTemplate: Boolean,
        val isFromDraft: Boolean,
        val reporterFrom: String,
        val templateId: String
) {
    val isPresetMode: Boolean get() = isFromTemplate

    val isFreeMode: Boolean get() = !isPresetMode

    fun getEditType(): Int = editorType

    fun getReportFrom(): String = reporterFrom

    override fun toString(): String = "EditorParam(type=$editorType, from=$galleryConfig, " +
            "template=$isFromTemplate/$templateId, draft=$isFromDraft)"

    companion object {
        const val SOURCE_TEMPLATE = "template_make"
        const val SOURCE_DRAFT = "source_draft"

        @JvmStatic
        fun fromIntent(intent: Intent?): EditorParam {
            val source = intent?.getStringExtra("source") ?: ""
            // Either sign marks a draft, and it is checked apart from the template test, so a
            // draft opened from a template is both.
            val isFromDraft = intent?.hasExtra("RestoreData") == true || source == SOURCE_DRAFT
            val topic = (intent?.getParcelableExtra<ParcelableJceStruct>("effect_topic_info")
                    ?.jceStruct as? EffectTopicInfo)?.takeIf { it.uTopicId != 0L }
            // Both are needed: source template_make without a valid topic still opens free mode.
            val isFromTemplate = source == SOURCE_TEMPLATE && topic != null
            // A topic without template info falls back to type 0.
            val editorType = if (isFromTemplate) topic?.templateInfo?.emTemplateType ?: 0 else 0
            val templateId = if (isFromTemplate) topic?.uTopicId?.toString() ?: "" else ""
            // The source serves as both the gallery's page of origin and the report origin.
            return EditorParam(editorType, source, isFromTemplate, isFromDraft, source, templateId)
        }
    }
}
