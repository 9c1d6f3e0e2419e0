/*
 * A single shared instance reports both clicks. Both public methods build the same report and
 * differ only in the event name. Every field is added as a string, and the UgcItem supplies one
 * optional field.
 */
package com.tencent.intoo.component.follow;

import com.tencent.intoo.component.wrap.report.ReportManager;

import dorroto.RecommendTrace;
import norlarex.UgcItem;

/**
 * Reports follow and unfollow clicks with where they came from.
 */
public class FollowReporter {

    public static final FollowReporter instance = new FollowReporter();

    public void reportFollow(String toUid, String source, long recReason, String reportId, String reportParams,
                             RecommendTrace recommendTrace, UgcItem ugcItem) {
        // Same fields as reportUnfollow; only the event name tells the two apart.
        report("click_follow_button", toUid, source, recReason, reportId, reportParams, ugcItem);
    }

    public void reportUnfollow(String toUid, String source, long recReason, String reportId, String reportParams,
                               RecommendTrace recommendTrace, UgcItem ugcItem) {
        report("click_unfollow_button", toUid, source, recReason, reportId, reportParams, ugcItem);
    }

    private void report(String event, String toUid, String source, long recReason, String reportId,
                        String reportParams, UgcItem ugcItem) {
        ReportManager.ReportBuilder builder = ReportManager.Companion.create(event)
                .add("to_uid", toUid)
                .add("enter_from", source)
                .add("rec_reason", String.valueOf(recReason))
                .add("report_id", reportId)
                .add("report_params", reportParams);
        // Without an item or its stBasic, the report is still sent, only without ugc_id.
        if (ugcItem != null && ugcItem.stBasic != null) {
            builder.add("ugc_id", ugcItem.stBasic.strUgcId);
        }
        builder.report();
    }
}
