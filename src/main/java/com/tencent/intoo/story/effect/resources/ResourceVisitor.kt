/*
 * Two overloads, one for each form of picture: a CPU bitmap, or a GL texture given with
 * transformMatrix and its size.
 */
package com.tencent.intoo.story.effect.resources

import android.graphics.Bitmap
import android.util.Size
import com.tencent.intoo.component.globjects.core.Texture

/**
 * What a [ResourceCache] hands its material's current picture to: an image's bitmap, or a video
 * frame's texture with its transform matrix and size; [isMutable] tells whether it changes from
 * frame to frame.
 */
interface ResourceVisitor {

    fun accept(bitmap: Bitmap, isMutable: Boolean)

    fun accept(transformMatrix: FloatArray, texture: Texture, size: Size, isMutable: Boolean)
}
