/*
 * The interface a view implements to load its image from a url. It offers a listener for start,
 * progress, success and failure, and AsyncOptions for the images shown while loading and on
 * failure.
 */
package com.tencent.component.media.image.view;

import android.graphics.drawable.Drawable;

/**
 * A view that loads its image from a url on its own, with a default and a fail image.
 */
public interface AsyncImageable {

    void setAsyncImage(String url);

    void setAsyncImage(String url, String... preferLocalUrls);

    String getAsyncImage();

    AsyncOptions getAsyncOptions();

    void setAsyncImageListener(AsyncImageListener listener);

    void setInternalAsyncImageListener(AsyncImageListener listener);

    interface AsyncImageListener {
        void onImageStarted(AsyncImageable view);

        void onImageLoaded(AsyncImageable view, Drawable drawable);

        void onImageFailed(AsyncImageable view);

        void onImageProgress(AsyncImageable view, float progress);
    }

    /** The images shown while loading (default) and when loading fails (fail). */
    class AsyncOptions {
        /**
         * Each image is held either as a resource id or as a drawable; every setter clears the
         * other form, with 0 meaning no resource id, so at most one of each pair is set.
         */
        private int defaultImageId;
        private Drawable defaultImage;
        private int failImageId;
        private Drawable failImage;

        public int getDefaultImageId() {
            return defaultImageId;
        }

        public Drawable getDefaultImage() {
            return defaultImage;
        }

        public int getFailImageId() {
            return failImageId;
        }

        public Drawable getFailImage() {
            return failImage;
        }

        public void setDefaultImage(int resId) {
            defaultImageId = resId;
            defaultImage = null;
        }

        /**
         * E.g. setDefaultImage(drawable) after setDefaultImage(resId) leaves defaultImageId at 0,
         * with only the drawable set.
         */
        public void setDefaultImage(Drawable drawable) {
            defaultImage = drawable;
            defaultImageId = 0;
        }

        public void setFailImage(int resId) {
            failImageId = resId;
            failImage = null;
        }

        public void setFailImage(Drawable drawable) {
            failImage = drawable;
            failImageId = 0;
        }
    }
}
