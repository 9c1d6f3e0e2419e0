package com.tencent.intoo.story.effect.resources

import com.tencent.intoo.story.config.CropConfig
import com.tencent.intoo.story.config.FilterConfig

private val DEBUG: Boolean
    get() = false

private fun isNeedCropProcess(cropConfig: CropConfig?): Boolean {
    if (cropConfig == null) return false
    // Any rotation, partial crop or horizontal flip requires the crop pass.
    return cropConfig.rotation != 0 || cropConfig.cropWidth != 1.0f || cropConfig.cropHeight != 1.0f || cropConfig.flipX
}

private fun isNeedFilterProcess(filterConfig: FilterConfig?): Boolean {
    if (filterConfig == null) return false
    // The filter named "origin" means no filter pass.
    return filterConfig.filterName != "origin"
}
