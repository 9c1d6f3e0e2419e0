/*
 * Holds the three transform lists a template uses, plus flags that apply to the whole template.
 * Each list has two getters, a theme name (Begin, Transforms, End) beside Opening, Matching and
 * Ending. Both getters return the same list object, not a copy, so a change made through one shows
 * through the other. isFixedDuration and isFixedTime read one field, so they always agree.
 */
package com.tencent.intoo.story.config;

import java.util.List;

/**
 * 模板的转场组：片头转场，中间轮流使用的转场，片尾转场
 */
public class TransformGroup {
    private List<TransformConfig> openingTransforms;
    private List<TransformConfig> matchingTransforms;
    private List<TransformConfig> endingTransforms;
    private boolean fixedDuration;
    private boolean disableAutoCrop;
    private int videoScreenRatio;
    private int messageType;

    /**
     * Only the three lists are set here; fixedDuration and disableAutoCrop stay false, and
     * videoScreenRatio and messageType stay 0 (no ratio, and the style 0 is read as 1).
     */
    public TransformGroup(List<TransformConfig> openingTransforms, List<TransformConfig> matchingTransforms,
                          List<TransformConfig> endingTransforms) {
        this.openingTransforms = openingTransforms;
        this.matchingTransforms = matchingTransforms;
        this.endingTransforms = endingTransforms;
    }

    public List<TransformConfig> getOpeningTransforms() {
        return openingTransforms;
    }

    public List<TransformConfig> getMatchingTransforms() {
        return matchingTransforms;
    }

    public List<TransformConfig> getEndingTransforms() {
        return endingTransforms;
    }

    /** The theme's name for the opening transforms. */
    public List<TransformConfig> getBeginTransforms() {
        return openingTransforms;
    }

    /** The theme's name for the transforms used in turn. */
    public List<TransformConfig> getTransforms() {
        return matchingTransforms;
    }

    /** The theme's name for the ending transforms. */
    public List<TransformConfig> getEndTransforms() {
        return endingTransforms;
    }

    /** A fixed-duration theme times every transform by its effect duration, not by the beats. */
    public boolean isFixedDuration() {
        return fixedDuration;
    }

    /** The template editor's name for {@link #isFixedDuration()}: each scene has its fixed time. */
    public boolean isFixedTime() {
        return fixedDuration;
    }

    /** The template crops its materials itself; the editor doesn't crop them to the faces. */
    public boolean isDisableAutoCrop() {
        return disableAutoCrop;
    }

    /** The message style of the theme's decal texts shown first (1, 2 or 3; 0 as 1). */
    public int getMessageType() {
        return messageType;
    }

    /** The video size the template is made for (1 = 16:9, 2 = 9:16, 3 = 1:1), 0 when it has none. */
    public int getVideoScreenRatio() {
        return videoScreenRatio;
    }
}
