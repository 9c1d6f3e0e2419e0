package com.tencent.intoo.audio;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\u0000\u001c\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\t\n\u0000\"\u000e\u0010\u0000\u001a\u00020\u0001X\u0082\u000e¢\u0006\u0002\n\u0000\"\u0014\u0010\u0002\u001a\u00020\u00038BX\u0082\u0004¢\u0006\u0006\u001a\u0004\b\u0004\u0010\u0005\"\u000e\u0010\u0006\u001a\u00020\u0007X\u0082T¢\u0006\u0002\n\u0000\"\u000e\u0010\b\u001a\u00020\tX\u0082T¢\u0006\u0002\n\u0000¨\u0006\n"}, d2 = {"COUNTER", "", "DEBUG", "", "getDEBUG", "()Z", "TAG", "", "TIMEOUT_US", "", "intoo_story_release"})
public final class AudioConfig {
    private static int COUNTER;

    public static final int getCounter() {
        return COUNTER;
    }

    public static final boolean isDebug() {
        return getDEBUG();
    }

    public static final void setCounter(int counter) {
        COUNTER = counter;
    }

    private static final boolean getDEBUG() {
        return false;
    }
}
