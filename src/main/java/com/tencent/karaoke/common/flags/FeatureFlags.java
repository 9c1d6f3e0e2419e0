package com.tencent.karaoke.common.flags;

/**
 * Process-wide switches; volatile so writes on one thread are visible to readers on others.
 */
public class FeatureFlags {

    public static volatile boolean featureOne = false;
    public static volatile boolean featureTwo = false;
}
