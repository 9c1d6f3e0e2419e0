package com.tencent.intoo.toproduction.timeline

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.processor.transform.TransformSection
import kotlin.math.max

private const val TAG = "RebuildTimelineUtil"

/**
 * 配置materialSection
 */
fun configMaterialSection(
    materialList: List<MaterialInfo>,
    timeline: Timeline?,
    materialChangedIndex: Int,
    isEnableFitBeat: Boolean
) {
    LogUtil.i(
        TAG,
        "configMaterialSection >>> materialChangedIndex=$materialChangedIndex, isEnableFitBeat=$isEnableFitBeat"
    )
    // Materials before materialChangedIndex keep their source range; from that index on, or with
    // no timeline, the fit-beat and media-type rules apply instead.
    materialList.forEachIndexed { index, materialInfo ->
        if (timeline != null && index < materialChangedIndex) {
            // Only runs when the source range is valid; a material with an empty or inverted
            // range keeps its startTime and duration as they are.
            if (materialInfo.sourceEnd > materialInfo.sourceStart) {
                val transformSection = findTransformSection(timeline, materialInfo)
                // A missing section or a zero offset both leave startTime at 0 instead of
                // sourceStart.
                val startTime = transformSection?.getTimeOffset(materialInfo) ?: 0L
                materialInfo.startTime =
                    if (startTime == 0L) {
                        0L
                    } else {
                        materialInfo.sourceStart + startTime
                    }
                // This branch only runs when sourceEnd > sourceStart, so the clamp keeps the
                // range length, e.g. sourceStart 300, sourceEnd 500 gives 200.
                materialInfo.duration =
                    max((materialInfo.sourceEnd - materialInfo.sourceStart), 0L)
            }
        } else {
            // With fit-beat on, every material from this index onward is reset to zero, video or
            // image, even without a timeline.
            if (isEnableFitBeat) {
                materialInfo.startTime = 0L
                materialInfo.duration = 0L
            } else {
                // A null timeline with fit-beat off leaves the material untouched.
                if (timeline != null) {
                    if (materialInfo.isVideo) {
                        if (materialInfo.sourceEnd > materialInfo.sourceStart) {
                            val transformSection = findTransformSection(timeline, materialInfo)
                            val startTime = transformSection?.getTimeOffset(materialInfo) ?: 0L
                            materialInfo.startTime =
                                if (startTime == 0L) {
                                    0L
                                } else {
                                    materialInfo.sourceStart + startTime
                                }
                            materialInfo.duration =
                                max((materialInfo.sourceEnd - materialInfo.sourceStart), 0L)
                        }
                    } else if (materialInfo.isImage) {
                        materialInfo.startTime = 0L
                        materialInfo.duration = 0L
                    }
                }
            }
        }
    }
}

/**
 * 遍历时间线，拿到mediainfo对应的transfromsection
 * @return transformSection
 */
fun findTransformSection(timeLine: Timeline, materialInfo: MaterialInfo): TransformSection? {
    // Returns the first section holding the material, so if a material id appears in several
    // sections, later ones are never picked.
    for (transformSection in timeLine.transformSections) {
        if (hasInTransformSection(transformSection, materialInfo)) {
            return transformSection
        }
    }
    LogUtil.i(TAG, "findTransformSection failed, can't find materialInfo")
    return null
}

/**
 * 通过mediafilelist id号在transfromsection查找
 * @return Boolean
 */
fun hasInTransformSection(
    tsInfo: TransformSection,
    targetMaterialInfo: MaterialInfo
): Boolean {
    tsInfo.materials.forEach {
        // Matching is by materialId alone.
        if (targetMaterialInfo.materialId == it.materialId) {
            return true
        }
    }
    return false
}

/** The file's functions under the object name their callers use. */
object RebuildTimelineUtil {
    fun configMaterialSection(materialList: List<MaterialInfo>, timeline: Timeline?, materialChangedIndex: Int, isEnableFitBeat: Boolean) =
        com.tencent.intoo.toproduction.timeline.configMaterialSection(materialList, timeline, materialChangedIndex, isEnableFitBeat)

    fun findTransformSection(timeLine: Timeline, materialInfo: MaterialInfo): TransformSection? =
        com.tencent.intoo.toproduction.timeline.findTransformSection(timeLine, materialInfo)

    fun hasInTransformSection(tsInfo: TransformSection, targetMaterialInfo: MaterialInfo): Boolean =
        com.tencent.intoo.toproduction.timeline.hasInTransformSection(tsInfo, targetMaterialInfo)
}
