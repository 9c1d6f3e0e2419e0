/*
 * Holds how one material is cropped, flipped and rotated. Every field is set once by the
 * constructor, and copy builds a new instance from eight given values instead of changing this
 * one. isValid checks the crop rectangle against the source size.
 */
package com.tencent.intoo.story.config;

/**
 * 素材的裁剪：源尺寸，裁剪区域（左上角偏移和宽高，源像素），是否水平翻转，旋转角度
 */
public class CropConfig {
    /**
     * The source size in pixels; isValid needs both to be positive.
     */
    private int sourceWidth;
    private int sourceHeight;
    /**
     * The crop's top-left corner in source pixels; it may be fractional.
     */
    private float cropX;
    private float cropY;
    private float cropWidth;
    private float cropHeight;
    /**
     * Not checked by isValid.
     */
    private boolean flipX;
    /**
     * Not checked by isValid; nothing here interprets its units.
     */
    private int rotation;

    public CropConfig(int sourceWidth, int sourceHeight, float cropX, float cropY, float cropWidth,
                      float cropHeight, boolean flipX, int rotation) {
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.cropX = cropX;
        this.cropY = cropY;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.flipX = flipX;
        this.rotation = rotation;
    }

    /**
     * Uses only its arguments and nothing from this instance, which stays unchanged.
     */
    public CropConfig copy(int sourceWidth, int sourceHeight, float cropX, float cropY, float cropWidth,
                           float cropHeight, boolean flipX, int rotation) {
        return new CropConfig(sourceWidth, sourceHeight, cropX, cropY, cropWidth, cropHeight, flipX, rotation);
    }

    /** 裁剪区域不为空且落在源图内 */
    public boolean isValid() {
        // The rectangle must fit wholly: in a 1920x1080 source, x 1200 with width 720 ends at 1920
        // and passes, while x 1201 fails. Edges that touch the border count as inside.
        return sourceWidth > 0 && sourceHeight > 0 && cropWidth > 0 && cropHeight > 0
                && cropX >= 0 && cropY >= 0
                && cropX + cropWidth <= sourceWidth && cropY + cropHeight <= sourceHeight;
    }

    public int getSourceWidth() {
        return sourceWidth;
    }

    public int getSourceHeight() {
        return sourceHeight;
    }

    public float getCropX() {
        return cropX;
    }

    public float getCropY() {
        return cropY;
    }

    /**
     * The same value as getCropX; getYOffset likewise returns cropY.
     */
    public float getXOffset() {
        return cropX;
    }

    public float getYOffset() {
        return cropY;
    }

    public float getCropWidth() {
        return cropWidth;
    }

    public float getCropHeight() {
        return cropHeight;
    }

    public boolean getFlipX() {
        return flipX;
    }

    public int getRotation() {
        return rotation;
    }

    @Override
    public String toString() {
        // Gives, for example, CropConfig(1920x1080, 0.0, 0.0, 1080.0x1080.0, flipX=false,
        // rotation=90).
        return "CropConfig(" + sourceWidth + "x" + sourceHeight + ", " + cropX + ", " + cropY + ", "
                + cropWidth + "x" + cropHeight + ", flipX=" + flipX + ", rotation=" + rotation + ")";
    }
}
