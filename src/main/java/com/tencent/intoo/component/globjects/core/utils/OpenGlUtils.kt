@file:JvmName("OpenGlUtils")

package com.tencent.intoo.component.globjects.core.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import android.opengl.GLES20
import android.opengl.GLES30
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.globjects.core.FrameBuffer
import com.tencent.intoo.component.globjects.core.Texture
import java.nio.ByteBuffer

private const val LOG_TAG = "OpenGlUtils"

/**
 * Returns the shader handle with a status message; the handle is 0 on failure and the message then
 * holds the reason or the compiler log.
 */
internal fun loadShader(type: ShaderType, source: String): Pair<Int, String> {
    val compiled = IntArray(1)
    val shaderHandle = GLES20.glCreateShader(
        when (type) {
            ShaderType.VERTEX_SHADER -> GLES30.GL_VERTEX_SHADER
            ShaderType.FRAGMENT_SHADER -> GLES30.GL_FRAGMENT_SHADER
        }
    )
    if (shaderHandle == 0) {
        val msg = "cannot create ${if (type == ShaderType.VERTEX_SHADER) "vertex" else "fragment"} shader"
        LogUtil.w(LOG_TAG, msg)
        return 0 to msg
    }
    GLES20.glShaderSource(shaderHandle, source)
    GLES20.glCompileShader(shaderHandle)
    GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compiled, 0)
    if (compiled[0] == 0) {
        val msg =
            "Could not compile ${if (type == ShaderType.VERTEX_SHADER) "vertex" else "fragment"} shader: \n" +
                "Shader log: ${GLES20.glGetShaderInfoLog(shaderHandle)}"
        LogUtil.w(LOG_TAG, msg)
        return 0 to msg
    }
    return shaderHandle to "${if (type == ShaderType.VERTEX_SHADER) "vertex" else "fragment"} shader build success."
}

internal fun linkProgram(vertexShaderHandle: Int, fragmentShaderHandler: Int): Int {
    var time = System.currentTimeMillis()
    val program = GLES20.glCreateProgram()
    logTiming(time, "glCreateProgram[$program] <<< end")

    // For vertex shader
    time = System.currentTimeMillis()
    GLES20.glAttachShader(program, vertexShaderHandle)
    logTiming(time, "glAttachShader[$vertexShaderHandle] vertex <<< end")

    // For fragment shader
    time = System.currentTimeMillis()
    GLES20.glAttachShader(program, fragmentShaderHandler)
    logTiming(time, "glAttachShader[$fragmentShaderHandler] fragment <<< end")

    time = System.currentTimeMillis()
    logTiming(time, "glLinkProgram >>> start")
    GLES20.glLinkProgram(program)
    logTiming(time, "glLinkProgram <<< end")

    time = System.currentTimeMillis()
    val linkStatus = IntArray(1)
    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
    // A failed link deletes the program and returns 0, so callers must treat 0 as failure.
    if (linkStatus[0] != GLES30.GL_TRUE) {
        deleteProgram(program)
        LogUtil.w(LOG_TAG, "link program failed")
        return 0
    }
    logTiming(time, "glGetProgramiv <<< end")

    return program
}

/**
 * The format must be one reported by glGetProgramBinary for this driver; a binary it rejects fails
 * the link check and returns 0.
 */
internal fun createProgramByBinary(format: Int, binaries: ByteArray): Int {
    var time = System.currentTimeMillis()
    val program = GLES30.glCreateProgram()
    logTiming(time, "[BIN] glCreateProgram[$program] <<< end")
    time = System.currentTimeMillis()
    GLES30.glProgramBinary(program, format, ByteBuffer.wrap(binaries), binaries.size)
    logTiming(time, "[BIN] glProgramBinary <<< end")

    time = System.currentTimeMillis()
    val linkStatus = IntArray(1)
    GLES30.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
    if (linkStatus[0] != GLES30.GL_TRUE) {
        deleteProgram(program)
        LogUtil.w(LOG_TAG, "[BIN] link program failed")
        return 0
    }
    logTiming(time, "[BIN] glGetProgramiv <<< end")

    return program
}

private fun logTiming(startTime: Long, message: String) {
    LogUtil.i(LOG_TAG, "[${System.currentTimeMillis() - startTime}ms] $message")
}

internal fun deleteProgram(programHandle: Int) {
    GLES20.glDeleteProgram(programHandle)
}

// Error checking is disabled; the call does nothing.
@Suppress("UNUSED_PARAMETER")
@JvmOverloads
internal fun checkGlError(op: String, throwWhenError: Boolean = false) {
}

/**
 * glGetUniformLocation returns -1 for a name that is not an active uniform in the program.
 */
internal fun isUniformValid(uniformLocation: Int): Boolean = uniformLocation != -1

internal fun createFramebuffer(): Int {
    val frameBuffers = IntArray(1)
    GLES20.glGenFramebuffers(frameBuffers.size, frameBuffers, 0)
    return frameBuffers[0]
}

internal fun deleteFramebuffer(handle: Int) {
    GLES20.glDeleteFramebuffers(1, intArrayOf(handle), 0)
}

internal fun saveTextureToRgba(texture: Texture, width: Int, height: Int, frameBuffer: FrameBuffer): ByteArray {
    // 等待OpenGl操作运行完毕
    GLES20.glFinish()

    // 选择FBO
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.framebufferId)
    // 将FBO与Texture关联
    GLES20.glFramebufferTexture2D(
        GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
        GLES20.GL_TEXTURE_2D, texture.textureId, 0
    )

    // Four bytes per pixel in RGBA order, e.g. 720 x 1280 needs 3,686,400 bytes.
    val buffer = ByteBuffer.allocate(width * height * 4)
    // Reads from the texture attached to the FBO above. Pending draws into it are finished by the
    // earlier glFinish.
    GLES20.glReadPixels(0, 0, width, height, GLES30.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer)
    // 回到默认的FBO
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    // The framebuffer binding is left at 0, not restored to whatever the caller had bound.
    return buffer.array()
}

internal fun saveTextureToBitmap(texture: Texture, width: Int, height: Int, flipY: Boolean = false): Bitmap {
    val fbo = FrameBuffer()
    // The temporary FBO exists only for this read and is released before the bitmap is built.
    val data = saveTextureToRgba(texture, width, height, fbo)
    fbo.release()

    val textureBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    // ARGB_8888 stores bytes in RGBA order in memory, so the read bytes copy in without
    // conversion.
    textureBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data))

    // glReadPixels returns the bottom row first, so an unflipped bitmap is upside down relative to
    // screen order.
    if (flipY) {
        val matrix = Matrix().apply { setScale(1f, -1f) }
        return Bitmap.createBitmap(textureBitmap, 0, 0, width, height, matrix, true)
    }
    return textureBitmap
}
