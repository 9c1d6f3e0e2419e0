/*
 * A caller of a viewless image load implements these to learn how the load ends, with T as the
 * type of the loaded resource; the error and placeholder drawables may be null.
 */
package com.tencent.component.media.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

/**
 * Receives the result of an image load that has no view: the loaded resource, or the failure, or
 * the clearing of the request.
 */
public interface ImageLoaderTarget<T> {

    void onResourceReady(T resource);

    void onLoadFailed(@Nullable Drawable errorDrawable);

    void onLoadCleared(@Nullable Drawable placeholder);
}
