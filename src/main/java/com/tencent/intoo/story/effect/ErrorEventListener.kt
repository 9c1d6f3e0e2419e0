/*
 * Three callbacks: a material that failed to decode, and a lyric or transform package that failed
 * to load, each reported with the error message and the package path.
 */
package com.tencent.intoo.story.effect

import com.tencent.intoo.story.config.MaterialInfo

/** Told of the effect engine's errors, on the main thread. */
interface ErrorEventListener {

    fun onMaterialDecodeFail(material: MaterialInfo)

    fun onLyricError(message: String, path: String)

    fun onTransformError(message: String, path: String)
}
