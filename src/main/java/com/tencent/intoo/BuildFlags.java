package com.tencent.intoo;

public final class BuildFlags {
    /**
     * Boolean.parseBoolean is true only for "true" ignoring case, so both flags are always false.
     */
    public static final boolean apmEnabled = Boolean.parseBoolean("null");
    public static final boolean BUILD_ID = Boolean.parseBoolean("null");
}
