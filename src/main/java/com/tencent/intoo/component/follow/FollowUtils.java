package com.tencent.intoo.component.follow;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tencent.intoo.component.wrap.sdk.AppContextHolder;

import dorroto.RecommendTrace;

public class FollowUtils {

    public static boolean isFollowingOther(byte followState, long targetUid) {
        // The current user's own uid never counts as following someone else.
        return isFollowedFlag(followState) && targetUid != AppContextHolder.getLongUid();
    }

    public static boolean isRecommendable(long recReason, byte followState, long targetUid) {
        // Requires a positive reason, a target other than the current user, and no existing
        // follow.
        return recReason > 0
                && targetUid != AppContextHolder.getLongUid()
                && !isFollowingOther(followState, targetUid);
    }

    public static String relationTypeOf(long recReason, byte followState, long targetUid) {
        // Order matters: a followed user reports "follow" even with a positive recReason.
        if (isFollowingOther(followState, targetUid)) {
            return "follow";
        } else if (recReason > 0) {
            return "recommend";
        } else {
            return "normal";
        }
    }

    public static String shortenText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Keeps at most 8 UTF-16 chars, e.g. a 10-char name keeps its first 8; null or empty gives
        // "".
        return text.length() > 8 ? text.substring(0, 8) : text;
    }

    public static boolean shouldShowFanBack(@Nullable Byte followStatus, @Nullable RecommendTrace recommendTrace, @Nullable Long strRelation) {
        if (followStatus == null) {
            return false;
        }

        // Fan-back needs bit 0 clear and bit 1 set, e.g. 2 passes and 3 fails.
        if ((followStatus & 1) == 1) {
            return false;
        }

        if ((followStatus & 2) != 2) {
            return false;
        }

        // A present recommendTrace decides alone; strRelation is used only when the trace is null.
        if (recommendTrace != null) {
            return isFanBackReason(recommendTrace.uRecReasonId);
        }

        if (strRelation != null) {
            return isFanBackReason(strRelation);
        }

        return false;
    }

    private static boolean isFanBackReason(long recReasonID) {
        return recReasonID == 1L
                || recReasonID == 2L
                || recReasonID == 5L
                || recReasonID == 6L
                || recReasonID == 7L;
    }

    public static boolean isFollowedFlag(byte relationFlag) {
        return (relationFlag & 1) > 0;
    }

}
