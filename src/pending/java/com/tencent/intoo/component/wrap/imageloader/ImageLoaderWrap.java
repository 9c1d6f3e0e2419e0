package com.tencent.intoo.component.wrap.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.base.AppContext;
import com.tencent.component.cache.image.drawable.AnimatedDrawable;
import com.tencent.component.cache.image.drawable.StaticBitmapDrawable;
import com.tencent.component.media.ImageLoaderEnv;
import com.tencent.component.media.image.BitmapWrapper;
import com.tencent.component.network.module.cache.CacheStorage;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

/**
 * Image loader environment that sizes the decode pool from CPU count, picks cache paths and
 * converts drawables to bitmap wrappers.
 */
public class ImageLoaderWrap extends ImageLoaderEnv {

    private static boolean enabled = true;

    private String internalCachePath = null;

    private String externalCachePath = null;

    private static int coresNum;

    public static int getNumCores() {
        // Cached after the first successful count; a failed or empty listing leaves zero, so the
        // directory is read again on the next call.
        if (coresNum > 0) return coresNum;

        try {
            class CpuCoreFilter implements FileFilter {
                @Override
                public boolean accept(File pathname) {
                    // Single digit only, so cpu10 and above are not counted; on a device with
                    // twelve cores this reports ten.
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            }
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuCoreFilter());

            if (files != null) {
                coresNum = files.length;
            }

            return coresNum;
        } catch (Exception e) {
            // Falls back to one core when the file system cannot be read.
            return 1;
        }
    }

    @Override
    public int getThreadCount(boolean isMimicThread) {
        int core = getNumCores();
        // Clamp to at least one thread, then leave one core free; four cores gives three threads,
        // one core stays one.
        if (core < 1) core = 1;
        if (core > 1) core = core - 1;
        return core;
    }

    @Override
    public boolean isEnabled(Context context) {
        return AppContext.isAvailable();
    }

    @Override
    public String getCacheDir(boolean isThumbnail) {
        if (isThumbnail) {
            // Relative path, built once and reused for every later thumbnail call.
            if (externalCachePath == null) {
                externalCachePath = "Android" + File.separator + "data" + File.separator + AppContext.getContext().getPackageName() + File.separator + "cache";
            }
            return externalCachePath;
        } else {
            if (internalCachePath == null) {
                internalCachePath = CacheStorage.getCacheDir(AppContext.getContext(), false);
            }
            return internalCachePath;
        }
    }

    /**
     * 返回一个线程池
     */
    @Override
    public Executor getExecutor() {
        return SerialExecutor.getInstance();
    }

    @Override
    public BitmapWrapper wrapDrawable(Drawable drawable) {

        if (drawable == null) return null;
        
        // 基类处理
        BitmapWrapper ret = super.wrapDrawable(drawable);
        // Types the base class already handles win over the checks below.
        if (ret != null) {
            return ret;
        }

        // cache drawable
        if (drawable instanceof AnimatedDrawable) {
            AnimatedDrawable animatedDrawable = (AnimatedDrawable) drawable;
            // Only the first frame stands in for an animation; no frames, or a non-bitmap frame,
            // falls through to the later checks.
            if (animatedDrawable.getNumberOfFrames() > 0) {
                Drawable frame = animatedDrawable.getFrame(0);
                if (frame instanceof BitmapDrawable) {
                    return BitmapWrapper.fromBitmap(((BitmapDrawable) frame).getBitmap());
                }
            }
        }

        // cache drawable bitmap
        if (drawable instanceof StaticBitmapDrawable) {
            StaticBitmapDrawable staticDrawable = (StaticBitmapDrawable) drawable;
            return BitmapWrapper.fromBitmap(staticDrawable.getBitmap());
        }

        // 普通的 drawable
        Rect bounds = drawable.getBounds();
        // A zero or negative width or height skips rendering and returns null.
        if (bounds != null && bounds.width() > 0 && bounds.height() > 0) {
            // RGB_565 drops alpha, so transparent areas of the drawable are not kept.
            Bitmap bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Changes the drawable's own bounds to start at the origin; they are not restored
            // afterwards.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            ret = BitmapWrapper.fromBitmap(bitmap);
        }

        return ret;
    }

    @Override
    public boolean isBitmapRecyclable() {
        return false;
    }

    private static class DispatcherThread {
        static Looper looper;
        static {
            // The thread is started once, when the class is first used, and never quit, so the
            // looper lives for the whole process.
            HandlerThread thread = new HandlerThread("karaoke_image_dispatcher");
            thread.start();
            looper = thread.getLooper();
        }

        private static Looper getDispatcherLooper() {
            return looper;
        }
    }

    @Override
    public Looper getLooper() {
        return DispatcherThread.getDispatcherLooper();
    }

}
