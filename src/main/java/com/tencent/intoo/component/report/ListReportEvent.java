/*
 * Implemented by list items such as ReportViewBinding, which leaves all three calls to its
 * subclasses.
 */
package com.tencent.intoo.component.report;

/**
 * An item of a list that reports its exposure: told when it is shown in full (complete, then
 * impression) and when it has left the screen (gone).
 */
public interface ListReportEvent {
    /** @param backToFront true when the item shows again because the app came back to the front */
    void onItemImpression(boolean backToFront);

    void onItemComplete();

    void onItemGone();
}
