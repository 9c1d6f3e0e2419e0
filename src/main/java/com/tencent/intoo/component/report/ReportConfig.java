package com.tencent.intoo.component.report;

/**
 * The usual {@link CompleteReportConfig}: one target view inside each item, shown in full.
 */
public class ReportConfig implements CompleteReportConfig {
    private int targetViewResId = -1;
    private float exposureRatio = 1.0f;

    private final java.util.Set<Integer> ignoreIds = new java.util.HashSet<>();

    /** A view (by id) inside the items that is not to count as their exposure. */
    public void addIgnoreId(int viewResId) {
        ignoreIds.add(viewResId);
    }

    public boolean isIgnored(int viewResId) {
        return ignoreIds.contains(viewResId);
    }

    public void setTargetViewId(int viewResId) {
        targetViewResId = viewResId;
    }

    @Override
    public int getTargetViewResId() {
        return targetViewResId;
    }

    /** The part of the target view (0..1) that must be on screen to count as shown. */
    public void setExposureRatio(float ratio) {
        exposureRatio = ratio;
    }

    @Override
    public float getViewScale() {
        return exposureRatio;
    }

    @Override
    public boolean isTouchCheckEnabled() {
        return false;
    }

    @Override
    public int getTopMargin() {
        return -1;
    }
}
