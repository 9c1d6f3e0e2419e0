package com.tencent.intoo.module.video_play.business;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.follow.FollowUtils;
import com.tencent.intoo.component.wrap.logupload.ReportUtils;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.module.share.business.share.UgcModifyHelper;

import java.util.ArrayList;

import dorlador.HashtagItem;

import renvolin.UserInfo;

import dorroto.RecommendTrace;

import talvivan.TrackAllInfo;
import talvivan.TrackBaseInfo;

import norlarex.CommonCount;
import norlarex.GetUgcDetailRsp;
import norlarex.TopicInfo;
import norlarex.TrackInfo;
import norlarex.UgcBasic;
import norlarex.UgcItem;
import norlarex.VideoInfo;

/**
 * Static null-tolerant readers over the ugc protocol objects. When any link in a chain is missing
 * they return a default ("", 0, false or null) instead of throwing, and most log the missing level
 * at info level.
 */
public class UgcConverter {

    //---------------接口获取ugc信息——GetUgcDetailRsp---------------
    public static String getShareId(GetUgcDetailRsp rsp) {
        final UgcItem ugcItem = getUgcItem(rsp);
        // Returns "" only when rsp or its item is missing. A present item with a null strShareId
        // still yields null.
        return ugcItem != null ? ugcItem.strShareId : "";
    }

    public static long getUgcUserId(GetUgcDetailRsp rsp) {
        final UgcItem ugcItem = getUgcItem(rsp);
        // Delegates to the UgcItem overload, so a null rsp gives owner id 0.
        return getUgcUserId(ugcItem);
    }

    public static UgcItem getUgcItem(GetUgcDetailRsp rsp) {
        if (rsp == null) {
            LogUtil.i("UgcDetailUtils", "getUgcItem failed, rsp is null");
            return null;
        } else {
            return rsp.stUgcItem;
        }
    }

    /**
     * Reads the track from rsp.stTrack. The UgcItem overload reads ugcItem.stBasic.stTrack
     * instead, so the two can disagree.
     */
    public static String getTrackMid(GetUgcDetailRsp rsp) {
        final TrackBaseInfo trackBaseInfo = getTrackBaseInfo(rsp);
        return trackBaseInfo != null ? trackBaseInfo.strTrackMid : "";
    }

    /**
     * Same split as getTrackMid: this overload uses the detail response's track, and the other
     * uses the item's basic info.
     */
    public static int getBgmType(GetUgcDetailRsp rsp) {
        final TrackBaseInfo trackBaseInfo = getTrackBaseInfo(rsp);
        return trackBaseInfo != null ? trackBaseInfo.emBgmType : 0;
    }

    public static String getMusicSource(UgcItem ugc) {
        if (ugc != null && ugc.stBasic != null && ugc.stBasic.stTrack != null) {
            return ReportUtils.INSTANCE.switchBGMTypeToMusicAppFrom(ugc.stBasic.stTrack.emBgmType);
        }
        // Falls back to "qq_music" when no track is attached. A present track is always mapped
        // through ReportUtils.
        return "qq_music";
    }

    public static String getTrackName(GetUgcDetailRsp rsp) {
        final TrackBaseInfo trackBaseInfo = getTrackBaseInfo(rsp);
        return trackBaseInfo != null ? trackBaseInfo.strTrackName : "";
    }

    public static String getSingerName(GetUgcDetailRsp rsp) {
        final TrackBaseInfo trackBaseInfo = getTrackBaseInfo(rsp);
        return trackBaseInfo != null ? trackBaseInfo.strSingerName : "";
    }

    /**
     * Each missing level logs its own message, so the log shows where the chain broke.
     */
    public static TrackBaseInfo getTrackBaseInfo(GetUgcDetailRsp rsp) {
        if (rsp == null) {
            LogUtil.i("UgcDetailUtils", "UgcDetailUtils getTrackBaseInfo failed, rsp is null");
            return null;
        }

        TrackAllInfo info = rsp.stTrack;
        if (info == null) {
            LogUtil.i("UgcDetailUtils", "UgcDetailUtils getTrackBaseInfo failed, rsp.stTrack is null");
            return null;
        }

        TrackBaseInfo result = info.stTrackBaseInfo;
        if (result == null) {
            LogUtil.i("UgcDetailUtils", "UgcDetailUtils getTrackBaseInfo failed, info.stTrackBaseInfo is null");
            return null;
        }

        return result;
    }

    public static String getAvatarUrl(GetUgcDetailRsp rsp) {
        final UserInfo userInfo = getUserInfo(rsp);
        return userInfo != null ? userInfo.strPortraitUrl : "";
    }

    public static String getNick(GetUgcDetailRsp rsp) {
        final UserInfo userInfo = getUserInfo(rsp);
        return userInfo != null ? userInfo.strNick : "";
    }

    private static UserInfo getUserInfo(GetUgcDetailRsp rsp) {
        if (rsp == null) {
            LogUtil.i("UgcDetailUtils", "getUserInfo failed, rsp is null");
            return null;
        }

        final UserInfo userInfo = rsp.stUserInfo;
        if (userInfo == null) {
            LogUtil.i("UgcDetailUtils", "getUserInfo failed, userInfo is null");
            return null;
        }
        return userInfo;
    }

    public static long getHashtagId(GetUgcDetailRsp rsp) {
        final HashtagItem item = getHashtagItem(rsp);
        return item != null ? item.uHashtagId : 0L;
    }

    public static String getHashtagIds(GetUgcDetailRsp rsp) {
        String hashtagIds = "";
        // A null or empty list leaves the result as "".
        if (rsp != null && rsp.vctHashtagItem != null && !rsp.vctHashtagItem.isEmpty()) {
            final StringBuilder hashtags = new StringBuilder();
            for (HashtagItem hashtagItem : rsp.vctHashtagItem) {
                hashtags.append(hashtagItem.uHashtagId).append(",");
            }
            // Drops the trailing comma, e.g. ids 12 and 34 give "12,34".
            hashtagIds = hashtags.toString().substring(0, hashtags.length() - 1);
        }
        return hashtagIds;
    }

    public static String getHashtagNames(GetUgcDetailRsp rsp) {
        String hashtagNames = "";
        if (rsp != null && rsp.vctHashtagItem != null && !rsp.vctHashtagItem.isEmpty()) {
            final StringBuilder hashtags = new StringBuilder();
            for (HashtagItem hashtagItem : rsp.vctHashtagItem) {
                hashtags.append(hashtagItem.strHashtagName).append(",");
            }
            // Same join as getHashtagIds, e.g. names a and b give "a,b".
            hashtagNames = hashtags.toString().substring(0, hashtags.length() - 1);
        }
        return hashtagNames;
    }

    public static HashtagItem getHashtagItem(GetUgcDetailRsp rsp) {
        if (rsp == null) {
            LogUtil.i("UgcDetailUtils", "getHashTagItem failed, rsp is null");
            return null;
        }

        return rsp.stHashtag;
    }

    public static ArrayList<HashtagItem> getHashtagItems(GetUgcDetailRsp rsp) {
        if (rsp == null) {
            return null;
        }
        // Returns the response's own list, so changes to it alter rsp.
        return rsp.vctHashtagItem;
    }

    public static boolean hasLike(GetUgcDetailRsp rsp) {
        // A null rsp reads as not liked.
        return rsp != null && rsp.bHasLike;
    }

    public static long getLikeCount(GetUgcDetailRsp rsp) {
        final CommonCount commonCount = getCommonCount(rsp);
        // All three counts read 0 when rsp or stCount is missing.
        return commonCount != null ? commonCount.uLike : 0;

    }

    public static long getCommentCount(GetUgcDetailRsp rsp) {
        final CommonCount commonCount = getCommonCount(rsp);
        return commonCount != null ? commonCount.uComment : 0;

    }

    public static long getShareCount(GetUgcDetailRsp rsp) {
        final CommonCount commonCount = getCommonCount(rsp);
        return commonCount != null ? commonCount.uShare : 0;
    }

    private static CommonCount getCommonCount(GetUgcDetailRsp rsp) {
        if (rsp == null) {
            LogUtil.i("UgcDetailUtils", "getCommonCount failed, rsp is null");
            return null;
        }

        final CommonCount commonCount = rsp.stCount;
        if (commonCount == null) {
            LogUtil.i("UgcDetailUtils", "getCommonCount failed, CommonCount is null");
            return null;
        }
        return commonCount;
    }

    public static byte getRelationFlag(GetUgcDetailRsp rsp) {
        // A null rsp gives flag 0.
        return rsp != null ? rsp.cRelationFlag : 0;
    }

    /**
     * The owner id falls back to 0 when it cannot be read. A current uid of 0 therefore also
     * counts as the owner.
     */
    public static boolean isSelfUgc(GetUgcDetailRsp rsp) {
        final long ugcUserId = getUgcUserId(rsp);
        // Read on every call, so the result follows the current login.
        final long currentUid = AppContextHolder.getLongUid();
        return currentUid == ugcUserId;
    }

    public static long getRecReasonId(RecommendTrace trace) {
        return trace == null ? 0 : trace.uRecReasonId;
    }

    public static String getRelationText(GetUgcDetailRsp rsp) {
        // A null rsp short-circuits to "normal" without calling FollowUtils. A null stUgcItem
        // passes owner id 0.
        return rsp == null ? "normal" : FollowUtils.relationTypeOf(rsp.uRecRelationFlag, rsp.cRelationFlag,
                getUgcUserId(rsp.stUgcItem));
    }

    //---------------------根据UgcItem获取属性-------------------
    public static String getShareId(UgcItem ugcItem) {
        return ugcItem == null ? "" : ugcItem.strShareId;
    }

    public static String getVideoDuration(UgcItem ugcItem) {
        final VideoInfo videoInfo = getVideoInfo(ugcItem);
        // Gives the decimal text of lTime, e.g. 15000 becomes "15000", or "" when any level is
        // missing.
        return videoInfo == null ? "" : String.valueOf(videoInfo.lTime);
    }

    public static VideoInfo getVideoInfo(UgcItem ugcItem) {
        if (ugcItem == null) {
            LogUtil.i("UgcDetailUtils", "getVideoInfo failed, ugcItem is null");
            return null;
        }

        final UgcBasic basic = ugcItem.stBasic;
        if (basic == null) {
            LogUtil.i("UgcDetailUtils", "getVideoInfo failed, basic is null");
            return null;
        }

        final VideoInfo stVideo = basic.stVideo;
        if (stVideo == null) {
            LogUtil.i("UgcDetailUtils", "getVideoInfo failed, video info is null");
            return null;
        }

        return stVideo;
    }

    public static String getCoverUrl(UgcItem ugcItem) {
        return ugcItem == null ? "" : ugcItem.strCover;
    }

    public static String getCoverVersion(UgcItem ugcItem) {
        final UgcBasic ugcBasic = getUgcBasic(ugcItem);
        // Returns the number as text, e.g. 3 becomes "3". Missing basic info gives "".
        return ugcBasic == null ? "" : String.valueOf(ugcBasic.uCoverVersion);
    }

    public static long getUgcUserId(UgcItem ugcItem) {
        final UgcBasic ugcBasic = getUgcBasic(ugcItem);
        return ugcBasic == null ? 0 : ugcBasic.uUid;
    }

    public static String getUgcName(UgcItem ugcItem) {
        final UgcBasic ugcBasic = getUgcBasic(ugcItem);
        return ugcBasic == null ? "" : ugcBasic.strUgcName;
    }

    public static long getPostTime(UgcItem ugcItem) {
        final UgcBasic ugcBasic = getUgcBasic(ugcItem);
        return ugcBasic == null ? 0 : ugcBasic.uPostTime;
    }

    public static String getUgcDesc(UgcItem ugcItem) {
        final UgcBasic ugcBasic = getUgcBasic(ugcItem);
        return ugcBasic == null ? "" : ugcBasic.strUgcDesc;
    }

    public static String getTopicId(UgcItem ugcItem) {
        final TopicInfo topicInfo = getTopicInfo(ugcItem);
        // Returns "" when basic info or the topic is missing. Both cases log twice, once here and
        // once in getUgcBasic.
        return topicInfo == null ? "" : String.valueOf(topicInfo.uTopicId);
    }

    public static TopicInfo getTopicInfo(UgcItem ugcItem) {
        final UgcBasic ugcBasic = getUgcBasic(ugcItem);
        if (ugcBasic == null) {
            LogUtil.i("UgcDetailUtils", "getTopicInfo failed, ugcBasic is null");
            return null;
        }

        final TopicInfo topicInfo = ugcBasic.stTopic;
        if (topicInfo == null) {
            LogUtil.i("UgcDetailUtils", "getTopicInfo failed, topicInfo is null");
            return null;
        }

        return topicInfo;
    }

    /**
     * Shared entry point for the UgcItem readers. Every reader built on it returns its default
     * when the item or stBasic is null.
     */
    public static UgcBasic getUgcBasic(UgcItem ugcItem) {
        if (ugcItem == null) {
            LogUtil.i("UgcDetailUtils", "getUgcBasic failed, ugcItem is null");
            return null;
        }

        final UgcBasic stBasic = ugcItem.stBasic;
        if (stBasic == null) {
            LogUtil.i("UgcDetailUtils", "getUgcBasic failed, stBasic is null");
            return null;
        }

        return stBasic;
    }

    public static int getBgmType(UgcItem item) {
        final TrackInfo trackInfo = getTrackInfo(item);
        return trackInfo == null ? 0 : trackInfo.emBgmType;
    }

    public static String getTrackMid(UgcItem item) {
        final TrackInfo trackInfo = getTrackInfo(item);
        return trackInfo == null ? "" : trackInfo.strTrackMid;
    }

    /**
     * The conditional yields a primitive long that is boxed on return, so this never returns null.
     * A missing track gives 0.
     */
    public static Long getStartOffset(UgcItem item) {
        final TrackInfo trackInfo = getTrackInfo(item);
        return trackInfo == null ? 0 : trackInfo.lStartOffset;
    }

    private static TrackInfo getTrackInfo(UgcItem ugcItem) {
        final UgcBasic ugcBasic = getUgcBasic(ugcItem);
        if (ugcBasic == null) {
            LogUtil.i("UgcDetailUtils", "getTrackInfo failed, ugcBasic is null.");
            return null;
        }

        final TrackInfo trackInfo = ugcBasic.stTrack;
        if (trackInfo == null) {
            LogUtil.i("UgcDetailUtils", "getTrackInfo failed, trackInfo is null.");
            return null;
        }

        return trackInfo;
    }

    /**
     * Returns 0 when the item or its basic info is missing, so 0 cannot be told apart from an
     * absent mask.
     */
    public static Long getUgcMask(GetUgcDetailRsp rsp) {
        UgcItem ugcItem = getUgcItem(rsp);
        if (ugcItem == null || ugcItem.stBasic == null) {
            return 0L;
        }
        return ugcItem.stBasic.lUgcMask;
    }

    /**
     * Does nothing when the item or its basic info is missing, and the caller gets no signal that
     * the mask was not applied.
     */
    public static void setUgcMask(GetUgcDetailRsp rsp, Long mask) {
        UgcItem ugcItem = getUgcItem(rsp);
        if (ugcItem == null || ugcItem.stBasic == null) {
            return;
        }
        UgcModifyHelper.Companion.updateUgcPurviewMask(ugcItem.stBasic, mask);
    }

    public static String getUgcId(UgcItem ugcItem) {
        UgcBasic basic = getUgcBasic(ugcItem);
        return basic == null ? "" : basic.strUgcId;
    }

    /**
     * The item's own share description, sent with the play report.
     */
    public static String getCommentExtra(UgcItem ugcItem) {
        return ugcItem == null ? "" : ugcItem.strShareDesc;
    }

    public static String getTraceValue(RecommendTrace trace) {
        return trace == null ? "" : trace.strTraceId;
    }

    /**
     * The author's relation to the viewer as the detail gives it, sent with the play report.
     */
    public static String getDetailReportInfo(GetUgcDetailRsp rsp) {
        return String.valueOf(getRelationFlag(rsp));
    }
}
