package com.tencent.intoo.module.share.report;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.component.wrap.report.BeaconReport;
import com.tencent.intoo.component.wrap.report.ReportManager;
import com.tencent.intoo.component.wrap.report.ReportParamHelper;
import com.tencent.intoo.module.share.business.request.ShareCountRequest;

import java.util.Map;

import priritro.UgcReportRsp;

import dorroto.RecommendTrace;

public class ShareReporter {

    /**
     * Sends one event with every map entry as a parameter; an empty map still sends the bare
     * event, and a null map throws.
     */
    public static void report(String eventName, Map<String, String> map) {
        BeaconReport.BeaconWrap builder = ReportManager.BeaconReport.create(eventName);
        for (Map.Entry<String, String> entry : map.entrySet()){
            builder.addParam(entry.getKey(), entry.getValue());
        }
        builder.report();
    }

    /**
     * @Desc 点击视频更多功能按钮
     */
    public static void reportMvDetailMoreClick(ShareInfo shareInfo) {
        // Carries only the fields that reportMvEvent sends, not the share channel or music fields.
        reportMvEvent("click_mv_detail_more_button", shareInfo);
    }

    /**
     * @Desc 点击分享按钮
     */
    public static void reportShareMv(ShareInfo shareInfo) {
        String shareChannel = shareInfo.getShareChannel();
        String mvId = shareInfo.getMvId();
        String from = shareInfo.getFrom();
        String authorId = shareInfo.getAuthorId();
        String playType = shareInfo.getPlayType();
        String hashtagId = shareInfo.getHashtagId();
        String hashtagName = shareInfo.getHashtagName();
        String musicId = shareInfo.getMusicId();
        String musicName = shareInfo.getMusicName();
        String themeId = shareInfo.getThemeId();
        String themeName = shareInfo.getThemeName();
        String musicFromApp = shareInfo.getMusicFromApp();
        String recommendType = shareInfo.getRecommendType();
        // The parameters are added one after another to the builder for this single event; none of
        // them is checked for null first.
        BeaconReport.BeaconWrap builder = ReportManager.BeaconReport.create("click_share_mv_button").
                addParam("share_channel", shareChannel).
                addParam("mv_id", mvId).
                addParam("from", from).
                addParam("author_id", authorId).
                addParam("play_type", playType).
                addParam("hashtag_id", hashtagId).
                addParam("hashtag_name", hashtagName).
                addParam("music_id", musicId).
                addParam("music_name", musicName).
                addParam("theme_id", themeId).
                addParam("theme_name", themeName).
                addParam("music_from_app", musicFromApp).
                addParam("recommend_type", recommendType).
                addParam("show_recommend_like", shareInfo.getShowRecommendLike() + "").
                addParam("ugc_type", shareInfo.getUgcType());

        // Recommend-trace parameters are appended to the same builder before report, so they go
        // out in this one event; report is called on the value that helper returns.
        ReportParamHelper.INSTANCE.addRecommendTraceParam(builder, shareInfo.getRecommendTrace()).report();
    }

    /**
     * Sends the shared subset of fields (mv, source, author, hashtag, recommend-like, ugc type)
     * under any event name; shareInfo must not be null.
     */
    public static void reportMvEvent(String eventName, ShareInfo shareInfo) {
        String mvId = shareInfo.getMvId();
        String from = shareInfo.getFrom();
        String authorId = shareInfo.getAuthorId();
        ReportManager.BeaconReport.create(eventName).
                addParam("mv_id", mvId).
                addParam("from", from).
                addParam("author_id", authorId).
                addParam("hashtag_id", shareInfo.getHashtagId()).
                addParam("hashtag_name", shareInfo.getHashtagName()).
                addParam("show_recommend_like", shareInfo.getShowRecommendLike() + "").
                addParam("ugc_type", shareInfo.getUgcType()).
                report();
    }

    /**
     * @Desc 点击不感兴趣按钮上报
     */
    public static void reportDislike(ShareInfo shareInfo) {
        // Without a trace, abtest, algid, item_type and traceid are all passed as null rather than
        // skipped.
        RecommendTrace recommendTrace = shareInfo.getRecommendTrace();
        String abTestGroup = null;
        String strAlgorithmId = null;
        String itemType = null;
        String strTraceId = null;
        if (recommendTrace != null) {
            // String.valueOf on the numeric ids gives their decimal text, for example 3 becomes
            // "3".
            abTestGroup = String.valueOf(recommendTrace.uABTestGroupId);
            strAlgorithmId = recommendTrace.strAlgorithmId;
            itemType = String.valueOf(recommendTrace.uItemType);
            strTraceId = recommendTrace.strTraceId;
        }
        ReportManager.BeaconReport.create("click_dislike_button").
                addParam("abtest", abTestGroup).
                addParam("from", shareInfo.getFrom()).
                addParam("recommend_type", shareInfo.getRecommendType()).
                addParam("algid", strAlgorithmId).
                addParam("item_type", itemType).
                addParam("traceid", strTraceId).
                addParam("mv_id", shareInfo.getMvId()).
                addParam("author_id", shareInfo.getAuthorId()).
                addParam("theme_id", shareInfo.getThemeId()).
                addParam("music_id", shareInfo.getMusicId()).
                addParam("show_recommend_like", shareInfo.getShowRecommendLike() + "").
                addParam("hashtag_id", shareInfo.getHashtagId()).
                addParam("hashtag_name", shareInfo.getHashtagName()).
                addParam("ugc_type", shareInfo.getUgcType()).
                report();

    }

    /**
     * @Desc 向后台上报分享计数
     */
    public static void reportServerToCount(String eventName) {
        // Sends the share count to the server separately from the Beacon events above; this call
        // does not wait for the result.
        LogUtil.i("ShareReporter", "reportServerToCount");
        ShareCountRequest shareCountRequest = new ShareCountRequest();
        // Both callbacks only log, so a failed count request is never retried and never reaches
        // the caller.
        shareCountRequest.requestShareCount(eventName, new IBusinessCallback<UgcReportRsp>() {
            @Override
            public void onError(String errorMsg, Object... args) {
                LogUtil.i("ShareReporter", "reportServerToCount onError: " + errorMsg);
            }

            @Override
            public void onSuccess(UgcReportRsp response, Object... args) {
                LogUtil.i("ShareReporter", "reportServerToCount onSuccess");
            }
        });
    }

}
