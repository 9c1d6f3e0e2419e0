/*
 * Copies a texture into a Bitmap by attaching it to a temporary framebuffer and reading its pixels
 * back as RGBA bytes. It must run on the GL thread with a current context.
 */
package com.tencent.intoo.component.globjects.core.utils

import android.graphics.Bitmap
import android.opengl.GLES20
import com.tencent.intoo.component.globjects.core.FrameBuffer
import com.tencent.intoo.component.globjects.core.Texture
import java.nio.ByteBuffer
import java.nio.ByteOrder

object TextureUtils {

    /** Reads the texture's pixels (on the GL thread) into a bitmap of the given size. */
    @JvmStatic
    fun toBitmap(texture: Texture, width: Int, height: Int): Bitmap {
        // Four bytes per RGBA pixel, so a 100x50 read needs 20000 bytes.
        val pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder())
        val frameBuffer = FrameBuffer()
        frameBuffer.attachTexture(texture)
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels)
        frameBuffer.unbind()
        frameBuffer.release()
        // copyPixelsFromBuffer reads from the buffer's position, so the position is set back to
        // the start.
        pixels.rewind()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.copyPixelsFromBuffer(pixels)
        return bitmap
    }
}
