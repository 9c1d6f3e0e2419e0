package com.tencent.component.media.image;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.tencent.base.AppContext;
import com.tencent.component.cache.image.ImageCacheService;
import com.tencent.component.media.MediaHost;
import com.tencent.component.media.handler.LooperHandler;
import com.tencent.component.media.annotation.Public;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageManager {
    private static boolean lowEndDevice = true;

    public static boolean useNativeCache = true;
    private static boolean useExternalStorage = true;// 是否使用外置存储器
    private static long defaultCacheSize = 100 * 1024 * 1024;// 最大使用100M缓存
    private static long smallCacheSize = 40 * 1024 * 1024;// 小一点的缓存
    private static String storageRoot = "";// 存储根目录
    private static String largestStoragePath = "";// 最大存储空间
    private static long largestStorageSpace = 0;
    private static HashMap<String, String> storageDevices = new HashMap<String, String>();
    private static volatile boolean cleanupScheduled = false;
    private static HashMap<String, Boolean> writableCache = new HashMap<String, Boolean>();

    private static volatile ImageManager instance = null;
    private static final Object instanceLock = new Object();
    private static final Object handlerLock = new Object();
    private static final AtomicInteger threadCounter = new AtomicInteger(1);

    private static Executor decodeExecutor;

    private static String cachePath = null;
    private Looper looper = null;
    private volatile LooperHandler handler = null;
    private static volatile boolean cleaning = false;
    private static long cacheSizeLimit = defaultCacheSize;
    private ConcurrentHashMap<String, HashSet<Integer>> cacheKeyIndex = new ConcurrentHashMap<String, HashSet<Integer>>();

    private Context mContext = null;
    private int memoryCacheSize = 0;
    private long lastUpdateTime = 0;
    private boolean closed = false;

    // 外置SD卡检测
    private static Runnable cleanupTask = new Runnable() {

        @Override
        public void run() {
            // parseFstab fills storageDevices without its own lock. It is called only here, under
            // this lock.
            synchronized (storageDevices) {
                storageDevices.clear();
                largestStoragePath = "";
                largestStorageSpace = 0;
                parseFstab("/etc/vold.fstab");
                parseFstab("/etc/internal_sd.fstab");
                parseFstab("/etc/external_sd.fstab");
                Collection<String> devices = storageDevices.values();
                for (String path : devices) {
                    try {
                        File sdcard = new File(path);
                        // 再次确认文件是否可写
                        if (sdcard.exists() && sdcard.canWrite() && isDirWritable(path)) {
                            StatFs stat = new StatFs(path);
                            // Both factors are widened to long before multiplying. For example,
                            // 2,000,000 blocks of 4096 bytes is 8,192,000,000, which would
                            // overflow an int product.
                            long size = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
                            if (size > 0) {
                                // 取最大的存储空间
                                if (largestStorageSpace < size) {
                                    largestStorageSpace = size;
                                    largestStoragePath = path;
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            // 重新看看路径
            cachePath = null;
            getCachePath(MediaHost.getAppContext());
        }
    };

    public static ImageManager getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new ImageManager();
                }
            }
        }
        return instance;
    }


    @SuppressWarnings("deprecation")
    private ImageManager() {
        mContext = MediaHost.getAppContext();
        lowEndDevice = MediaHost.getConfig().isLowEndDevice(mContext);

        if (Build.VERSION.SDK_INT < 21) {
            // Below API 21 the config decides. On 21 and above the current value is kept.
            useNativeCache = MediaHost.getConfig().isNativeCacheClosed();
        }

        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        int heap = am.getMemoryClass();
        // The memory class is in megabytes and 256 * 1024 / 3 is the integer 87381, so this is
        // about one twelfth of the heap in bytes. For example, 192 gives 192 * 87381 + 1 =
        // 16,777,153 bytes.
        memoryCacheSize = (int) (heap * (256 * 1024 / 3) * 1f) + 1;

        MediaHost.getLogger().d(ImageManager.class.getSimpleName(), "close native cache: " + useNativeCache + " , heap size: "
                + heap);
        looper = MediaHost.getConfig().getLooper();
        // If the config supplies no looper, a dedicated thread is started to provide one.
        if (looper == null) {
            HandlerThread thread = new HandlerThread("Karaoke_ImageManager_getnull_or_cancel");
            thread.start();
            looper = thread.getLooper();
        }

        // This must come after lowEndDevice is set, because the first call fixes the thread count
        // for the lifetime of the executor.
        getDecodeExecutor();

        //load memory pool
        if (!useNativeCache) {
            if (Build.VERSION.SDK_INT < 21) {
                if (!NativeLibLoader.libraryLoaded) {
                    MediaHost.getLogger().w(ImageManager.class.getSimpleName(), "load so failed");
                    // Without the native library, falls back to true so no native pool is used.
                    useNativeCache = true;
                }
            } else {
                MemoryPoolManager.init(new BucketPoolParams(new PoolParams() {
                    @Override
                    public int getBucketPoolSize() {
                        return PoolConfig.getBucketPoolSize(mContext);
                    }

                    @Override
                    public PoolParams.BucketParams getBucketParams(int which) {
                        return PoolConfig.getBucketParams(mContext, which);
                    }
                }));
            }
        }

        registerMediaReceiver();
        scheduleCleanup();
    }

    private LooperHandler getHandler() {
        if (handler == null) {
            synchronized (handlerLock) {
                if (handler == null) {
                    // This handler never handles messages; it is only used to post runnables onto
                    // the looper.
                    handler = new LooperHandler(looper) {
                        @Override
                        public void handleMessage(Message msg) {
                            // do nothing
                        }
                    };
                }
            }
        }
        return handler;
    }

    public void clear() {
        ImageCacheService.getInstance(AppContext.getContext()).clear();
    }

    // 获取图片缓存目录，首次调用时创建
    @Public
    public static String getCachePath(Context context) {
        if (cachePath == null) {
            synchronized (ImageManager.class) {
                if (cachePath == null) {
                    cachePath = buildCachePath(context, "imageV2", false, false);
                }
            }
        }
        return cachePath;
    }

    /**
     * 制定一个目标文件夹，获得完整的缓存路径
     * @param context
     * @param folderPath 相对于sdcard的文件夹路径
     * @param forceInternal 是否强制使用内置存储器
     * @param useLargestSpace 是否优先使用可用空间最大的存储器
     * @return
     */
    public static String buildCachePath(Context context, String folderPath, boolean forceInternal, boolean useLargestSpace) {
        String cachePath = "";
        try {
            String status = Environment.getExternalStorageState();
            // Every call overwrites the shared cacheSizeLimit, useExternalStorage and storageRoot,
            // including calls for other folders. Defaults are internal storage and the small
            // limit; an exception here keeps those defaults.
            cacheSizeLimit = smallCacheSize;
            useExternalStorage = false;
            if (forceInternal || !Environment.MEDIA_MOUNTED.equals(status)) {
                // 强制使用内置存储器
                cachePath = "";
            } else {
                // largestStoragePath stays empty until cleanupTask has run, so early calls fall
                // back to the primary external storage.
                if (useLargestSpace && !TextUtils.isEmpty(largestStoragePath)) {
                    storageRoot = largestStoragePath;
                    cachePath = storageRoot + File.separator + MediaHost.getConfig().getStorageDir(true);
                    cacheSizeLimit = defaultCacheSize;
                    useExternalStorage = true;
                } else {
                    if (Environment.getExternalStorageDirectory().canWrite()) {
                        storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
                        cachePath = storageRoot + File.separator + MediaHost.getConfig().getStorageDir(true);
                        cacheSizeLimit = defaultCacheSize;
                        useExternalStorage = true;
                    } else {
                        // sdcard不可写
                        cachePath = "";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!useExternalStorage) {
            // 使用内置存储器
            storageRoot = Environment.getDataDirectory().getAbsolutePath();
            // The internal path comes from the config alone, not from storageRoot.
            cachePath = MediaHost.getConfig().getStorageDir(false);
        }
        // Normalises the folder to start and end with a separator, so "imageV2" becomes
        // "/imageV2/".
        if (!folderPath.startsWith(File.separator)) {
            folderPath = File.separator + folderPath;
        }
        if (!folderPath.endsWith(File.separator)) {
            folderPath = folderPath + File.separator;
        }
        // 低端机和高端机使用一样的缓存目录
        File path = new File(cachePath + folderPath);
        if (!path.exists())
            path.mkdirs();
        // getAbsolutePath drops the trailing separator, so it is added back. The returned path
        // always ends with one.
        cachePath = path.getAbsolutePath();
        if (!cachePath.endsWith(File.separator))
            cachePath += File.separator;
        return cachePath;
    }

    /**
     * 定时任务，后台检查外置sd卡是否可写
     */
    private void scheduleCleanup() {
        // Keeps repeated calls from stacking probes. The flag is only cleared by the media
        // receiver, so probing runs once per instance and again after each media event.
        if (cleanupScheduled) {
            return;
        }
        cleanupScheduled = true;
        getHandler().postDelayed(new Runnable() {
            public void run() {
                // The probe touches the file system, so it runs on the decode executor rather than
                // the looper thread.
                getDecodeExecutor().execute(cleanupTask);
            }
        }, 10000);
    }

    private static boolean isDirWritable(String path) {
        Boolean statue = writableCache.get(path);
        if (statue != null) {
            return statue;
        }

        boolean result = false;
        long id = Thread.currentThread().getId();
        // The thread id in the name keeps probes from different threads from using the same file.
        File file = new File(path + "/qz" + id);
        try {
            if (file.exists()) {
                if (file.delete()) {
                    result = file.createNewFile();
                }
            } else {
                result = file.createNewFile();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            file.delete();
        }
        // A result is reused until a media event clears writableCache. A leftover probe file that
        // cannot be deleted counts as not writable.
        writableCache.put(path, result);
        return result;
    }

    private static void parseFstab(String path) {
        File fstab = new File(path);
        if (!fstab.exists()) {
            return;
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(fstab));
            String line;
            while ((line = reader.readLine()) != null) {
                // Only "dev_" lines with at least three space-separated fields count. Field 1 is
                // the key and field 2 the mount point, and a later file overwrites an earlier
                // entry with the same key.
                if (line.startsWith("dev_")) {
                    String[] data = line.split(" ");
                    if (data.length >= 3) {
                        String mount = data[2];
                        String devName = data[1];
                        File file = new File(mount);
                        if (file.exists()) {
                            storageDevices.put(devName, mount);
                        }
                    }
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //监听media变化
    private final BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Intents without an action are ignored.
            if (intent.getAction() == null) {
                return;
            }
            cachePath = null;
            writableCache.clear();
            cleanupScheduled = false;
            scheduleCleanup();
            // Rebuilds the path immediately, before the delayed probe has refreshed
            // largestStoragePath.
            getCachePath(context);
            // The file-age state is reset on the handler's looper thread.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    cleaning = false;
                    cacheBuildTime = 0;
                    cachedFiles.clear();
                    lastModifiedCache.clear();
                    ImageManager.lastModifiedSeconds.clear();
                }
            });
        }
    };

    private void registerMediaReceiver() {
        try {
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
            iFilter.addAction(Intent.ACTION_MEDIA_EJECT);
            iFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
            iFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
            iFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            iFilter.addDataScheme("file");
            mContext.registerReceiver(mediaReceiver, iFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static FilenameFilter cacheFileFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            // Skips the usage-time bookkeeping file when listing cache files.
            return !"imagelru.usetime".equals(filename);
        }
    };

    private static Comparator<File> fileAgeComparator = new Comparator<File>() {
        @Override
        public int compare(File f1, File f2) {
            return compareByAge(f1, f2);
        }

        // Orders newest first. Times are whole seconds keyed by file name and memoised in
        // lastModifiedSeconds, so a later change to a file is not seen until that map is cleared.
        public int compareByAge(File f1, File f2) {
            String path1 = f1.getName();
            Integer updateTime1 = ImageManager.lastModifiedSeconds.get(path1);
            if (updateTime1 == null) {
                updateTime1 = (int) (f1.lastModified() / 1000);
                ImageManager.lastModifiedSeconds.put(path1, updateTime1);
            }
            String path2 = f2.getName();
            Integer updateTime2 = ImageManager.lastModifiedSeconds.get(path2);
            if (updateTime2 == null) {
                updateTime2 = (int) (f2.lastModified() / 1000);
                ImageManager.lastModifiedSeconds.put(path2, updateTime2);
            }

            if (updateTime1 > updateTime2) {
                return -1;
            } else if (updateTime1 < updateTime2) {
                return 1;
            }
            return 0;
        }
    };
    private ConcurrentHashMap<String, File> cachedFiles = new ConcurrentHashMap<String, File>();
    private volatile long cacheBuildTime = 0;
    private static ConcurrentHashMap<Integer, Integer> lastModifiedCache = new ConcurrentHashMap<Integer, Integer>();
    private static ConcurrentHashMap<String, Integer> lastModifiedSeconds = new ConcurrentHashMap<String, Integer>(50,
            0.75f, 8);

    /**
     * 清空缓存，deleteFiles为true时同时删除缓存文件
     */
    public void clear(boolean deleteFiles) {
        // Memory caches are cleared first, then files, then the key index.
        this.clear();
        CacheCleaner.clearAll();
        if (deleteFiles) {
            deleteCacheFiles();
        }
        cacheKeyIndex.clear();
    }

    /**
     * 删除缓存文件
     */
    private void deleteCacheFiles() {
        // File-age state is reset before deleting, so no entries refer to removed files.
        cacheBuildTime = 0;
        cachedFiles.clear();
        lastModifiedCache.clear();
        lastModifiedSeconds.clear();

        String path = getCachePath(mContext);
        File cachepath = new File(path);
        if (cachepath.exists() && cachepath.isDirectory()) {
            // Only direct children are deleted, including the usage-time file. File.delete leaves
            // non-empty subdirectories in place.
            File[] fs = cachepath.listFiles();
            if (fs != null && fs.length > 0) {
                for (int i = 0; i < fs.length; i++) {
                    fs[i].delete();
                }
            }
        }
    }

    public static Executor getDecodeExecutor() {
        if (decodeExecutor == null) {
            int runingTheadcount = MediaHost.getConfig().getDecodeThreadCount(lowEndDevice);
            // The configured thread count is used only when the config supplies no executor.
            decodeExecutor = MediaHost.getConfig().getDecodeExecutor();
            if (decodeExecutor == null) {
                decodeExecutor = Executors.newFixedThreadPool(runingTheadcount, new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "Qzone_ImageManager_decode_ThreadPool_" + threadCounter.getAndIncrement());
                    }
                });
            }
        }
        return decodeExecutor;
    }

    /**
     * Null or empty input gives false. http and https are accepted directly, and file URLs are
     * rejected before the general check.
     */
    public static boolean isNetworkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (url.startsWith("http://") || url.startsWith("https://")) {
            return true;
        } else if (URLUtil.isFileUrl(url)) {
            return false;
        }
        return URLUtil.isNetworkUrl(url);
    }

}
