/*
 * Targets are registered and unregistered, and the page reports when it is enabled, left and shown
 * again.
 */
package com.tencent.intoo.component.report;

/**
 * Watches a list for item exposure while its page is shown.
 */
public interface BaseReportListener {
    void registerReportListener(Object target);

    void unregisterReportListener(Object target);

    void onPageEnable();

    void onLeavePage();

    void onReShowPage();
}
