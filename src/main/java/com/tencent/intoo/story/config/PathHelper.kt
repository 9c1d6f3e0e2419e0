/*
 * Appends the platform separator to a path unless it already ends with one: "a/b" becomes "a/b/",
 * "a/b/" stays, and an empty string becomes the separator alone; getDirPath and toDirPath both
 * delegate to withSeparator.
 */
package com.tencent.intoo.story.config

import java.io.File

/**
 * Paths inside an effect or lyric package: the package's folder always ends with a separator, so
 * a file name can be appended to it.
 */
object PathHelper {
    @JvmStatic
    fun getDirPath(path: String): String = withSeparator(path)

    @JvmStatic
    fun withSeparator(path: String): String =
        if (path.endsWith(File.separator)) path else path + File.separator
}

fun String.toDirPath(): String = PathHelper.withSeparator(this)
