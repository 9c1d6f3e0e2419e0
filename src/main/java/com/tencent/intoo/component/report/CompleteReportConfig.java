package com.tencent.intoo.component.report;

/**
 * How an exposure listener decides that an item is shown in full.
 */
public interface CompleteReportConfig {
    /** The view inside the item that is measured; 0 or less measures the whole item. */
    int getTargetViewResId();

    /** The part of the view (0..1) that must be on screen. */
    float getViewScale();

    /** Whether touches also trigger a check. */
    boolean isTouchCheckEnabled();

    /** Screen lines above this count as hidden; negative keeps the status bar height. */
    int getTopMargin();
}
