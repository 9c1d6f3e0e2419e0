package com.tencent.intoo.story.config;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板里的一个转场：转场 id（转场字典的 key），固定时长（大于 0 时不卡点），是否卡在鼓点上
 */
public class TransformConfig {
    private String id;
    private long duration;
    private boolean fitBeat = true;
    private String title;
    private long effectDuration;
    private List<String> transformTextures;
    private List<String> stayTextures;
    private TextEffect textEffect;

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

    public String getTitle() {
        return title;
    }

    public long getEffectDuration() {
        return effectDuration;
    }

    /** The transform's text effect, if it draws one. */
    public TextEffect getTextEffect() {
        return textEffect;
    }

    /** The auxiliary textures the transform's shader reads, each as prefix + "/" + file name. */
    public List<String> transformAuxiliaryTextures(String prefix) {
        return withPrefix(prefix, transformTextures);
    }

    /** The auxiliary textures shown while the section stays, each as prefix + "/" + file name. */
    public List<String> stayAuxiliaryTextures(String prefix) {
        return withPrefix(prefix, stayTextures);
    }

    private static List<String> withPrefix(String prefix, List<String> names) {
        List<String> paths = new ArrayList<>();
        if (names != null) {
            for (String name : names) {
                paths.add(prefix + "/" + name);
            }
        }
        return paths;
    }
}
