package com.tencent.intoo.component.base.intooplayer.report;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.wrap.report.BeaconReport;
import com.tencent.intoo.component.wrap.logupload.ReportUtils;
import com.tencent.intoo.component.wrap.report.ReportManager;
import com.tencent.intoo.component.wrap.report.ReportParamHelper;

import dorroto.RecommendTrace;
import norlarex.UgcItem;

/**
 * 播放相关事件上报的工具类
 */
public class PlayerReporter2 {
    /**
     * A null param is logged and dropped, and nothing is reported. The same rule applies to every
     * method here.
     */
    public static void reportPlayMv(ReportParam param) {
        if (param == null) {
            LogUtil.e("PlayerReporter", "reportPlayMV, param Can not be null! ");
            return;
        }
        buildPlayEvent("play_mv", param).report();
    }

    public static void reportClickPauseMv(ReportParam param) {
        if (param == null) {
            LogUtil.e("PlayerReporter", "reportClickPauseMV, param Can not be null! ");
            return;
        }
        String mvID = param.getMvId();
        String authorID = param.getAuthorId();
        String mFrom = param.getFrom();
        String playType = param.getPlayType();
        String coverType = param.getCoverType();
        // The pause event uses its own smaller field set, not buildPlayEvent.
        ReportManager.Companion.create("click_pause_mv")
                .add("mv_id", mvID)
                .add("author_id", authorID)
                .add("from", mFrom)
                .add("play_type", playType)
                .add("cover_type", coverType)
                .report();
        LogUtil.i("PlayerReporter",
                "reportClickPauseMV: " + mvID + " authorID: " + authorID + " from: " + mFrom
                        + " playType: " + playType);
    }

    public static void reportMvPlayStart(ReportParam param) {
        if (param == null) {
            LogUtil.e("PlayerReporter", "mvPlayStart, param Can not be null! ");
            return;
        }
        // Start and end use the same tag, so the builder's begin and end calls refer to the same
        // event. stay_time is the key passed to end.
        buildPlayEvent("stay_time_play_mv", param).begin();
    }

    public static void reportMvPlayEnd(ReportParam param) {
        if (param == null) {
            LogUtil.e("PlayerReporter", "mvPlayEnd, param Can not be null! ");
            return;
        }
        buildPlayEvent("stay_time_play_mv", param).end("stay_time");
    }

    /**
     * The report fields of a work shown in a list: the work, its author, the page and the cover.
     */
    public static ReportParam buildReportParam(UgcItem ugcItem, String fromPage) {
        ReportParam param = new ReportParam();
        param.setMvId(ugcItem == null ? null : ugcItem.strShareId);
        param.setAuthorId(ugcItem == null || ugcItem.stBasic == null ? null : String.valueOf(ugcItem.stBasic.uUid));
        param.setFrom(fromPage);
        param.setCoverType(ReportUtils.INSTANCE.getReportCoverType(ugcItem));
        return param;
    }

    /**
     * The time a feed item is fully on screen: begun when it shows in full, ended when it leaves.
     */
    public static void reportStayBegin(ReportParam param) {
        if (param == null) {
            LogUtil.e("PlayerReporter", "stayBegin, param Can not be null! ");
            return;
        }
        buildPlayEvent("stay_time_mv", param).begin();
    }

    public static void reportStayEnd(ReportParam param) {
        if (param == null) {
            LogUtil.e("PlayerReporter", "stayEnd, param Can not be null! ");
            return;
        }
        buildPlayEvent("stay_time_mv", param).end("stay_time");
    }

    public static void reportImpression(ReportParam param) {
        if (param == null) {
            LogUtil.e("PlayerReporter", "impression, param Can not be null! ");
            return;
        }
        buildPlayEvent("expo_mv", param).report();
    }

    public static void reportClick(ReportParam param) {
        if (param == null) {
            LogUtil.e("PlayerReporter", "click, param Can not be null! ");
            return;
        }
        buildPlayEvent("click_mv", param).report();
    }

    /**
     * This field set is shared by the play_mv and stay_time_play_mv events. Fields added with
     * addUnTrack are kept apart from those added with add.
     */
    private static ReportManager.ReportBuilder buildPlayEvent(String tag, ReportParam param) {
        String videoID = param.getMvId();
        String musicID = param.getMusicId();
        String musicName = param.getMusicName();
        String themeID = param.getThemeId();
        String from = param.getFrom();
        String play_type = param.getPlayType();
        String videoDuration = param.getVideoDuration();
        String authorID = param.getAuthorId();
        String hashTagID = param.getHashTagId();
        String hashTagName = param.getHashTagName();
        String authorType = param.getAuthorType();
        String recommendType = param.getRecommendType();
        RecommendTrace recommendTrace = param.getRecommendTrace();
        String musicFromApp = param.getMusicFromApp();

        // The log always says mvPlayEnd, whichever event is being built.
        LogUtil.i("PlayerReporter",
                "mvPlayEnd: " + videoID + " authorID: " + authorID + " musicID: " + musicID +
                        " musicName: " + musicName + " themeID: " + themeID
                        + " from: " + from + " playType: " + play_type + " videoDuration: "
                        + videoDuration + " hashTagID: " + hashTagID + " hashTagName: "
                        + hashTagName + " authorType: " + authorType + " recommendType: "
                        + recommendType + " musicFromApp:" + musicFromApp + " coverType:" + param.getCoverType());

        ReportManager.ReportBuilder reportBuilder = ReportManager.Companion.create(tag)
                .add("mv_id", videoID)
                .add("music_id", musicID)
                .add("music_name", musicName)
                .add("theme_id", themeID)
                .add("hashtag_name", param.getHashTagName())
                .add("from", from)
                .add("video_duration", videoDuration)
                .add("author_id", authorID)
                .add("hashtag_id", hashTagID)
                .add("hashtag_name", hashTagName)
                .addUnTrack("author_type", authorType)
                .addUnTrack("recommend_type", recommendType)
                .addUnTrack("silent", param.getSilent() + "")
                .add("play_type", play_type)
                .add("music_from_app", musicFromApp)
                .add("show_recommend_like", param.getShowRecommendLike()+"")
                .addUnTrack("ugc_type", param.getUgcType())
                .addUnTrack("cover_type", param.getCoverType());
        // The recommend-trace fields are appended last, after all the play fields.
        return ReportParamHelper.INSTANCE.addRecommendTraceParam(new BeaconReport.BeaconWrap(reportBuilder), recommendTrace).getBuilder();
    }
}
