package com.tencent.intoo.component.report;

/**
 * The usual {@link CompleteReportConfig}: one target view inside each item, shown in full.
 */
public class ReportConfig implements CompleteReportConfig {
    private int targetViewResId = -1;

    public void setTargetViewId(int viewResId) {
        targetViewResId = viewResId;
    }

    @Override
    public int getTargetViewResId() {
        return targetViewResId;
    }

    @Override
    public float getViewScale() {
        return 1.0f;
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
