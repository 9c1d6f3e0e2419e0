package com.tencent.component.cache.image.request;

import com.tencent.component.cache.common.FilterConfig;
import com.tencent.component.cache.image.CacheKey;
import com.tencent.component.media.image.image.BeatPointIntervalsKt;
import com.tencent.component.thread.ThreadPool;

/**
 * A thread-pool job whose Callback supplies blob-cache reads and writes, already loaded images,
 * and byte buffers to obtain and recycle.
 */
public abstract class ImageRequest
        implements ThreadPool.Job<Object>
{
    public static abstract interface Callback
    {
        public abstract boolean getBlobCache(CacheKey key, FilterConfig.BytesBuffer buffer);

        public abstract void putBlobCache(CacheKey key, byte[] data);

        public abstract BeatPointIntervalsKt getExistedImage(CacheKey key);

        public abstract FilterConfig.BytesBuffer obtainBytesBuffer();

        public abstract void recycleBytesBuffer(FilterConfig.BytesBuffer buffer);
    }
}
