/*
 * An image view that hands every async-image call to one GlideAsyncImageable built with itself. It
 * adds only two things: shortcuts that set the default and fail images on the shared AsyncOptions,
 * and the alwaysLoad switch, which can skip reloading the url already set.
 */
package com.tencent.component.media.image.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.tencent.component.media.image.glide.GlideAsyncImageable;

/**
 * An ImageView that loads its url through {@link GlideAsyncImageable}.
 */
public class AsyncImageView extends AppCompatImageView implements AsyncImageable {

    /**
     * Created once per view, so the options and listeners set through the view all live in it.
     */
    private final GlideAsyncImageable imageable = new GlideAsyncImageable(this, this);
    /** When false, setting the url that is already set loads nothing again. */
    private boolean alwaysLoad = true;

    public AsyncImageView(Context context) {
        this(context, null);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAsyncImage(String url) {
        // A null url or a new one always reaches the imageable; only a repeat of the current url
        // is dropped, and only when alwaysLoad is false.
        if (!alwaysLoad && url != null && url.equals(getAsyncImage())) {
            return;
        }
        imageable.setAsyncImage(url);
    }

    @Override
    public void setAsyncImage(String url, String... preferLocalUrls) {
        // This overload goes straight through, whatever alwaysLoad is.
        imageable.setAsyncImage(url, preferLocalUrls);
    }

    @Override
    public String getAsyncImage() {
        return imageable.getAsyncImage();
    }

    @Override
    public AsyncOptions getAsyncOptions() {
        return imageable.getAsyncOptions();
    }

    @Override
    public void setAsyncImageListener(AsyncImageListener listener) {
        imageable.setAsyncImageListener(listener);
    }

    @Override
    public void setInternalAsyncImageListener(AsyncImageListener listener) {
        imageable.setInternalAsyncImageListener(listener);
    }

    public void setAsyncDefaultImage(int resId) {
        getAsyncOptions().setDefaultImage(resId);
    }

    public void setAsyncAlwaysLoad(boolean alwaysLoad) {
        this.alwaysLoad = alwaysLoad;
    }

    public void setAsyncFailImage(int resId) {
        getAsyncOptions().setFailImage(resId);
    }
}
