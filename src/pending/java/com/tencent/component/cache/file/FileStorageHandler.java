package com.tencent.component.cache.file;

import android.os.Handler;
import android.os.Looper;

import java.util.Collection;

public class FileStorageHandler {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public enum Mode {
        EXTERNAL,
        INTERNAL,
        BOTH
    }

    public interface Collector {
        Collection<FileCacheService> collect();
    }
}
