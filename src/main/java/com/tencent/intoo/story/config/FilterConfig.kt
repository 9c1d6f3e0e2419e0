/*
 * Holds one filter's settings, with every field defaulted so a partial config still builds. The
 * extra properties read fields under other names: intensity and defaultIntensity are strength, the
 * aspect and vignette values are the spot light and border fields. lutName strips a .png suffix
 * from lutFile ("warm.png" gives "warm") or falls back to name. Processing is needed only when
 * lutFile is non-empty and strength is positive.
 */
package com.tencent.intoo.story.config

/**
 * 滤镜配置：滤镜名，lut 文件，强度 [0, 100]，暗角（强度、模糊、颜色）与光斑位置（主题的 lutGroup.json 或内置滤镜）
 */
data class FilterConfig(
    val name: String = "",
    val lutFile: String? = null,
    val strength: Int = 100,
    val borderIntensity: Int = 0,
    val borderBlurSize: Int = 0,
    val borderColor: Int = 0,
    val spotLightX: Int = 0,
    val spotLightY: Int = 0
) {
    /**
     * The same as name.
     */
    val filterName: String
        get() = name

    /**
     * The same as strength.
     */
    val intensity: Int
        get() = strength

    /** The lut's name: the lut file the theme names, else the filter's own (a built-in filter's lut is named after it). */
    val lutName: String
        get() = lutFile?.removeSuffix(".png") ?: name

    /** 有 lut 且强度大于 0 时才需要过滤镜 */
    val isNeedFilterProcess: Boolean
        get() = !lutFile.isNullOrEmpty() && strength > 0

    /** The vignette's centre, thousandths of the width (the spot light's x). */
    val aspectX: Int
        get() = spotLightX

    /** The vignette's centre, thousandths of the height (the spot light's y). */
    val aspectY: Int
        get() = spotLightY

    /** The vignette's colour, 0xRRGGBB. */
    val vignetteColor: Int
        get() = borderColor

    /** Where the vignette starts from its centre, thousandths (the border's intensity). */
    val vignetteX: Int
        get() = borderIntensity

    /** Where the vignette reaches its full colour, thousandths (the border's blur size). */
    val vignetteY: Int
        get() = borderBlurSize

    /** The strength a filter starts at when picked (the picture editor's filter tab). */
    val defaultIntensity: Int
        get() = strength
}
