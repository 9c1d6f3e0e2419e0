/*
 * Opens the trim page for one material of a timeline and serves that page through a Binder
 * delegate, which holds the timeline and a list of its materials. The page names each scene by its
 * index in that list. The delegate uses the index to hand out neighbouring scenes, write trimmed
 * start and end times onto the shared material objects, refresh their sections in the repository
 * and snap to beats. When the page completes, the callback gets the timeline and the last trimmed
 * index, unless nothing was trimmed.
 */
package com.tencent.intoo.template.trim

import android.app.Activity
import android.os.Bundle
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.module.editor.trim_time.IMediaTrimDelegate
import com.tencent.intoo.module.editor.trim_time.MediaTrimInfo
import com.tencent.intoo.module.editor.trim_time.MediaTrimResult
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.processor.transform.TransformSection
import com.tencent.intoo.template.editor.business.TemplateDataRepository
import com.tencent.portal.PortalRouter

/**
 * A scene's time trim ("时长" in the scene edit bar): opens the trim page (route
 * `module_editor_trim_time_home`) on the scene's material, lets it walk to the scenes before and after
 * it, takes each `MediaTrimResult` it hands back into that material (its start and end in its media),
 * and when the page completes gives the editor the timeline with the trimmed materials and the
 * position of the last scene trimmed.
 */
class MaterialTrimManager(private val mActivity: Activity, private val mRepository: TemplateDataRepository) {

    /** What the trim works on: the scene's section, gallery media and material, the kind of template, the timeline. */
    class ToTrimData(
        val tsInfo: TransformSection,
        val mediaFileData: MediaFileData?,
        val materialInfo: MaterialInfo,
        val isMVTemplate: Boolean,
        val timeline: Timeline?
    )

    /**
     * Holds the delegate of the trim in progress; startTrim replaces it and completeTrimTime
     * clears it.
     */
    private var mDelegate: TrimDelegate? = null

    fun startTrim(trimData: ToTrimData, isEnableFitBeat: Boolean, onTrimComplete: (Timeline, Int) -> Unit) {
        val timeline = trimData.timeline
        if (timeline == null) {
            LogUtil.i(TAG, "startTrim failed, timeline is null")
            return
        }
        // A new list holding the same MaterialInfo objects, so trims written through it change the
        // timeline's materials too.
        val materials = ArrayList<MaterialInfo>(timeline.materials)
        // Matches by identity first, then falls back to the first material with the same
        // materialId, so a copy of a material that is on the timeline still finds its place.
        val position = materials.indexOfFirst { it === trimData.materialInfo }
            .takeIf { it >= 0 } ?: materials.indexOfFirst { it.materialId == trimData.materialInfo.materialId }
        if (position < 0) {
            LogUtil.i(TAG, "startTrim failed, material not on the timeline")
            return
        }
        val delegate = TrimDelegate(timeline, materials, isEnableFitBeat, onTrimComplete)
        mDelegate = delegate
        val material = materials[position]
        // For a 4000 ms video this gives [1000, 4000]; for a picture it gives [1000, 10000].
        val (min, max) = delegate.limitsOf(material)
        LogUtil.i(TAG, "startTrim position: $position, limits: [$min, $max], mv: ${trimData.isMVTemplate}")
        val bundle = Bundle()
        // The delegate itself goes into the bundle as a binder, which is how the trim page calls
        // back into it.
        bundle.putBinder(KEY_DELEGATION, delegate)
        // The limits are narrowed to Int for the page, and the position string inside the trim
        // info becomes the scene's tag.
        PortalRouter.from(mActivity).url(URL)
            .putParcelable(KEY_INFO, delegate.trimInfoOf(position))
            .putInt(KEY_MAX, max.toInt())
            .putInt(KEY_MIN, min.toInt())
            .putBundle(KEY_DELEGATION, bundle)
            .launch()
    }

    private inner class TrimDelegate(
        private val timeline: Timeline,
        private val materials: ArrayList<MaterialInfo>,
        private val isEnableFitBeat: Boolean,
        private val onTrimComplete: (Timeline, Int) -> Unit
    ) : IMediaTrimDelegate.Stub() {

        /**
         * Index of the most recent scene whose result was taken; -1 means nothing has been trimmed
         * yet, and then completeTrimTime skips the callback.
         */
        private var lastTrimmed = -1

        // A scene's tag on the trim page is its position on the timeline.
        private fun positionOf(tag: String?): Int = tag?.toIntOrNull()?.takeIf { it in materials.indices } ?: -1

        /**
         * The timeline section holding this exact material object, found by identity; null if no
         * section holds it.
         */
        fun sectionOf(material: MaterialInfo): TransformSection? =
            timeline.transformSections.firstOrNull { ts -> ts.materials.any { it === material } }

        /** A scene's shortest and longest length: a video no longer than itself, a picture up to 10 s. */
        fun limitsOf(material: MaterialInfo): Pair<Long, Long> {
            // A video whose duration is not positive is treated like a picture.
            val max = if (material.isVideo && material.duration > 0) material.duration else MAX_PICTURE_LENGTH
            // The minimum never exceeds the maximum: a 600 ms video gets [600, 600].
            return Pair(Math.min(MIN_LENGTH, max), max)
        }

        fun trimInfoOf(position: Int): MediaTrimInfo {
            val material = materials[position]
            // The scene's start on the timeline, or 0 when its section is not found.
            val start = sectionOf(material)?.startTime ?: 0L
            // The tag is the position as text, which positionOf parses back. The end passed on is
            // never before the start, so a material with start 500 and end 0 sends 500 for both.
            return MediaTrimInfo(material.path, position.toString(), material.duration, material.isVideo,
                start, material.startTime, Math.max(material.startTime, material.endTime), isEnableFitBeat)
        }

        /**
         * Only a valid index above 0 has a previous scene; an unknown or non-numeric tag maps to
         * -1.
         */
        override fun hasPrevious(panelId: String?): Boolean = positionOf(panelId) > 0

        override fun getPrevious(panelId: String?): MediaTrimInfo? =
            if (hasPrevious(panelId)) trimInfoOf(positionOf(panelId) - 1) else null

        /**
         * True only for a valid index that is not the last one.
         */
        override fun hasNext(panelId: String?): Boolean = positionOf(panelId).let { it >= 0 && it < materials.size - 1 }

        override fun getNext(panelId: String?): MediaTrimInfo? =
            if (hasNext(panelId)) trimInfoOf(positionOf(panelId) + 1) else null

        override fun setTrimResult(result: MediaTrimResult?) {
            // A null result or an unknown tag is logged and ignored, leaving the materials and
            // lastTrimmed unchanged.
            val position = positionOf(result?.materialTag)
            if (result == null || position < 0) {
                LogUtil.i(TAG, "setTrimResult, no material for $result")
                return
            }
            val material = materials[position]
            LogUtil.i(TAG, "setTrimResult position: $position, [${result.sectionStartTimeMillis}, ${result.sectionStopTimeMillis}]")
            material.startTime = result.sectionStartTimeMillis
            material.endTime = result.sectionStopTimeMillis
            // The section holding the trimmed material goes to the repository; a material that is
            // in no section is trimmed without that update.
            sectionOf(material)?.let { mRepository.updateRebuildDataMaterialInfo(it) }
            lastTrimmed = position
        }

        override fun completeTrimTime(panelId: String?) {
            LogUtil.i(TAG, "completeTrimTime panelId: $panelId, lastTrimmed: $lastTrimmed")
            // Cleared before the callback, so the manager no longer holds the finished delegate.
            mDelegate = null
            if (lastTrimmed < 0) {
                return
            }
            // Passes the same timeline, whose materials now carry the trimmed times.
            onTrimComplete(timeline, lastTrimmed)
        }

        override fun getBeatTimeInRange(startTime: Long, endTime: Long, currentTime: Long): Long {
            if (!isEnableFitBeat) {
                return -1
            }
            // With beat matching off or no beat list, -1 tells the page there is no beat to snap
            // to.
            val beats = timeline.priorityBeatPoint?.beatPoints ?: return -1
            // Picks the beat within [startTime, endTime] nearest to currentTime. Beats 500, 1200
            // and 2000 with range 1000..2500 and current 1500 give 1200 (300 away against 500). On
            // a tie, the earlier beat in the list wins.
            return beats.filter { it in startTime..endTime }.minByOrNull { Math.abs(it - currentTime) } ?: -1
        }
    }

    companion object {
        private const val TAG = "MaterialTrimManager"
        private const val URL = "intoo://intoo.com/module_editor_trim_time_home"
        private const val KEY_INFO = "intoo://intoo.com/module_editor_trim_time_media_trim_info"
        private const val KEY_MAX = "intoo://intoo.com/module_editor_trim_time_max_limitation"
        private const val KEY_MIN = "intoo://intoo.com/module_editor_trim_time_min_limitation"
        private const val KEY_DELEGATION = "intoo://intoo.com/module_editor_trim_time_interaction_delegation"
        private const val MIN_LENGTH = 1000L
        private const val MAX_PICTURE_LENGTH = 10_000L
    }
}
