package com.tencent.intoo.story.effect.filters;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.globjects.core.FloatUniform;
import com.tencent.intoo.component.globjects.core.IntUniform;
import com.tencent.intoo.component.globjects.core.Texture;
import com.tencent.intoo.component.globjects.core.TextureUniform;
import com.tencent.intoo.component.globjects.core.Vec2Uniform;
import com.tencent.intoo.component.globjects.core.annotation.Uniform;
import com.tencent.intoo.component.globjects.core.math.AspectScale;

/**
 * Transform filter with a configurable number of input textures, each paired with a ratio uniform,
 * plus an auxiliary texture and timing and frame-index uniforms.
 */
public class TransformFilter extends EffectFilter {

    private final int textureCount;

    @Uniform("inputImageTexture")
    private final TextureUniform[] inputTextures;

    @Uniform("ratio")
    private final FloatUniform[] ratios;

    @Uniform("isVideo")
    private final IntUniform videoFlag;

    @Uniform("auxiliaryTexture")
    private final TextureUniform auxiliaryTexture;

    @Uniform("auxiliaryScaleRatio")
    private final Vec2Uniform auxiliaryScaleRatio;

    @Uniform("progress")
    private final FloatUniform progress;

    @Uniform("mode")
    private final IntUniform mode;

    @Uniform("canvasRatio")
    private final FloatUniform canvasRatio;

    @Uniform("changePoint")
    private final FloatUniform changePoint;

    @Uniform("dynamicSubImageCount")
    private final IntUniform dynamicSubImageCount;

    @Uniform("dynamicRepeatedIndex")
    private final IntUniform dynamicRepeatedIndex;

    @Uniform("dynamicFrameIndex")
    private final IntUniform dynamicFrameIndex;

    @Uniform("dynamicDuration")
    private final FloatUniform dynamicDuration;

    @Uniform("transferSubImageCount")
    private final IntUniform transferSubImageCount;

    @Uniform("transferFrameIndex")
    private final IntUniform transferFrameIndex;

    @Uniform("videoTime")
    private final FloatUniform videoTime;

    @Uniform("playTime")
    private final FloatUniform playTime;

    @Uniform("isFromVideo")
    private final IntUniform fromVideoFlag;

    /**
     * Uniform names come from 1-based slot numbers. Example: textureCount 3 looks up
     * inputImageTexture, inputImageTexture2, inputImageTexture3 and ratio, ratio2, ratio3; slot 1
     * has no suffix.
     */
    public TransformFilter(String fragmentShader, int textureCount) {
        super(fragmentShader);
        this.textureCount = textureCount;
        // Both arrays are sized by textureCount; a count of 0 leaves them empty, so setTextureAt
        // rejects every index.
        inputTextures = new TextureUniform[this.textureCount];
        ratios = new FloatUniform[this.textureCount];
        for (int i = 0; i < this.textureCount; ++i) {
            final String textureUniformName = inputTextureName(i + 1);
            final String ratioUniformName = ratioName(i + 1);
            inputTextures[i] = program.getTextureUniform(textureUniformName);
            ratios[i] = program.getFloatUniform(ratioUniformName);
        }
        videoFlag = program.getIntUniform("isVideo");
        auxiliaryTexture = program.getTextureUniform("auxiliaryTexture");
        auxiliaryScaleRatio = program.getVec2Uniform("auxiliaryScaleRatio");
        progress = program.getFloatUniform("progress");
        mode = program.getIntUniform("mode");
        canvasRatio = program.getFloatUniform("canvasRatio");
        changePoint = program.getFloatUniform("changePoint");
        dynamicSubImageCount = program.getIntUniform("dynamicSubImageCount");
        dynamicRepeatedIndex = program.getIntUniform("dynamicRepeatedIndex");
        dynamicFrameIndex = program.getIntUniform("dynamicFrameIndex");
        dynamicDuration = program.getFloatUniform("dynamicDuration");
        transferSubImageCount = program.getIntUniform("transferSubImageCount");
        transferFrameIndex = program.getIntUniform("transferFrameIndex");
        videoTime = program.getFloatUniform("videoTime");
        playTime = program.getFloatUniform("playTime");
        fromVideoFlag = program.getIntUniform("isFromVideo");
    }

    /**
     * Performs the same lookups as the source constructor; the two must stay in step, and the
     * binary program must use the same uniform names.
     */
    public TransformFilter(int format, byte[] binary, int textureCount) {
        super(format, binary);
        this.textureCount = textureCount;
        inputTextures = new TextureUniform[this.textureCount];
        ratios = new FloatUniform[this.textureCount];
        for (int i = 0; i < this.textureCount; ++i) {
            final String textureUniformName = inputTextureName(i + 1);
            final String ratioUniformName = ratioName(i + 1);
            inputTextures[i] = program.getTextureUniform(textureUniformName);
            ratios[i] = program.getFloatUniform(ratioUniformName);
        }
        videoFlag = program.getIntUniform("isVideo");
        auxiliaryTexture = program.getTextureUniform("auxiliaryTexture");
        auxiliaryScaleRatio = program.getVec2Uniform("auxiliaryScaleRatio");
        progress = program.getFloatUniform("progress");
        mode = program.getIntUniform("mode");
        canvasRatio = program.getFloatUniform("canvasRatio");
        changePoint = program.getFloatUniform("changePoint");
        dynamicSubImageCount = program.getIntUniform("dynamicSubImageCount");
        dynamicRepeatedIndex = program.getIntUniform("dynamicRepeatedIndex");
        dynamicFrameIndex = program.getIntUniform("dynamicFrameIndex");
        dynamicDuration = program.getFloatUniform("dynamicDuration");
        transferSubImageCount = program.getIntUniform("transferSubImageCount");
        transferFrameIndex = program.getIntUniform("transferFrameIndex");
        videoTime = program.getFloatUniform("videoTime");
        playTime = program.getFloatUniform("playTime");
        fromVideoFlag = program.getIntUniform("isFromVideo");
    }

    /**
     * sn is 1-based, from 1 to textureCount. Out-of-range values are logged and ignored, leaving
     * every uniform untouched. property becomes the ratio uniform of the same slot.
     */
    public void setTextureAt(int sn, Texture texture, float property) {
        if (sn < 1 || sn > textureCount) {
            LogUtil.w("TransformFilter", "index out of range, index=" + sn + ", count=" + textureCount);
            return;
        }
        inputTextures[sn - 1].setTexture(texture);
        ratios[sn - 1].setValue(property);
    }

    /**
     * Argument order is playTime first, then videoTime.
     */
    public void setTimes(float playTime, float videoTime) {
        this.playTime.setValue(playTime);
        this.videoTime.setValue(videoTime);
    }

    /**
     * Stored as an int uniform: 1 for video, 0 otherwise.
     */
    public void setIsVideo(boolean isVideo) {
        if (isVideo) {
            videoFlag.setValue(1);
        } else {
            videoFlag.setValue(0);
        }
    }

    public void setProgress(float progress) {
        this.progress.setValue(progress);
    }

    public void setCanvasRatio(float ratio) {
        this.canvasRatio.setValue(ratio);
    }

    /**
     * sn is written to both dynamicFrameIndex and transferFrameIndex, so this overwrites any value
     * set by setFrameIndex, and setFrameIndex overwrites it in turn.
     */
    public void setAuxiliary(int sn, Texture texture, float auxiliaryScaleRatioX, float auxiliaryScaleRatioY) {
        auxiliaryTexture.setTexture(texture);
        auxiliaryScaleRatio.setValue(new AspectScale(auxiliaryScaleRatioX, auxiliaryScaleRatioY));
        dynamicFrameIndex.setValue(sn);
        transferFrameIndex.setValue(sn);
    }

    public boolean hasAuxiliaryTexture() {
        return auxiliaryTexture.isValid();
    }

    public void setChangePoint(float changePoint) {
        this.changePoint.setValue(changePoint);
    }

    public void setMode(int mode) {
        this.mode.setValue(mode);
    }

    public void setDynamicParams(int dynamicSubImageCount, int dynamicRepeatedIndex, float dynamicDuration) {
        this.dynamicSubImageCount.setValue(dynamicSubImageCount);
        this.dynamicRepeatedIndex.setValue(dynamicRepeatedIndex);
        this.dynamicDuration.setValue(dynamicDuration);
    }

    public void setTransferSubImageCount(int transferSubImageCount) {
        this.transferSubImageCount.setValue(transferSubImageCount);
    }

    /**
     * Both frame-index uniforms always receive the same value here.
     */
    public void setFrameIndex(int frameIndex) {
        this.dynamicFrameIndex.setValue(frameIndex);
        this.transferFrameIndex.setValue(frameIndex);
    }

    public void setFromVideo(boolean fromVideo) {
        this.fromVideoFlag.setValue(fromVideo ? 1 : 0);
    }

    /**
     * Index 1 maps to the bare name, and higher indices get the number appended, so 2 gives
     * "inputImageTexture2".
     */
    private static String inputTextureName(int index) {
        return index > 1 ? "inputImageTexture" + index : "inputImageTexture";
    }

    private static String ratioName(int index) {
        return index > 1 ? "ratio" + index : "ratio";
    }
}
