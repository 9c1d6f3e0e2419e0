package com.tencent.intoo.story.kit.compose;

import java.io.Closeable;
import java.io.IOException;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\u0000\f\n\u0000\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0000\u001a\f\u0010\u0000\u001a\u00020\u0001*\u00020\u0002H\u0002¨\u0006\u0003"}, d2 = {"safeClose", "", "Ljava/io/Closeable;", "intoo_story_release"})
public final class IoUtilsKt {
    public static final void safeClose(Closeable closeable) {
        closeQuietly(closeable);
    }

    private static final void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }
}
