/*
 * Wraps one GL framebuffer whose name is made lazily. attachTexture binds it, attaches the texture
 * as the colour target and sets the viewport to the texture's size. The two-size overload first
 * reallocates the texture when needed. Calls must run on the GL thread that owns the context.
 */
package com.tencent.intoo.component.globjects.core

import android.opengl.GLES20

/** A GL framebuffer that draws into the texture attached to it. */
class FrameBuffer {

    private var frameBufferId = 0

    /** The framebuffer's GL name, made on first use. */
    val framebufferId: Int
        get() {
            // GL never hands out 0 as a framebuffer name, so 0 means none yet; after release the
            // next access makes a new name.
            if (frameBufferId == 0) {
                val ids = IntArray(1)
                GLES20.glGenFramebuffers(1, ids, 0)
                frameBufferId = ids[0]
            }
            return frameBufferId
        }

    fun attachTexture(texture: Texture) {
        // The framebuffer stays bound after this returns, so drawing goes to the texture until
        // unbind is called; unbind does not restore the viewport.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId)
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture.textureId, 0)
        GLES20.glViewport(0, 0, texture.width, texture.height)
    }

    /** Attaches the texture, first giving it an empty image of that size when its size differs. */
    fun attachTexture(texture: Texture, width: Int, height: Int) {
        // For example, a 720x1280 texture asked for at 1080x1920 is given a new, empty image, and
        // its old contents are lost.
        if (!texture.isValid() || texture.width != width || texture.height != height) {
            texture.allocate(width, height)
        }
        attachTexture(texture)
    }

    fun unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    fun release() {
        if (frameBufferId != 0) {
            GLES20.glDeleteFramebuffers(1, intArrayOf(frameBufferId), 0)
            frameBufferId = 0
        }
    }
}
