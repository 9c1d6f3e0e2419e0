package com.tencent.intoo.story.effect.filters

import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.component.globjects.core.math.AspectScale
import com.tencent.intoo.component.globjects.core.math.Vector3
import com.tencent.intoo.story.effect.utils.TransformHelper

class LutVignetteFilter : ImageFilterBase(vertexShader, fragmentShader) {
    /**
     * These names must match the declarations in the shader strings below; renaming either side
     * breaks the binding.
     */
    private val positionAttr = program.getAttribute("position")
    private val inputTextureCoordinateAttr = program.getAttribute("inputTextureCoordinate")
    private val inputTextureCoordinate2Attr = program.getAttribute("inputTextureCoordinate2")

    private val imageWidthFactor = program.getFloatUniform("imageWidthFactor")
    private val imageHeightFactor = program.getFloatUniform("imageHeightFactor")
    private val sharpness = program.getFloatUniform("sharpness")

    private val inputImageTexture = program.getTextureUniform("inputImageTexture")
    private val inputImageTexture2 = program.getTextureUniform("inputImageTexture2")

    private val vignetteCenter = program.getVec2Uniform("vignetteCenter")
    private val vignetteColor = program.getVec3Uniform("vignetteColor")
    private val vignetteStart = program.getFloatUniform("vignetteStart")
    private val vignetteEnd = program.getFloatUniform("vignetteEnd")

    private val brightness = program.getFloatUniform("brightness")
    private val intensity = program.getFloatUniform("intensity")

    private val mode = program.getIntUniform("mode")

    override fun setInputTexture(input: Texture, width: Int, height: Int) {
        inputImageTexture.setTexture(input)
        // One-texel steps for the sharpen neighbours: a width of 1080 gives about 0.000926. A zero
        // size gives an infinite step.
        imageWidthFactor.setValue(1.0f / width)
        imageHeightFactor.setValue(1.0f / height)
    }

    override fun setLutTexture(lut: Texture) {
        inputImageTexture2.setTexture(lut)
    }

    /**
     * The shader applies the vignette only when end exceeds start, so the defaults 0 and 0 turn it
     * off. Pixels nearer the center than start keep their colour, those past end take the full
     * vignette colour, with a smooth ramp between.
     */
    override fun setVignette(center: AspectScale, color: Vector3, start: Float, end: Float) {
        this.vignetteCenter.setValue(center)
        this.vignetteColor.setValue(color)
        this.vignetteStart.setValue(start)
        this.vignetteEnd.setValue(end)
    }

    /**
     * 设置锐化程度
     */
    fun setSharpness(sharpnessValue: Float) {
        // Zero skips the five-tap sharpen. Otherwise the center weighs 1 + 4s and each neighbour
        // s, so the weights always sum to 1; s = 0.5 gives 3 and 0.5.
        sharpness.setValue(sharpnessValue)
    }

    /**
     * 设置亮度
     */
    fun setBrightness(brightnessValue: Float) {
        // Added to every RGB channel after the vignette; zero skips the step.
        brightness.setValue(brightnessValue)
    }

    /**
     * LUT混合度，取值范围0-100
     */
    override fun setIntensity(intensityValue: Int) {
        // Bounds are inclusive: 0 shows only the original image, 100 only the filtered one.
        if (intensityValue < 0 || intensityValue > 100) {
            throw IllegalArgumentException("intensity should in range [0, 100], now is $intensityValue")
        }
        // Float division is required, because integer division would turn 75 into 0. An input of
        // 75 becomes a mix weight of 0.75.
        intensity.setValue(intensityValue / 100.0f)
    }

    /**
     * Zero selects the 8x8-tile LUT lookup; one selects a hard-light blend with the second texture
     * sampled at the same coordinate.
     */
    fun setMode(modeValue: Int) {
        mode.setValue(modeValue)
    }

    /**
     * This block runs after the property initializers above because it uses them; moved above
     * them, the fields would still be null. Defaults are full-quad geometry, LUT mode, no
     * sharpening or vignette, and 75% intensity.
     */
    init {
        positionAttr.setValues(TransformHelper.vertexCoords)
        inputTextureCoordinateAttr.setValues(TransformHelper.TextureCoords.standard)
        inputTextureCoordinate2Attr.setValues(TransformHelper.TextureCoords.standard)
        setBrightness(0.0f)
        setVignette(AspectScale(0.5f, 0.5f), Vector3.DEFAULT, 0.0f, 0.0f)
        setIntensity(75)
        setMode(0)
        setSharpness(0.0f)
    }

    companion object {
        private const val vertexShader = """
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

 uniform lowp vec2 vignetteCenter;
 uniform lowp vec3 vignetteColor;
 uniform highp
 float vignetteStart;
 uniform highp float vignetteEnd;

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
         * Blue times 63 picks two of 64 tiles laid out eight per row, each 0.125 wide, and mixes
         * them by the fraction. Blue 0.5 gives 31.5, so tiles (7,3) and (0,4) are weighted half
         * and half. Red and green index within a tile.
         */
        private const val fragmentShader = """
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
 uniform lowp vec2 vignetteCenter;            // 光晕中心
 uniform lowp vec3 vignetteColor;             // 光晕颜色
 uniform highp float vignetteStart;           // 光晕最小半径
 uniform highp float vignetteEnd;             // 光晕最大半径
 uniform lowp float brightness;               // 亮度增强值
 uniform lowp float intensity;                // 融合度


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

     // 增加光晕, 光晕程度与中心点距离、距离范围有关
     if (vignetteEnd > vignetteStart)
     {
         lowp float d = distance(textureCoordinate, vec2(vignetteCenter.x, vignetteCenter.y));
         lowp float percent = smoothstep(vignetteStart, vignetteEnd, d);
         glColor = vec4(mix(glColor.rgb, vignetteColor, percent), glColor.a);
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
