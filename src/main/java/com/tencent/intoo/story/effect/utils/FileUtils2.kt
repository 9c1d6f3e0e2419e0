package com.tencent.intoo.story.effect.utils

import java.io.File

/** File checks of the story engine. */
object FileUtils2 {
    /** A regular file at [path] (a blank path is none). */
    @JvmStatic
    fun exists(path: String?): Boolean = !path.isNullOrBlank() && File(path).isFile
}
