/*
 * Builds a theme lut's file path from a filter config and the effect package path.
 */
package com.tencent.intoo.story.config

/**
 * A theme's lut file lies in the effect package's folder under the name its filter config gives.
 */
object LutPathHelper {
    /**
     * Plain concatenation after PathHelper.getDirPath; a null lutFile yields just the folder path.
     */
    @JvmStatic
    fun lutPath(filterConfig: FilterConfig, effectPackagePath: String): String =
        PathHelper.getDirPath(effectPackagePath) + (filterConfig.lutFile ?: "")
}
