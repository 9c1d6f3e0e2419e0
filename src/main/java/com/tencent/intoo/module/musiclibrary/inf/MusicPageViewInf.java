package com.tencent.intoo.module.musiclibrary.inf;

/**
 * Lifecycle hooks for a page in the music library.
 */
public interface MusicPageViewInf {
    void onPageEnable();
    void onPageLeave();
    void onPageShow(boolean reshowReportListener);

    /** Shown again once the tab switch has settled: its exposures are reported anew. */
    default void onPageShow2() {
        onPageShow(true);
    }
}
