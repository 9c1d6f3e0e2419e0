package com.tencent.intoo.story.config;

import java.util.Map;

/**
 * 一个素材（图片或视频）：路径，视频的起止时间和时长（毫秒），音量，裁剪，人脸框，尺寸，预处理旋转
 */
public class MaterialInfo {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    private int type;
    private String path;
    private long duration;
    private long startTime;
    private long endTime;
    private int volume = 100;
    private CropConfig cropConfig;
    private Map<String, String> metas;
    private float[][] faceRects;
    private int width;
    private int height;
    private int prePrcessedRotation;
    private String materialId;

    public MaterialInfo(int type, String path, long duration, int width, int height) {
        this.type = type;
        this.path = path;
        this.duration = duration;
        this.endTime = duration;
        this.width = width;
        this.height = height;
        this.materialId = path;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    public boolean isImage() {
        return type == TYPE_IMAGE;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public long getStartTime() {
        return startTime;
    }

    /** The start of the used part of the material, in ms. */
    public long startTimeMs() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public CropConfig getCropConfig() {
        return cropConfig;
    }

    public void setCropConfig(CropConfig cropConfig) {
        this.cropConfig = cropConfig;
    }

    public Map<String, String> getMetas() {
        return metas;
    }

    public float[][] getFaceRects() {
        return faceRects;
    }

    public float[][] getFaceRect() {
        return faceRects;
    }

    public void setFaceRects(float[][] faceRects) {
        this.faceRects = faceRects;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPrePrcessedRotation() {
        return prePrcessedRotation;
    }

    public String getMaterialId() {
        return materialId;
    }

    @Override
    public String toString() {
        return "MaterialInfo(" + (isVideo() ? "video " : "image ") + path + ", " + duration + "ms)";
    }
}
