/*
 * Holds a texture's GL name, size and target. A texture made with the no-argument constructor gets
 * its name lazily, on the first allocate or uploadBitmap; one made with a target gets its name at
 * once. release frees the name and zeroes the size, so isValid turns false and FrameBuffer's sized
 * attach allocates the texture again.
 */
package com.tencent.intoo.component.globjects.core

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import android.util.Size

/**
 * A 2D GL texture: made on the GL thread, filled from a bitmap or drawn into through a
 * [FrameBuffer], released on the GL thread.
 */
class Texture() {

    /** The GL target the texture binds to: a 2D image, or a decoder's external image. */
    var target: Int = GLES20.GL_TEXTURE_2D
        /**
         * Only the secondary constructor changes the target, so a texture built without arguments
         * stays GL_TEXTURE_2D.
         */
        private set

    /**
     * A texture of another [target] (an external OES texture a video decoder draws its frames
     * into), its name made at once on the GL thread for the decoder's surface.
     */
    constructor(target: Int) : this() {
        this.target = target
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        textureId = ids[0]
        // The texture must be bound before the glTexParameteri calls, because they act on the
        // texture bound to the target.
        GLES20.glBindTexture(target, textureId)
        // Linear filtering with clamp-to-edge is a combination that external OES textures accept,
        // and the same settings are used for 2D textures.
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
    }

    /**
     * 0 means no GL name yet; isValid reads only this field.
     */
    var textureId: Int = 0
        private set
    var width: Int = 0
        private set
    var height: Int = 0
        private set

    val size: Size
        get() = Size(width, height)

    val aspectRatio: Float
        get() = if (height == 0) 0f else width.toFloat() / height

    fun isValid(): Boolean = textureId != 0

    /** Gives the texture an empty RGBA image of the given size (a render target). */
    fun allocate(width: Int, height: Int) {
        bindNew()
        // Null data reserves an uninitialised image; calling again with another size replaces the
        // image and keeps the same name.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
        this.width = width
        this.height = height
    }

    fun uploadBitmap(bitmap: Bitmap) {
        bindNew()
        // The bitmap's own format is used, and the size is then taken from the bitmap.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        width = bitmap.width
        height = bitmap.height
    }

    private fun bindNew() {
        // The name is made once; later calls rebind the same texture and replace its image.
        if (textureId == 0) {
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            textureId = ids[0]
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        // The parameters are set again on every bind; setting them again is harmless but costs a
        // few GL calls.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
    }

    fun release() {
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            textureId = 0
        }
        // The size is zeroed even when there was no name, so a released texture always reports 0x0
        // and an aspectRatio of 0.
        width = 0
        height = 0
    }
}
