package com.tencent.intoo.story.effect.filters;

import com.tencent.intoo.component.globjects.core.FloatUniform;
import com.tencent.intoo.component.globjects.core.Texture;
import com.tencent.intoo.component.globjects.core.TextureUniform;
import com.tencent.intoo.component.globjects.core.annotation.Uniform;
import com.tencent.intoo.story.effect.utils.TransformHelper;

/**
 * Samples a sub-rectangle of the input texture: each incoming coordinate is scaled by the crop
 * size and then shifted by the offset.
 */
public class CropShape extends EffectFilter {

    /**
     * Example: cropWidth 0.5 with offsetX 0.25 maps x from 0..1 to 0.25..0.75, the middle half of
     * the texture.
     */
    private static final String FRAGMENT_SHADER =
            "precision highp float;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    "uniform float cropWidth;\n" +
                    "uniform float cropHeight;\n" +
                    "uniform float offsetX;\n" +
                    "uniform float offsetY;\n" +
                    "void main()\n" +
                    "{\n" +
                    "highp vec2 newCoordinate = vec2(textureCoordinate.x * cropWidth + offsetX, " +
                    "textureCoordinate.y * cropHeight + offsetY);\n" +
                    "gl_FragColor = texture2D(inputImageTexture, newCoordinate);\n" +
                    "}";

    @Uniform("inputImageTexture")
    private final TextureUniform inputTexture;

    @Uniform("cropWidth")
    private final FloatUniform cropWidth;

    @Uniform("cropHeight")
    private final FloatUniform cropHeight;

    @Uniform("offsetX")
    private final FloatUniform offsetX;

    @Uniform("offsetY")
    private final FloatUniform offsetY;


    public CropShape() {
        super(FRAGMENT_SHADER);
        inputTexture = program.getTextureUniform("inputImageTexture");
        cropWidth = program.getFloatUniform("cropWidth");
        cropHeight = program.getFloatUniform("cropHeight");
        offsetX = program.getFloatUniform("offsetX");
        offsetY = program.getFloatUniform("offsetY");
        // A crop size of 1.0 samples the whole texture until setCropSize is called.
        cropWidth.setValue(1.0f);
        cropHeight.setValue(1.0f);
        offsetY.setValue(0.0f);
        offsetY.setValue(0.0f);
    }

    /**
     * Sizes are fractions of the texture in coordinate units, not pixels.
     */
    public void setCropSize(float x, float y) {
        cropWidth.setValue(x);
        cropHeight.setValue(y);
    }

    public void setOffset(float offsetX, float offsetY) {
        this.offsetX.setValue(offsetX);
        this.offsetY.setValue(offsetY);
    }

    /**
     * Replaces the texture coordinates; the shader still applies crop and offset to the rotated
     * ones.
     */
    public void setTextureTransform(int orientation, boolean isClockRotation, boolean isFlipY) {
        setTextureCoordinates(TransformHelper.getRotatedTextureCoordinates(orientation, isClockRotation, isFlipY));
    }

    public void setInputTexture(Texture texture) {
        inputTexture.setTexture(texture);
    }
}
