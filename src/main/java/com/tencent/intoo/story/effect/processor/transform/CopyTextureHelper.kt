/*
 * Draws a source texture into a target texture through one offscreen frame buffer and a
 * single-pass shader, cropping, turning and mirroring on the way. Each copy attaches the target,
 * clears it, sets the shader's texture and its two matrices, draws, and unbinds. The shader is
 * built at the first copy, and release drops it, so a copy after release builds a new one. Every
 * call needs a current GL context.
 */
package com.tencent.intoo.story.effect.processor.transform

import android.opengl.GLES20
import android.opengl.Matrix
import com.tencent.intoo.component.globjects.core.FrameBuffer
import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.story.effect.filters.EffectFilter
import com.tencent.intoo.story.effect.utils.TransformHelper

/**
 * Copies one 2D texture into another of the given size on the GL thread: whole, or a crop of it
 * (its width and height as fractions, offset from the left and top) turned by a multiple of 90
 * degrees and mirrored, as a material's crop config asks. Made and released on the GL thread.
 */
class CopyTextureHelper {

    private val frameBuffer = FrameBuffer()
    private var filter: CopyFilter? = null

    /**
     * Copies the whole source, unturned and unmirrored; offsets of 0 and a crop of 1 skip the crop
     * branch in setTexture.
     */
    fun copy(from: Texture, to: Texture, width: Int, height: Int) {
        copy(from, to, width, height, 0, 0f, 0f, 1f, 1f, false, false)
    }

    fun copy(
        from: Texture,
        to: Texture,
        width: Int,
        height: Int,
        rotation: Int,
        xOffset: Float,
        yOffset: Float,
        cropWidth: Float,
        cropHeight: Float,
        flipX: Boolean,
        flipY: Boolean
    ) {
        // The shader is built at the first copy, and again at the first copy after release.
        val filter = filter ?: CopyFilter().also { filter = it }
        frameBuffer.attachTexture(to, width, height)
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        // The clear acts on the attached target, so it must follow attachTexture.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        filter.setTexture(from, rotation, xOffset, yOffset, cropWidth, cropHeight, flipX, flipY)
        filter.draw()
        // Unbinding keeps later draws out of the target.
        frameBuffer.unbind()
    }

    fun release() {
        filter?.release()
        filter = null
        frameBuffer.release()
    }

    private class CopyFilter : EffectFilter(
        // language=GLSL
        """
            attribute vec4 position;
            attribute vec4 inputTextureCoordinate;
            varying vec2 textureCoordinate;
            uniform mat4 transform;
            uniform mat4 mvp;
            void main()
            {
            gl_Position = mvp * position;
            textureCoordinate = (transform * vec4(inputTextureCoordinate.x, inputTextureCoordinate.y, 0.0, 1.0)).xy;
            }""".trimIndent(),
        // language=GLSL
        """
            precision mediump float;
            varying vec2 textureCoordinate;
            uniform sampler2D inputImageTexture;
            void main() {
                gl_FragColor = texture2D(inputImageTexture, textureCoordinate.xy);
            }
        """.trimIndent()
    ) {
        private val textureParam = program.textureUniform("inputImageTexture")
        private val transformParam = program.uniformMatrix4f("transform")
        private val mvpParam = program.uniformMatrix4f("mvp")
        private val mvpMatrix = FloatArray(16)

        fun setTexture(
            texture: Texture,
            rotation: Int,
            xOffset: Float,
            yOffset: Float,
            cropWidth: Float,
            cropHeight: Float,
            flipX: Boolean,
            flipY: Boolean
        ) {
            textureParam.setTexture(texture)
            // The texture-coordinate matrix is given rotation 0 and only the flips; the turn is
            // applied to positions through mvp instead.
            transformParam.setValue(TransformHelper.transformMatrix(0, flipX, flipY))
            // the crop is scaled up to fill the target and moved to its centre, then turned
            Matrix.setIdentityM(mvpMatrix, 0)
            if (rotation != 0) {
                // Rotating about -z turns the picture clockwise, with y up, by the given number of
                // degrees.
                Matrix.setRotateM(mvpMatrix, 0, rotation.toFloat(), 0f, 0f, -1f)
            }
            // Runs only when the crop is not the whole texture; the matrix ends up as R·T·S, so
            // the quad is scaled, then moved, then turned.
            if (cropWidth != 1.0f || cropHeight != 1.0f || xOffset != 0f || yOffset != 0f) {
                // A side below 0.01 is raised to 0.01, so a zero crop scales by 100 instead of
                // dividing by zero.
                val width = Math.max(cropWidth, 0.01f)
                val height = Math.max(cropHeight, 0.01f)
                // Moves the crop's near edge onto the viewport's. For example, cropWidth 0.5 and
                // xOffset 0.25 give x = 2 - 1 - 1 = 0 and a scale of 2, so texture x 0.25 lands at
                // -1 and 0.75 at 1.
                val x = 1 / width - 1.0f - xOffset / width * 2.0f
                val y = 1 / height - 1.0f - yOffset / height * 2.0f
                Matrix.translateM(mvpMatrix, 0, x, y, 0.0f)
                Matrix.scaleM(mvpMatrix, 0, 1 / width, 1 / height, 1.0f)
            }
            mvpParam.setValue(mvpMatrix)
        }
    }
}
