package com.tencent.intoo.story.config

/** Where a filter's lut image is: the app's assets for a built-in filter, else the theme's package. */
object LutPathUtil {
    /** The built-in filter's lut in the assets ([lutAssetPath]). */
    @JvmStatic
    fun getLutPath(filterConfig: FilterConfig): String = filterConfig.lutAssetPath

    /** The theme's lut under the package at [effectPackagePath] ([getThemeLutPath]). */
    @JvmStatic
    fun getLutPath(filterConfig: FilterConfig, effectPackagePath: String): String =
        filterConfig.getThemeLutPath(effectPackagePath)
}
