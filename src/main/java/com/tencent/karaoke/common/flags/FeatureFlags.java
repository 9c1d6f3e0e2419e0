package com.tencent.karaoke.common.flags;

/**
 * Process-wide switches; volatile so writes on one thread are visible to readers on others.
 */
public class FeatureFlags {

    public static volatile boolean featureOne = false;
    public static volatile boolean featureTwo = false;
    /** An expired sign-in (state 4) still counts as signed in when set. */
    public static volatile boolean allowExpiredLogin = false;
    /** Set by the last sign-in: whether it went through on an expired state. */
    public static volatile boolean isExpiredLogin = false;
}
