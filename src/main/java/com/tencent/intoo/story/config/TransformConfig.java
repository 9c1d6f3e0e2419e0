/*
 * Describes one transform slot read from a template: its id, fixed duration and beat fitting, plus
 * the textures, text effect and shader settings it draws with. The no-argument constructor keeps
 * fitBeat true and auxiliaryLoopFps at 30. The three-argument constructor sets only id, duration
 * and fitBeat, and leaves the texture lists and text effect null, the counts 0 and the flags
 * false. Texture names become paths only through withPrefix, which the transform and stay getters
 * and their AuxiliaryPath and ResidenceAuxiliaryPath aliases all share.
 */
package com.tencent.intoo.story.config;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板里的一个转场：转场 id（转场字典的 key），固定时长（大于 0 时不卡点），是否卡在鼓点上
 */
public class TransformConfig {
    private String id;
    private long duration;
    /**
     * Starts true, so a config built without arguments fits the beat unless something sets this
     * field otherwise.
     */
    private boolean fitBeat = true;
    private String title;
    private long effectDuration;
    private List<String> transformTextures;
    private List<String> stayTextures;
    private TextEffect textEffect;
    private int modeId;
    private int auxiliaryRepeatCount;
    private int inputRepeatCount;
    /**
     * At the default 30 frames a second, each auxiliary texture is shown for about 33 ms before
     * the next one.
     */
    private float auxiliaryLoopFps = 30f;
    private boolean ignorePrevious;
    private boolean needScreenshot;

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

    /** The mode the transform's shader draws in (its "mode" uniform). */
    public int getModeId() {
        return modeId;
    }

    /** How many auxiliary textures the transform's shader reads while it runs. */
    public int getAuxiliaryCount() {
        // A null list counts as 0, the same as an empty one, which matches the empty list that
        // transformAuxiliaryTextures returns for it.
        return transformTextures == null ? 0 : transformTextures.size();
    }

    /** How many of the last transform textures loop when the transform outlasts them. */
    public int getAuxiliaryRepeatCount() {
        return auxiliaryRepeatCount;
    }

    /** How many of the last stay textures loop while the section's materials stay on. */
    public int getInputRepeatCount() {
        return inputRepeatCount;
    }

    /** The rate the auxiliary textures follow each other at, frames a second. */
    public float getAuxiliaryLoopFps() {
        return auxiliaryLoopFps;
    }

    /** The transform textures' paths under the theme's texture folder [prefix]. */
    public List<String> getAuxiliaryPathList(String prefix) {
        return transformAuxiliaryTextures(prefix);
    }

    /** The stay textures' paths under the theme's texture folder [prefix]. */
    public List<String> getResidenceAuxiliaryPathList(String prefix) {
        return stayAuxiliaryTextures(prefix);
    }

    /** The transform starts from the section's own materials only, none of the previous section's. */
    public boolean ignorePrevious() {
        return ignorePrevious;
    }

    /** The transform starts from the last frame shown before it (a screenshot). */
    public boolean needScreenshot() {
        return needScreenshot;
    }

    /**
     * Always returns a new list, and an empty one when names is null. For example, prefix "tex"
     * and names [a.png, b.png] give [tex/a.png, tex/b.png]. It joins with "/" whatever
     * File.separator is.
     */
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
