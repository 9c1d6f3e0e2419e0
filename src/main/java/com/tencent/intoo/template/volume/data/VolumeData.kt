package com.tencent.intoo.template.volume.data

import com.tencent.intoo.story.config.MaterialInfo

/**
 * Pairs a material with its background music volume; both are fixed once built.
 */
class VolumeData(
    val materialInfo: MaterialInfo,
    val bgmVolume: Int)
