/*
 * Extension functions that set an ImageRequest's placeholder, error image, transformation,
 * priority, scaling, padding and border, each returning the same request so calls chain.
 * ImageOptions holds the same kinds of settings plus two callbacks. listener() is where it meets a
 * request: it turns those callbacks into an ImageListener. Scaling comes in two kinds: fitXY and
 * fillXY set the view's scale type, while fitCenter and centerCrop change the load options.
 */
package com.tencent.component.media.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Transformation

/**
 * The display options of one load through the typed request (asType): the scale types the
 * placeholder and the error image show with, a transformation, the priority, the scaling, the
 * padding and a border; none is set until a caller sets it. It is also the load's listener.
 */
class ImageOptions<T> {
    var placeholderConfig: ImageView.ScaleType? = null
    var errorConfig: ImageView.ScaleType? = null
    var transformation: Transformation<Bitmap>? = null
    var priority: Priority = Priority.NORMAL
    var isFitXY = false
    var isFillXY = false
    var isFitCenter = false
    var isCenterCrop = false
    var paddingLeft = 0
    var paddingTop = 0
    var paddingRight = 0
    var paddingBottom = 0
    var placeHolderPadding = 0
    var borderColor = 0
    var borderWidth = 0
    /**
     * Called by the ImageListener that listener() builds, with the loaded drawable; left null, a
     * success goes unreported.
     */
    var onLoaded: ((T) -> Unit)? = null
    var onFailed: ((Exception?) -> Unit)? = null
}

/** A placeholder resource shown with the given scale type (null keeps the view's). */
fun ImageRequest.placeholder(resId: Int, scaleType: ImageView.ScaleType?): ImageRequest = apply {
    placeholderId = resId
    placeholderScaleType = scaleType
}

/**
 * Like placeholder, but for the image shown when the load fails.
 */
fun ImageRequest.error(resId: Int, scaleType: ImageView.ScaleType?): ImageRequest = apply {
    errorId = resId
    errorScaleType = scaleType
}

/**
 * A null transformation leaves the options as they are; otherwise the call's result is stored back
 * as the request's options.
 */
fun ImageRequest.transform(transformation: Transformation<Bitmap>?): ImageRequest = apply {
    if (transformation != null) options = options.transform(transformation)
}

fun ImageRequest.priority(priority: Priority): ImageRequest = apply { options = options.priority(priority) }

fun ImageRequest.listener(imageOptions: ImageOptions<Drawable>): ImageRequest = apply {
    // Replaces any listener the request already had; the second argument of each ImageListener
    // callback is dropped.
    listener = ImageListener().apply {
        onSuccess { drawable, _ -> imageOptions.onLoaded?.invoke(drawable) }
        onFailed { e, _ -> imageOptions.onFailed?.invoke(e) }
    }
}

/** Stretched to the view. */
fun ImageRequest.fitXY(): ImageRequest = apply { scaleType = ImageView.ScaleType.FIT_XY }

/** Scaled to fill the view, the overflow cut off by the view. */
fun ImageRequest.fillXY(): ImageRequest = apply { scaleType = ImageView.ScaleType.CENTER_CROP }

fun ImageRequest.fitCenter(): ImageRequest = apply { options = options.fitCenter() }

fun ImageRequest.centerCrop(): ImageRequest = apply { options = options.centerCrop() }

fun ImageRequest.padding(left: Int, top: Int, right: Int, bottom: Int): ImageRequest = apply {
    padding = intArrayOf(left, top, right, bottom)
}

fun ImageRequest.padding(all: Int): ImageRequest = padding(all, all, all, all)

fun ImageRequest.border(color: Int, width: Int): ImageRequest = apply {
    borderColor = color
    borderWidth = width
}
