package com.tencent.intoo.lib_image_filter

import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.component.globjects.core.math.AspectScale
import com.tencent.intoo.component.globjects.core.math.Vector3
import com.tencent.intoo.story.effect.filters.ImageFilterBase
import com.tencent.intoo.story.effect.utils.TransformHelper

class LutSharpenFilter : ImageFilterBase(LUT_SHARPEN_NEW, FS_LUT_SHARPEN) {
    private val positionAttr = program.vertexAttribute("position")
    private val inputTextureCoordinateAttr = program.vertexAttribute("inputTextureCoordinate")
    private val inputTextureCoordinate2Attr = program.vertexAttribute("inputTextureCoordinate2")

    private val imageWidthFactor = program.floatUniform("imageWidthFactor")
    private val imageHeightFactor = program.floatUniform("imageHeightFactor")
    private val sharpness = program.floatUniform("sharpness")

    private val inputImageTexture = program.textureUniform("inputImageTexture")
    private val inputImageTexture2 = program.textureUniform("inputImageTexture2")

    private val brightness = program.floatUniform("brightness")
    private val intensity = program.floatUniform("intensity")
    private val mode = program.intUniform("mode")

    init {
        positionAttr.values = TransformHelper.vertexPositions
        inputTextureCoordinateAttr.values = TransformHelper.Defaults.textureCoordinates
        inputTextureCoordinate2Attr.values = TransformHelper.Defaults.textureCoordinates
        // Defaults are no brightness change, a 75% blend, LUT mode and no sharpening.
        setBrightness(0f)
        setIntensity(75)
        setMode(0)
        setSharpness(0f)
    }

    override fun setInputTexture(input: Texture, width: Int, height: Int) {
        inputImageTexture.setTexture(input)
        // One texel in texture space, so the neighbours sit one pixel away; for example, width
        // 1080 gives a step of about 0.000926. A width of 0 yields Infinity rather than throwing.
        imageWidthFactor.setFloat(1f / width)
        imageHeightFactor.setFloat(1f / height)
    }

    /**
     * In mode 1 this texture is the hard-light blend layer rather than a lookup table.
     */
    override fun setLutTexture(lut: Texture) {
        inputImageTexture2.setTexture(lut)
    }

    /**
     * Zero or negative values skip the four-neighbour pass, because the shader only sharpens when
     * edgeMultiplier > 0. The centre weight is 1 + 4 * sharpness, so the weights always sum to 1;
     * for example, 0.5 gives 3 minus 4 times 0.5, which is 1.
     */
    fun setSharpness(sharpness: Float) {
        this.sharpness.setFloat(sharpness)
    }

    /**
     * Added to RGB after sharpening and before the final mix. A value of 0 skips the step.
     */
    fun setBrightness(brightness: Float) {
        this.brightness.setFloat(brightness)
    }

    /**
     * Maps 0..100 to the 0..1 mix between the unfiltered input and the filtered colour, so 75
     * gives 0.75. Values outside the range throw instead of being clamped.
     */
    override fun setIntensity(value: Int) {
        if (value in 0..100) {
            this.intensity.setFloat(value / 100f)
        } else {
            throw IllegalArgumentException("intensity should in range [0, 100], now is $value")
        }
    }

    /**
     * Mode 0 applies the LUT lookup, and mode 1 hard-light blends the input with the second
     * texture at the same coordinate. Sharpening neighbours go through the same mode as the
     * centre.
     */
    fun setMode(value: Int) {
        this.mode.setValue(value)
    }

    override fun setVignette(center: AspectScale, color: Vector3, start: Float, end: Float) {
        // Vignette is not applied by this filter.
    }

    companion object {
        /**
         * Neighbour coordinates and both weights are computed once per vertex and interpolated,
         * saving per-pixel work.
         */
        private const val LUT_SHARPEN_NEW = """
 attribute vec4 position;
 attribute vec4 inputTextureCoordinate;
 attribute vec4 inputTextureCoordinate2;
 uniform float imageWidthFactor;
 uniform float imageHeightFactor;
 uniform float sharpness;                    // 也就是片元着色器的edgeMultiplier

 varying vec2 textureCoordinate;
 varying vec2 textureCoordinate2;
 varying vec2 leftTextureCoordinate;
 varying vec2 rightTextureCoordinate;
 varying vec2 topTextureCoordinate;
 varying vec2 bottomTextureCoordinate;
 varying float centerMultiplier;
 varying float edgeMultiplier;

 void main()
 {
     gl_Position = position;
     vec2 widthStep = vec2(imageWidthFactor, 0.0);
     vec2 heightStep = vec2(0.0, imageHeightFactor);

     textureCoordinate = inputTextureCoordinate.xy;
     textureCoordinate2 = inputTextureCoordinate2.xy;
     leftTextureCoordinate = inputTextureCoordinate.xy - widthStep;
     rightTextureCoordinate = inputTextureCoordinate.xy + widthStep;
     topTextureCoordinate = inputTextureCoordinate.xy + heightStep;

     bottomTextureCoordinate = inputTextureCoordinate.xy - heightStep;
     centerMultiplier = 1.0 + 4.0 * sharpness;    // 中心权重的计算
     edgeMultiplier = sharpness;                  // 边缘权重
 }
"""
        /**
         * The lookup scales blue to 0..63 and picks two of 64 tiles in an 8 x 8 grid, each 0.125
         * of the LUT texture wide. It then mixes them by the fraction. For example, blue 0.5 gives
         * 31.5, which blends tile 31 (row 3, column 7) and tile 32 (row 4, column 0) half and
         * half.
         */
        private const val FS_LUT_SHARPEN = """
 precision highp float;
 varying highp vec2 textureCoordinate;        // 纹理坐标
 uniform sampler2D inputImageTexture;         // 原始图
 uniform sampler2D inputImageTexture2;        // LUT图
 
 varying highp vec2 leftTextureCoordinate;    // 滤波用的左领域点
 varying highp vec2 rightTextureCoordinate;   // 滤波用的右领域点
 varying highp vec2 topTextureCoordinate;     // 滤波用的上领域点
 varying highp vec2 bottomTextureCoordinate;  // 滤波用的下领域点
 varying highp float centerMultiplier;        // 中心权重
 varying highp float edgeMultiplier;          // 边缘权重
 uniform lowp float intensity;                // 融合度
  uniform lowp float brightness;               // 亮度增强值
 
 uniform int mode;
 
 // 典型的LUT滤镜,
 lowp vec4 lookupedColor(vec2 position)
 {
     highp vec4 textureColor;
     textureColor = texture2D(inputImageTexture, position);
     highp float blueColor = textureColor.b * 63.0;
     highp vec2 quad1;
     quad1.y = floor(floor(blueColor) / 8.0);
     quad1.x = floor(blueColor) - (quad1.y * 8.0);
     highp vec2 quad2;
     quad2.y = floor(ceil(blueColor) / 8.0);
     quad2.x = ceil(blueColor) - (quad2.y * 8.0);
     
     highp vec2 texPos1;
     texPos1.x = (quad1.x * 0.125) + 0.000976562 + (0.123046875 * textureColor.r);
     texPos1.y = (quad1.y * 0.125) + 0.000976562 + (0.123046875 * textureColor.g);
     
     highp vec2 texPos2;
     texPos2.x = (quad2.x * 0.125) + 0.000976562 + (0.123046875 * textureColor.r);
     texPos2.y = (quad2.y * 0.125) + 0.000976562 + (0.123046875 * textureColor.g);
     
     lowp vec4 newColor1 = texture2D(inputImageTexture2, texPos1);
     lowp vec4 newColor2 = texture2D(inputImageTexture2, texPos2);
     lowp vec4 newColor = mix(newColor1, newColor2, fract(blueColor));
     return newColor;
 }
 
 // 典型的LUT滤镜,
 lowp vec4 HardLight(vec2 position)
 {
     highp vec4 textureColor1 = texture2D(inputImageTexture, position);
     highp vec4 textureColor2 = texture2D(inputImageTexture2, position);
     
     if(textureColor2.r <= 0.5)
     {
         textureColor1.r = textureColor1.r * textureColor2.r * 2.0;
     }
     else
     {
         textureColor1.r = 1.0 - (1.0 - textureColor1.r) * (1.0 - textureColor2.r) * 2.0;
     }
     if(textureColor2.g <= 0.5)
     {
         textureColor1.g = textureColor1.g * textureColor2.g * 2.0;
     }
     else
     {
         textureColor1.g = 1.0 - (1.0 - textureColor1.g) * (1.0 - textureColor2.g) * 2.0;
     }
     if(textureColor2.b <= 0.5)
     {
         textureColor1.b = textureColor1.b * textureColor2.b * 2.0;
     }
     else
     {
         textureColor1.b = 1.0 - (1.0 - textureColor1.b) * (1.0 - textureColor2.b) * 2.0;
     }
     return textureColor1;
 }
 void main()
 {
     // 调用函数，获取LUT滤镜后的值
     lowp vec4 glColor;
     int mMode = mode;
     if(mode == 0)
     {
         glColor = lookupedColor(textureCoordinate);
     }
     else if(mode == 1)
     {
         glColor = HardLight(textureCoordinate);
     }
     
     // 根据edgeMultiplier判断是否要进行窗口为5的滤波
     if (edgeMultiplier > 0.0)
     {
         mediump vec3 leftTextureColor = (mode == 1 ? HardLight(leftTextureCoordinate) : lookupedColor(leftTextureCoordinate)).rgb;
         mediump vec3 rightTextureColor = (mode == 1 ? HardLight(rightTextureCoordinate) : lookupedColor(rightTextureCoordinate)).rgb;
         
         mediump vec3 topTextureColor = (mode == 1 ? HardLight(topTextureCoordinate) : lookupedColor(topTextureCoordinate)).rgb;
         mediump vec3 bottomTextureColor = (mode == 1 ? HardLight(bottomTextureCoordinate) : lookupedColor(bottomTextureCoordinate)).rgb;
         
         glColor = vec4(glColor.rgb * centerMultiplier - (leftTextureColor + rightTextureColor + topTextureColor + bottomTextureColor) * edgeMultiplier, texture2D(inputImageTexture, bottomTextureCoordinate).a);
     }
     // 增加亮度
     if (brightness != 0.0)
     {
         glColor = vec4(glColor.rgb + brightness, glColor.w);
     }
     // 最后的融合
     vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);
     gl_FragColor = mix(textureColor, glColor, intensity);
 }
"""
    }
}
