/*
 * A mutable holder that the editor fills and the preview presenter reads. rebuildTimeLine builds
 * from localEffectPath, localMaterial, the music times and bgmInfo, and setTimeLine writes the
 * built settings back into effectConfig.
 */
package com.tencent.intoo.template.preview

import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.config.PriorityBeatPointList
import com.tencent.intoo.story.effect.IntooEffectSettings

/**
 * What the template editor's preview rebuilds its timeline from: the local materials, the effect
 * (theme) package, the music and its used part (ms), the lyric file and lyric effect, the music's
 * beats, the edit mode and the bgm volume. [rebuildType] marks why the last rebuild came (1 a music
 * switch, 2 a lyric change); [effectConfig] is the compose settings the last build exported.
 */
class RebuildData {
    var localMaterial: ArrayList<MaterialInfo> = ArrayList()
    var effectId: String = ""
    var effectPath: String = ""
    var musicId: String = ""
    /**
     * Null reaches the timeline build as an empty path and the effect manager's lyric setup as
     * nothing set.
     */
    var musicPath: String? = null
    var startTime: Long = 0L
    var endTime: Long = 0L
    var lyricPath: String? = null
    var lyricEffectId: String = ""
    var lyricEffectPath: String = ""
    var bgmInfo: PriorityBeatPointList? = null
    var musicType: Int = 0
    var rebuildType: Int = 0
    var editMode: Int = 0
    var effectConfig: IntooEffectSettings? = null
    /**
     * Changed only through setVolume; rebuildTimeLine copies it into the preview's bgm volume.
     */
    var volume: Int = 100
        private set

    /** The unpacked effect package the build reads (its downloaded zip lies beside it). */
    var localEffectPath: String
        get() = effectPath
        set(value) {
            // Shares storage with effectPath, so setting either one changes both.
            effectPath = value
        }

    val songMid: String
        get() = musicId

    val musicStartTime: Long
        get() = startTime

    val musicEndTime: Long
        get() = endTime

    fun setVolume(bgmVolume: Int) {
        volume = bgmVolume
    }

    fun resetMaterials(materials: ArrayList<MaterialInfo>) {
        // Keeps the given list itself, not a copy.
        localMaterial = materials
    }
}
