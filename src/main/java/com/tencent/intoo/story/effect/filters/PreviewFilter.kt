/*
 * Holds the input texture and flip flag set from outside, and builds its shader program lazily on
 * the first draw that has a texture, so draw and release must run with the GL context current.
 * Each draw binds the program, feeds a full-screen quad and its texture coordinates, samples the
 * texture on unit 0 and draws a four-vertex strip. release deletes the program; a later draw
 * builds it again.
 */
package com.tencent.intoo.story.effect.filters

import android.opengl.GLES20
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.globjects.core.Texture
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Draws a texture over the whole of the bound framebuffer's viewport (on the GL thread), upright
 * or flipped vertically.
 */
class PreviewFilter {

    private var program = 0
    private var input: Texture? = null
    private var flipVertical = false

    fun setFlipVertical(flip: Boolean) {
        flipVertical = flip
    }

    fun setInputTexture(texture: Texture?) {
        input = texture
    }

    fun draw() {
        // Without an input texture, nothing is drawn and no program is built.
        val texture = input ?: return
        if (program == 0) {
            program = createProgram()
        }
        GLES20.glUseProgram(program)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val coordinate = GLES20.glGetAttribLocation(program, "aTextureCoord")
        GLES20.glEnableVertexAttribArray(position)
        // Fresh direct buffers are made on every draw. VERTICES runs bottom-left, bottom-right,
        // top-left, top-right, which is the order a triangle strip needs for one quad.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, floats(VERTICES))
        GLES20.glEnableVertexAttribArray(coordinate)
        GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0,
                floats(if (flipVertical) FLIPPED_COORDINATES else COORDINATES))
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.textureId)
        // Sampler 0 matches the texture unit made active above.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 0)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(coordinate)
    }

    fun release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program)
            // Zeroing makes a second release do nothing and lets the next draw build the program
            // again.
            program = 0
        }
    }

    private fun createProgram(): Int {
        val created = GLES20.glCreateProgram()
        GLES20.glAttachShader(created, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER))
        GLES20.glAttachShader(created, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER))
        GLES20.glLinkProgram(created)
        return created
    }

    private fun compile(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        // A failed compile is only logged; the shader is still returned and attached.
        if (status[0] == 0) {
            LogUtil.e(TAG, "shader compile failed: ${GLES20.glGetShaderInfoLog(shader)}")
        }
        return shader
    }

    /**
     * Each float takes four bytes, in native order; position 0 makes GL read from the first value.
     */
    private fun floats(values: FloatArray): FloatBuffer =
            ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
                    .put(values).apply { position(0) }

    companion object {
        private const val TAG = "PreviewFilter"
        private val VERTICES = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
        private val COORDINATES = floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)
        /**
         * These are the same corners with v swapped between 0 and 1, which turns the image upside
         * down.
         */
        private val FLIPPED_COORDINATES = floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)
        private const val VERTEX_SHADER = """
            attribute vec4 aPosition;
            attribute vec2 aTextureCoord;
            varying vec2 vTextureCoord;
            void main() {
                gl_Position = aPosition;
                vTextureCoord = aTextureCoord;
            }"""
        private const val FRAGMENT_SHADER = """
            precision mediump float;
            varying vec2 vTextureCoord;
            uniform sampler2D inputImageTexture;
            void main() {
                gl_FragColor = texture2D(inputImageTexture, vTextureCoord);
            }"""
    }
}
