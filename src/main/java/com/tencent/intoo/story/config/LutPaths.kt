package com.tencent.intoo.story.config

/**
 * 内置资源中LUT图片的路径
 */
val FilterConfig.lutAssetPath: String get() = "buildin/lut/$lutName.png"

/**
 * 获取LUT的Effect资源的图片所在的相对路径
 */
fun FilterConfig.getThemeLutPath(effectPackagePath: String): String {
    // Unlike lutAssetPath, this path is resolved under the given effect package.
    return "$effectPackagePath/texture/$lutName.png"
}
