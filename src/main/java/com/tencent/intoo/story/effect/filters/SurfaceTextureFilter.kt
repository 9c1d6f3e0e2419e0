package com.tencent.intoo.story.effect.filters

import android.opengl.Matrix
import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.story.effect.utils.TransformHelper

class SurfaceTextureFilter : EffectFilter(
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
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 textureCoordinate;
            uniform samplerExternalOES sTexture;
            void main() {
                gl_FragColor = texture2D(sTexture, textureCoordinate.xy);
            }
        """.trimIndent()
) {

    private val mTextureParam = program.textureUniform("sTexture")
    private val mTransformParam = program.uniformMatrix4f("transform")
    private val mMVP = program.uniformMatrix4f("mvp")

    init {
        setFlip()
    }


    fun setFlip(flipX: Boolean = false, flipY: Boolean = false) {
        // Y is inverted before the call, so the default setFlip() passes flipY = true to the
        // helper.
        setTransformMatrix(TransformHelper.transformMatrix(0, flipX, !flipY))
    }

    override fun setNeedFlipY(isFlipY: Boolean) {
        // Flipping goes through setFlip and the transform uniform instead, so this entry point is
        // refused.
        throw UnsupportedOperationException()
    }

    private fun setTransformMatrix(matrix: FloatArray) {
        mTransformParam.setValue(matrix)
    }

    private var mMVPMatrix = FloatArray(16)

    fun setTexture(
            texture: Texture,
            stMatrix: FloatArray,
            rotation: Int,
            cropWidth: Float,
            cropHeight: Float,
            xOffset: Float,
            yOffset: Float
    ) {
        mTextureParam.setTexture(texture)
        // The vertex shader applies stMatrix to the texture coordinates, so it replaces whatever
        // setFlip stored.
        mTransformParam.setValue(stMatrix)

        Matrix.setIdentityM(mMVPMatrix, 0)
        // Rotation is about the negative z axis, so positive degrees turn the image clockwise on
        // screen.
        if (rotation != 0) {
            Matrix.setRotateM(mMVPMatrix, 0, rotation.toFloat(), 0f, 0f, -1f)
        }
        if (cropWidth != 1.0f || cropHeight != 1.0f) {
            // Clamping to 0.01 keeps 1 / width finite, so a zero or negative crop gives at most a
            // 100x scale instead of a division by zero.
            val width = Math.max(cropWidth, 0.01f)
            val height = Math.max(cropHeight, 0.01f)

            // Shift the cropped region to the origin, then scale it up to fill the viewport
            val x = 1 / width - 1.0f - xOffset / width * 2.0f;
            // Example: cropWidth 0.5 and xOffset 0 give x = 2 - 1 - 0 = 1, and scale 2 then maps
            // the left half of the quad onto the whole viewport.
            val y = 1 / height - 1.0f - yOffset / height * 2.0f;
            // Matrix.translateM and scaleM post-multiply, so the scale is applied to vertices
            // first, then the translate, then the rotation.
            Matrix.translateM(mMVPMatrix, 0, x, y, 0.0f);
            Matrix.scaleM(mMVPMatrix, 0, 1 / width, 1 / height, 1.0f);
        }
        mMVP.setValue(mMVPMatrix)
    }
}
