package com.tencent.intoo.story.codec;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = "\0\n\n\0\n\u0002\u0010\b\n\u0002\b\u0002\u001a\u0012\u0010\0\u001a\u00020\u0001*\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0001\u00a8\u0006\u0003", d2 = {"alignTo", "", "align", "intoo_story_release"})
public final class AlignKt {
    public static final int alignTo(int value, int align) {
        if (!((align & (align - 1)) == 0)) {
            throw new IllegalArgumentException((align + " is not power of 2").toString());
        }
        return (value + align - 1) & ((align - 1) ^ -1);
    }
}
