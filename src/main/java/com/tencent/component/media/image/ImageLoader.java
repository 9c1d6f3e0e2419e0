/*
 * Puts an image-loader API on top of the Glide app module _IntooGlideApp. Cache folders come from
 * ImageStorage, and clearing goes to Glide's disk and memory caches. Request adapts a Glide
 * SimpleTarget to an ImageLoaderTarget, so a load needs no view. Options only carries fields for
 * callers to fill in.
 */
package com.tencent.component.media.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.tencent.intoo.app.glide._IntooGlideApp;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The image loader's request options, as the emotion filter fills them in.
 */
public class ImageLoader {

    /** How one image is to be loaded. */
    public static class Options {
        /** Whether a decoded image may come from and go to the memory cache. */
        public boolean useCache;
        /** The caller's tag for the request. */
        public Object obj;
    }

    /** The folder of the default image cache. */
    public static String getDefaultImageDir(Context context) {
        // The default cache is named "image", kept on internal storage and not persistent.
        return getImageDir(context, "image", false, false);
    }

    /** The folder of the image cache {@code name} (see {@link ImageStorage}). */
    public static String getImageDir(Context context, String name, boolean external, boolean persist) {
        return ImageStorage.getCacheDirPath(context, name, external, persist);
    }

    /**
     * Returns the one shared Cache object, which has no fields of its own.
     */
    public static Cache getCache() {
        return CACHE;
    }

    private static final Cache CACHE = new Cache();

    /** The decoded images in memory and, with {@code clear(true)}, the loader's disk cache. */
    public static class Cache {
        /** Called off the main thread: the disk cache is cleared at once, the memory on the main thread. */
        public void clear(boolean disk) {
            Context context = com.tencent.base.AppContext.getContext();
            if (disk) {
                // clearDiskCache runs on the calling thread and blocks while files are deleted,
                // and Glide refuses to run it on the main thread.
                _IntooGlideApp.get(context).clearDiskCache();
            }
            // clearMemory has to run on the main thread, so it is posted there and happens after
            // clear returns, whether disk is true or false.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> _IntooGlideApp.get(context).clearMemory());
        }
    }

    /** Starts a load whose result goes to an {@link ImageLoaderTarget} instead of a view. */
    public static Request with(Context context) {
        return new Request(context);
    }

    /** One load: {@code with(context).load(url).into(target)}. */
    public static class Request {
        private final Context context;
        /**
         * Stays null when load is never called, and Glide then treats the null model as a failed
         * load.
         */
        private String url;

        Request(Context context) {
            this.context = context;
        }

        public Request load(String url) {
            this.url = url;
            return this;
        }

        @SuppressWarnings("unchecked")
        public void into(final ImageLoaderTarget target) {
            // The Glide transition is dropped; the target gets only the drawable, the error
            // drawable, or the placeholder on clear.
            _IntooGlideApp.with(context).load(url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    target.onResourceReady(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    target.onLoadFailed(errorDrawable);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    target.onLoadCleared(placeholder);
                }
            });
        }
    }
}
