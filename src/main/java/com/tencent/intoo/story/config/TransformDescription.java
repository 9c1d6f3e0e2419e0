/*
 * Holds one transform's shader description. The no-argument constructor gives materialCount and
 * openingMaterialCount 1 and leaves everything else 0, false or null. The full constructor sets
 * every field except inputTextureCount, which stays 0. The post-processor id has three getters
 * that all return the same string.
 */
package com.tencent.intoo.story.config;

/**
 * 转场的详细描述（转场字典的值）：着色器时长，用到的素材数，片头素材数，吞掉前一段的素材数，
 * 转场效果占用前一段的时间，是否按整段时长运行的着色器，后处理着色器 id
 */
public class TransformDescription {
    private String id;
    private long duration;
    /**
     * Defaults to 1 rather than 0, so a description without this value still counts one material
     * and getTextureCount gives at least one slot.
     */
    private int materialCount = 1;
    private int openingMaterialCount = 1;
    private int eatCount;
    private long effectUsedTime;
    private boolean durationShader;
    private String postProcessorId;
    private int inputTextureCount;

    public TransformDescription() {
    }

    public TransformDescription(String id, long duration, int materialCount, int openingMaterialCount,
                                int eatCount, long effectUsedTime, boolean durationShader, String postProcessorId) {
        this.id = id;
        this.duration = duration;
        this.materialCount = materialCount;
        this.openingMaterialCount = openingMaterialCount;
        this.eatCount = eatCount;
        this.effectUsedTime = effectUsedTime;
        this.durationShader = durationShader;
        this.postProcessorId = postProcessorId;
    }

    public String getId() {
        return id;
    }

    public long getDuration() {
        return duration;
    }

    public int getMaterialCount() {
        return materialCount;
    }

    public int getOpeningMaterialCount() {
        return openingMaterialCount;
    }

    public int getEatCount() {
        return eatCount;
    }

    public long getEffectUsedTime() {
        return effectUsedTime;
    }

    public boolean isDurationShader() {
        return durationShader;
    }

    public String getPostProcessorId() {
        return postProcessorId;
    }

    /** The theme's name for the post processor shader. */
    public String getPostProcessor() {
        return postProcessorId;
    }

    /** The input texture slots the transform's shader has: one per material it reads, at least. */
    public int getTextureCount() {
        // The larger of the two counts wins. For example, materialCount 2 and inputTextureCount 3
        // give 3 slots, while with inputTextureCount left at 0 the result is just materialCount.
        return Math.max(materialCount, inputTextureCount);
    }

    /** The program loader's name for the post processor shader. */
    public String getPostProcessName() {
        return postProcessorId;
    }

    /** How many textures of the previous shots the shader reads (an ending reads none). */
    public int getInputTextureCount() {
        return inputTextureCount;
    }
}
