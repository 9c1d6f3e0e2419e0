package com.tencent.intoo.story.business.timeline.beat;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = "\0\u0010\n\0\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\0\"\u0014\u0010\0\u001a\u00020\u00018BX\u0082\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0002\u0010\u0003\"\u000e\u0010\u0004\u001a\u00020\u0005X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006", d2 = {"DEBUG", "", "getDEBUG", "()Z", "TAG", "", "intoo_story_release"})
public final class DebugFlags {
    public static final boolean isDebugEnabled() {
        return true;
    }

    public static final boolean getDebug() {
        return isDebugEnabled();
    }
}
