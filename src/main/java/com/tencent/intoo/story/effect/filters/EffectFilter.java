package com.tencent.intoo.story.effect.filters;

import android.opengl.GLES20;

import com.tencent.intoo.component.globjects.core.Shape;
import com.tencent.intoo.component.globjects.core.ShaderProgram;
import com.tencent.intoo.component.globjects.core.VertexAttribute;
import com.tencent.intoo.component.globjects.core.annotation.Attribute;
import com.tencent.intoo.story.effect.utils.TransformHelper;

/**
 * Base quad filter; subclasses supply the fragment shader and look up their uniforms from the
 * shared program.
 */
public class EffectFilter implements Shape {

    /**
     * Passes texture coordinates through unchanged, so all sampling changes come from the fragment
     * shader or the coordinate attribute.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "void main()\n" +
                    "{\n" +
                    "gl_Position = position;\n" +
                    "textureCoordinate = inputTextureCoordinate.xy;\n" +
                    "}";

    @Attribute("position")
    private final VertexAttribute positionAttribute;

    @Attribute("inputTextureCoordinate")
    private final VertexAttribute texCoordAttribute;

    protected final ShaderProgram program;

    public EffectFilter(String fragmentShader) {
        this(VERTEX_SHADER, fragmentShader);
    }

    public EffectFilter(String vertexShader, String fragmentShader) {
        program = new ShaderProgram(vertexShader, fragmentShader);
        positionAttribute = program.getVertexAttribute("position");
        positionAttribute.setValues(TransformHelper.VERTEX_POSITIONS);
        texCoordAttribute = program.getVertexAttribute("inputTextureCoordinate");
        texCoordAttribute.setValues(TransformHelper.DefaultTexture.COORDINATES);
    }

    /**
     * A program loaded from binary must still expose "position" and "inputTextureCoordinate",
     * since both are looked up by name.
     */
    public EffectFilter(int format, byte[] binary) {
        program = new ShaderProgram(format, binary);
        positionAttribute = program.getVertexAttribute("position");
        positionAttribute.setValues(TransformHelper.VERTEX_POSITIONS);
        texCoordAttribute = program.getVertexAttribute("inputTextureCoordinate");
        texCoordAttribute.setValues(TransformHelper.DefaultTexture.COORDINATES);
    }

    @Override
    public void draw() {
        program.use();
        // Four vertices drawn as a triangle strip cover the quad given by VERTEX_POSITIONS.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        positionAttribute.disable();
        texCoordAttribute.disable();
    }

    public boolean isValid() {
        return program.isValid();
    }

    public void release() {
        program.release();
    }

    /**
     * Overwrites any coordinates set through setTextureCoordinates or setTextureTransform, and
     * vice versa.
     */
    public void setFlipped(boolean flipped) {
        if (flipped) {
            texCoordAttribute.setValues(TransformHelper.FlippedTexture.COORDINATES);
        } else {
            texCoordAttribute.setValues(TransformHelper.DefaultTexture.COORDINATES);
        }
    }

    /** Shows the texture upside down or upright (the flip of {@link #setFlipped}). */
    public void setNeedFlipY(boolean isFlipY) {
        setFlipped(isFlipY);
    }

    public void setTextureCoordinates(float[] values) {
        texCoordAttribute.setValues(values);
    }

    public int getProgramHandle() {
        return program.getProgramHandle();
    }
}
