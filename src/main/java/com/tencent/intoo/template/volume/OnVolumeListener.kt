/*
 * Splits volume changes into live ones, for one material or for the music while dragging, and
 * committed ones, for one scene or for every scene, all as whole percentages.
 */
package com.tencent.intoo.template.volume

import com.tencent.intoo.story.config.MaterialInfo

/** What the volume panel asks of the editor: live changes while dragging, and the confirmed values. */
interface OnVolumeListener {
    fun adjustMaterialVolume(materialInfo: MaterialInfo, volumePercent: Int)
    fun adjustBgmVolume(volumePercent: Int)
    fun doHandleSceneVolume(materialInfo: MaterialInfo, volumePercent: Int, bgmVolumePercent: Int)
    fun doApplyAllSceneVolume(volumePercent: Int, bgmVolumePercent: Int)
}
