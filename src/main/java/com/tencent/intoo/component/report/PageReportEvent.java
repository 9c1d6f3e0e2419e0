/*
 * Three hooks a page part implements, called as its page is entered, shown and left.
 */
package com.tencent.intoo.component.report;

/**
 * A part of a page that reports its own exposure as the page is entered, shown and left.
 */
public interface PageReportEvent {
    void onPageShow(boolean isSwitch);

    void onPageEntry();

    void onPageLeave();
}
