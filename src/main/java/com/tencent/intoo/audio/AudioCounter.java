package com.tencent.intoo.audio;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\u0000\u000e\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0010\u000e\n\u0000\"\u000e\u0010\u0000\u001a\u00020\u0001X\u0082\u000e¢\u0006\u0002\n\u0000\"\u000e\u0010\u0002\u001a\u00020\u0003X\u0082T¢\u0006\u0002\n\u0000¨\u0006\u0004"}, d2 = {"COUNTER", "", "TAG", "", "intoo_story_release"})
public final class AudioCounter {
    private static int COUNTER = 0;

    public static final int getCounter() {
        return COUNTER;
    }

    public static final void setCounter(int counter) {
        COUNTER = counter;
    }
}
