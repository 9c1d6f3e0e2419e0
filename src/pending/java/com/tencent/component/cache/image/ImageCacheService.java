package com.tencent.component.cache.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tencent.base.AppContext;
import com.tencent.component.cache.CacheManager;
import com.tencent.component.cache.common.BlobCache;
import com.tencent.component.cache.common.BoundedCache;
import com.tencent.component.cache.common.BytesBufferPool;
import com.tencent.component.cache.common.CacheMap;
import com.tencent.component.cache.image.request.ImageRequest;
import com.tencent.component.media.image.ImageKey;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageStore.CachedImage;
import com.tencent.component.thread.Future;
import com.tencent.component.utils.AssertUtils;
import com.tencent.component.utils.HashUtils;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.MultiHashMap;
import com.tencent.component.utils.ProcessUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;

public class ImageCacheService {
    private final ImageCache<Integer> mMemoryCache;
    private volatile BlobCache mBlobCache;
    private final Object mBlobLock;
    private final Context mContext;
    private final String mName;
    private final int mMemCacheMaxSize;
    private final int mBitmapCacheMaxSize;
    private final CacheMap<Object, CacheKey> mPendingKeys;
    private final HashMap<CacheKey, Future> mFutures;
    private final MultiHashMap<CacheKey, ImageCacheListener> mKeyListeners;
    private final MultiHashMap<Object, ImageCacheListener> mListeners;
    private final ImageRequest.Callback mRequestCallback;
    private static final BytesBufferPool sBytesBufferPool;
    private static final BoundedCache<Object, BitmapFactory.Options> sOptionsCache;
    private static volatile ImageCacheService sInstance;

    static final ImageCache.Matcher<CacheKey> sKeyMatcher = new ImageCache.Matcher<CacheKey>() {
        @Override
        public boolean match(CacheKey key1, CacheKey key2) {
            return matchKeys(key1, key2);

        }

        public boolean matchKeys(CacheKey key1, CacheKey key2) {
            if (key1 == key2) {
                return true;
            } else if ((key1 != null) && (key2 != null)) {
                return stringEquals(key1.mPath, key2.mPath);
            } else {
                return false;
            }
        }

        private boolean stringEquals(String str1, String str2) {
            return (str1 == str2) || ((str1 != null) && str1.equals(str2));
        }
    };

    public ImageCacheService(Context context) {
        this(context, null, 0.125F, 0.25F);
    }

    public ImageCacheService(Context context, String name, float memFactor, float diskFactor) {
        mBlobLock = new Object();

        mPendingKeys = new CacheMap();
        mFutures = new HashMap();
        mKeyListeners = new MultiHashMap();
        mListeners = new MultiHashMap();

        mRequestCallback = new ImageRequest.Callback() {
            @Override
            public CachedImage getExistedImage(CacheKey key) {
                return getExistingImage(key);
            }

            @Override
            public boolean getBlobCache(CacheKey key, BytesBufferPool.BytesBuffer bytes) {
                return ImageCacheService.this.getBlobCache(key, bytes);
            }

            @Override
            public void putBlobCache(CacheKey key, byte[] bytes) {
                ImageCacheService.this.putBlobCache(key, bytes);
            }

            @Override
            public BytesBufferPool.BytesBuffer obtainBytesBuffer() {
                return ImageCacheService.sBytesBufferPool.obtain();
            }

            @Override
            public void recycleBytesBuffer(BytesBufferPool.BytesBuffer buffer) {
                ImageCacheService.sBytesBufferPool.recycle(buffer);
            }
        };

        AssertUtils.assertTrueWithMessage((memFactor > 0.0F) && (memFactor <= 1.0F),
                "memory factor should be in the half-open range (0.0, 1.0].");
        AssertUtils.assertTrueWithMessage((diskFactor > 0.0F) && (diskFactor <= 1.0F),
                "memory factor should be in the half-open range (0.0, 1.0].");
        mContext = context.getApplicationContext();
        mName = name;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();
        memoryClass = memoryClass <= 0 ? 16 : memoryClass;
        int memoryClassBytes = memoryClass * 1024 * 1024;
        int memoryDiskCacheSize = (int) (diskFactor * memoryClassBytes);
        int memoryBitmapCacheSize = (int) (memFactor * memoryClassBytes);
        mMemoryCache = new ImageCache(memoryBitmapCacheSize, memoryDiskCacheSize);
        mMemCacheMaxSize = (int) Math.max(0.2F * memoryClassBytes, 10485760.0F);
        mBitmapCacheMaxSize = (int) Math.max(memoryClassBytes * 0.0625F, 2097152.0F);
    }

    public void clear() {
        if (AppContext.isDebug()) {
            LogUtil.d("ImageCacheService", "clear");
        }
        mMemoryCache.clear();
    }

    public CachedImage getMemoryBitmap(int id) {
        return mMemoryCache.getBitmap(id);
    }

    private CachedImage getExistingImage(CacheKey key) {
        int memoryKey = getMemoryKey(key);
        return memoryKey == 0 ? null : getMemoryBitmap(memoryKey);
    }

    private int getMemoryKey(CacheKey key) {
        ImageKey loaderRequest = buildLoaderRequest(key);
        if (loaderRequest == null) {
            return 0;
        } else {
            int result = loaderRequest.getHashKey();
            if (loaderRequest.options != null) {
                loaderRequest.options.recycle();
            }

            loaderRequest.recycle();

            return result;
        }
    }

    private ImageKey buildLoaderRequest(CacheKey cacheKey) {
        if (cacheKey == null) {
            return null;
        }

        ImageKey loaderRequest = ImageKey.obtain();
        loaderRequest.setUrl(cacheKey.mPath);
        loaderRequest.options = ImageLoader.Options.obtain();
        loaderRequest.options.width = cacheKey.width;
        loaderRequest.options.height = cacheKey.height;
        loaderRequest.options.config = cacheKey.config;
        loaderRequest.options.preferQuality = cacheKey.preferQuality;

        return loaderRequest;
    }

    private synchronized void initBlobCache(Context context) {
        if (mBlobCache != null) {
            return;
        }
        String name = "image";
        if (!TextUtils.isEmpty(mName)) {
            name = name + this.mName;
        }
        if (!ProcessUtils.isMainProcess(context)) {
            name = name + "" + HashUtils.hashString(ProcessUtils.getProcessName(context));
        }

        this.mBlobCache = CacheManager.getBlobCache(context, name, 2500, 104857600, 1);
    }

    private boolean getBlobCache(CacheKey key, BytesBufferPool.BytesBuffer buffer) {
        if (key == null) {
            return false;
        }
        if (mBlobCache == null) {
            initBlobCache(mContext);
            if (mBlobCache == null) {
                return false;
            }
        }

        byte[] keyBytes = key.getBytes();
        long hash = HashUtils.hashLong(keyBytes);
        try {
            BlobStore.LookupRequest value = new BlobStore.LookupRequest();
            value.key = hash;
            value.buffer = buffer.data;
            synchronized (mBlobLock) {
                if (!mBlobCache.lookup(value)) {
                    return false;
                }
            }

            if (startsWith(keyBytes, value.buffer)) {
                buffer.data = value.buffer;
                buffer.offset = keyBytes.length;
                buffer.length = (value.length - buffer.offset);
                return true;
            }
        } catch (IOException e) {
        }

        return false;
    }

    private void putBlobCache(CacheKey key, byte[] values) {
        if (key == null || values == null) {
            return;
        }
        if (mBlobCache == null) {
            initBlobCache(mContext);
            if (mBlobCache == null) {
                return;
            }
        }

        // Each entry stores the key bytes followed by the value bytes.
        byte[] keyBytes = key.getBytes();
        long hash = HashUtils.hashLong(keyBytes);
        ByteBuffer byteBuffer = ByteBuffer.allocate(keyBytes.length + values.length);
        byteBuffer.put(keyBytes);
        byteBuffer.put(values);
        synchronized (mBlobLock) {
            try {
                mBlobCache.insert(hash, byteBuffer.array());
            } catch (IOException e) {
            }
        }
    }

    private static boolean startsWith(byte[] srcBuffer, byte[] dstBuffer) {
        int start = 0;
        int end = srcBuffer.length;
        if (dstBuffer.length < end) {
            return false;
        }
        for (int i = 0; i < end; ++i) {
            if (srcBuffer[(i + start)] != dstBuffer[(i + start)]) {
                return false;
            }
        }
        return true;
    }

    public static ImageCacheService getInstance(Context context) {
        if (sInstance != null) {
            return sInstance;
        } else {
            synchronized (ImageCacheService.class) {
                if (sInstance != null) {
                    return sInstance;
                }
                sInstance = new ImageCacheService(context);
                return sInstance;
            }
        }
    }

    static {
        sBytesBufferPool = new BytesBufferPool(4, 204800);

        sOptionsCache = new BoundedCache(1000);
    }

    public interface ImageCacheListener {
        void onSucceed(String path, Drawable drawable);

        void onFailed(String path, Throwable e);

        void onCanceled(String path);
    }
}
