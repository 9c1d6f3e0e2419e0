package com.tencent.intoo.story.effect.resources

import com.tencent.intoo.story.config.CropConfig
import com.tencent.intoo.story.config.FilterConfig

internal val DEBUG: Boolean
    get() = false

internal val CropConfig?.isNeedCropProcess: Boolean get() {
    val cropConfig = this ?: return false
    // Any rotation, partial crop or horizontal flip requires the crop pass.
    return cropConfig.rotation != 0 || cropConfig.cropWidth != 1.0f || cropConfig.cropHeight != 1.0f || cropConfig.flipX
}

internal val FilterConfig?.isNeedFilterProcess: Boolean get() {
    val filterConfig = this ?: return false
    // The filter named "origin" means no filter pass.
    return filterConfig.filterName != "origin"
}
