package com.tencent.intoo.story.effect.audio

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.audio.M4aPlayer
import com.tencent.intoo.audio.Mp4AudioPlayer
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.processor.base.AbstractProcessor
import com.tencent.intoo.story.effect.processor.base.ProcessState
import com.tencent.intoo.story.effect.processor.transform.TransformSection
import java.util.concurrent.atomic.AtomicBoolean

class AudioProcessor : AbstractProcessor<ProcessState>() {
    private var isRelease = false
    private var timeline: Timeline? = null
    private var m4aPlayer: M4aPlayer? = null
    private var transformSections: List<TransformSection>? = null
    private var mp4SectionPlayer: Mp4AudioPlayer? = null
    private var currentSectionId: String? = null
    private val isPlaying = AtomicBoolean(false)

    override fun glInit() {
    }

    override fun glProcess(state: ProcessState) {
        if (isRelease) return
        val time = state.timestamp
        // Section bounds are inclusive at both ends, so at a shared boundary the earlier section
        // in the list wins.
        val currentSection = transformSections?.firstOrNull { it.startTime <= time && it.endTime >= time }
        if (currentSection != null) {
            val materialInfo = currentSection.materials.firstOrNull()
            // A new player is built only when the first material of the section under the
            // timestamp changes; the same material across frames keeps its running player.
            if (materialInfo?.materialId != currentSectionId) {
                currentSectionId = null
                mp4SectionPlayer?.stop()
                mp4SectionPlayer = null
                // Only material type 1 gets its own audio player; any other type leaves the
                // section with background music alone.
                if (materialInfo?.type == 1) {
                    currentSectionId = materialInfo.materialId
                    mp4SectionPlayer?.stop()
                    mp4SectionPlayer = buildVideoSectionPlayer(materialInfo, currentSection.duration).apply {
                        // A player built mid-playback must be started here, because glPlay has
                        // already run for the current state.
                        if (isPlaying.get())
                            play()
                    }
                }
            }

            // Volume is reapplied every frame so changes made through setMaterialVolume take
            // effect without rebuilding the player.
            if (materialInfo != null) {
                mp4SectionPlayer?.setVolume(materialInfo.volume)
            }
        }
    }

    override fun glRelease() {
        isRelease = true
        m4aPlayer?.stop()
        mp4SectionPlayer?.stop()
        isPlaying.set(false)
        currentSectionId = null
        m4aPlayer = null
        mp4SectionPlayer = null
    }

    fun glPlay() {
        // Requires glSetMusic to have been called with a non-null timeline first, otherwise this
        // throws.
        m4aPlayer?.seek(timeline!!.position.toInt())
        isPlaying.set(true)
        m4aPlayer?.play()
        mp4SectionPlayer?.play()
    }

    fun glPause() {
        isPlaying.set(false)
        m4aPlayer?.pause()
        mp4SectionPlayer?.pause()
    }

    /**
     * Stops and drops every existing player before building new ones, so a null timeline leaves
     * the processor silent with no sections.
     */
    fun glSetMusic(timeLine: Timeline?) {
        m4aPlayer?.stop()
        mp4SectionPlayer?.stop()
        m4aPlayer = null
        mp4SectionPlayer = null
        currentSectionId = null
        transformSections = null
        timeline = timeLine
        timeLine?.let {
            transformSections = it.sections
            if (it.musicPath.isNotBlank()) {
                m4aPlayer = M4aPlayer(it.musicPath, it.musicStartTime.toInt(), it.endTime.toInt()).apply {
                    prepare()
                    setVolume(it.bgmVolume)
                }
            }
            val currentSection = it.currentSection
            val section = currentSection?.materials?.firstOrNull()
            if (section?.type == 1) {
                currentSectionId = section.materialId
                mp4SectionPlayer = buildVideoSectionPlayer(section, currentSection!!.duration)
            }
            seekTo(it.position)
        }
        // Keeps the play state across a music change: if playback was running, the new players
        // start right away.
        if (isPlaying.get()) {
            m4aPlayer?.play()
            mp4SectionPlayer?.play()
        }
    }

    fun seekTo(time: Long) {
        m4aPlayer?.seek(time.toInt())
        val section = transformSections?.firstOrNull { it.startTime <= time && it.endTime >= time }
        val materialInfo = section?.materials?.firstOrNull()
        if (section != null && materialInfo?.type == 1) {
            // The section player counts from the section start, e.g. time 5000 in a section
            // starting at 3000 seeks to 2000.
            val currentPosition = (time - section.startTime).toInt()
            if (currentSectionId == materialInfo.materialId) {
                mp4SectionPlayer?.seek(currentPosition)
            } else {
                mp4SectionPlayer?.stop()
                currentSectionId = materialInfo.materialId
                mp4SectionPlayer = buildVideoSectionPlayer(materialInfo, section.duration).apply {
                    seek(currentPosition)
                    if (isPlaying.get()) {
                        play()
                    }
                }
            }
        } else {
            mp4SectionPlayer?.stop()
            currentSectionId = null
            mp4SectionPlayer = null
        }
    }

    fun setBgmVolume(volume: Int) {
        m4aPlayer?.setVolume(volume)
    }

    fun setMaterialVolume(materialInfo: MaterialInfo, materialVolume: Int) {
        // Only the first material of each section is matched and updated.
        val layer = transformSections?.firstOrNull { it.materials.firstOrNull()?.materialId == materialInfo.materialId }
        LogUtil.i("AudioProcessor", "setMaterialVolume >>> $materialInfo, found=${layer != null}, volume=$materialVolume")
        layer?.let {
            it.materials?.firstOrNull()?.volume = materialVolume
        }
    }

    private fun buildVideoSectionPlayer(info: MaterialInfo, duration: Long): Mp4AudioPlayer {
        LogUtil.i("AudioProcessor", "buildVideoSectionPlayer >>> start=${info.startTime}, duration=$duration, volume=${info.volume}")
        // Negative start times are clamped to 0; the player's end is start plus the section
        // duration.
        val start = if (info.startTime > 0L) info.startTime else 0L
        return Mp4AudioPlayer(info.path, start.toInt(), (start + duration).toInt()).apply {
            prepare()
            setVolume(info.volume)
        }
    }
}
