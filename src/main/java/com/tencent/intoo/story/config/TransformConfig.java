package com.tencent.intoo.story.config;

/**
 * 模板里的一个转场：转场 id（转场字典的 key），固定时长（大于 0 时不卡点），是否卡在鼓点上
 */
public class TransformConfig {
    private String id;
    private long duration;
    private boolean fitBeat = true;

    public TransformConfig() {
    }

    public TransformConfig(String id, long duration, boolean fitBeat) {
        this.id = id;
        this.duration = duration;
        this.fitBeat = fitBeat;
    }

    public String getId() {
        return id;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isFitBeat() {
        return fitBeat;
    }
}
