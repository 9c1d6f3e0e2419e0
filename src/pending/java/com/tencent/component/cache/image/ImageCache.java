package com.tencent.component.cache.image;

import com.tencent.component.cache.common.ExtendLruCache;
import com.tencent.component.media.image.ImageStore.CachedImage;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

class ImageCache<K> {
    private final ExtendLruCache<K, BitmapEntry<K>> strongCache;
    private final ExtendLruCache<K, SizedSoftReference<K>> softCache;
    private ReferenceQueue<CachedImage> referenceQueue;

    public interface Matcher<V> extends ExtendLruCache.Matcher<V> {
    }

    public ImageCache(int strongSize, int softSize) {
        referenceQueue = new ReferenceQueue();
        strongSize = strongSize < 1 ? 1 : strongSize;
        softSize = softSize < 1 ? 1 : softSize;
        strongCache = new ExtendLruCache<K, BitmapEntry<K>>(strongSize) {
            @Override
            protected int sizeOf(K key, BitmapEntry<K> value) {
                return entrySize(key, value);
            }

            protected int entrySize(K key, ImageCache.BitmapEntry<K> value) {
                return value.mSize;
            }
        };
        softCache = new ExtendLruCache<K, SizedSoftReference<K>>(softSize) {
            @Override
            protected int sizeOf(K key, ImageCache.SizedSoftReference<K> value) {
                return entrySize(key, value);
            }

            protected int entrySize(K key, ImageCache.SizedSoftReference<K> value) {
                return value.mSize;
            }
        };
    }

    public synchronized CachedImage getBitmap(K key) {
        evictCollected();
        BitmapEntry<K> memEntry = strongCache.get(key);
        SizedSoftReference<K> softEntry = softCache.get(key);
        CachedImage memBitmap = null == memEntry ? null : memEntry.getBitmap();
        return memBitmap == null ? softEntry != null ? softEntry.get() : null : memBitmap;
    }

    public synchronized void clear() {
        strongCache.clear();
        softCache.clear();
        referenceQueue = new ReferenceQueue();
    }

    // Drops soft cache entries whose images have been garbage collected.
    private void evictCollected() {
        SizedSoftReference<K> ref = (SizedSoftReference<K>) referenceQueue.poll();
        for (; null != ref; ref = (SizedSoftReference<K>) referenceQueue.poll()) {

            softCache.remove(ref.mKey);
        }
    }

    static final class BitmapEntry<K> {
        int mSize;
        CachedImage mBitmap;

        public CachedImage getBitmap() {
            return mBitmap;
        }
    }

    static final class SizedSoftReference<K> extends SoftReference<CachedImage> {
        int mSize;
        K mKey;

        protected SizedSoftReference() {
            super(null);
        }
    }
}
