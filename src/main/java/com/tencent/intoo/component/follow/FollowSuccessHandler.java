/*
 * Writes one info log line and does nothing else. The counts are boxed Longs, so null values print
 * as "null" rather than throwing.
 */
package com.tencent.intoo.component.follow;

import android.content.Context;

import com.tencent.component.utils.LogUtil;

/**
 * What follows a successful follow: the server's count of follows left is kept in the log, so the
 * limit can be traced when a later follow is refused.
 */
public class FollowSuccessHandler {
    private static final String TAG = "FollowSuccessHandler";

    public void onFollowSuccess(Long leftCount, Long maxCount, Context context) {
        LogUtil.i(TAG, "follow succeeded, " + leftCount + " of " + maxCount + " follows left");
    }
}
