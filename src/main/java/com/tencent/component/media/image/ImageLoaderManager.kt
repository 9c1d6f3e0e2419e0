/*
 * Builds Glide loads in two steps. ImageLoaderManager picks the RequestManager whose lifecycle the
 * load follows. ImageRequest then gathers placeholder, error, corner, overlay, padding, border,
 * scale-type and listener settings until an into or download call starts the load. Settings are
 * plain fields in which 0 or null means unset; into(ImageView) is the only path that applies them
 * all.
 */
package com.tencent.component.media.image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import com.tencent.intoo.app.glide._IntooGlideApp
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * Loads images through Glide, bound to the lifecycle of the one source it was made with.
 */
class ImageLoaderManager(private val context: Context?, private val view: View?,
                         private val activity: Activity?, private val fragment: Fragment?) {

    companion object {
        @JvmStatic
        fun with(activity: Activity): ImageLoaderManager = ImageLoaderManager(null, null, activity, null)
    }

    fun load(url: String?): ImageRequest {
        // Uses the narrowest lifecycle given, in the order fragment, activity, view, context; with
        // none of them set, context!! throws a NullPointerException.
        val manager: RequestManager = when {
            fragment != null -> _IntooGlideApp.with(fragment)
            activity != null -> _IntooGlideApp.with(activity)
            view != null -> _IntooGlideApp.with(view)
            else -> _IntooGlideApp.with(context!!)
        }
        return ImageRequest(manager, url)
    }

    /** A typed load: the images load as drawables, the one type callers ask for. */
    fun <T> asType(type: Class<T>): ImageLoaderManager = this
}

/** One load: its url, placeholder and error images, listener, and the view it goes into. */
class ImageRequest(private val manager: RequestManager, private val url: String?) {
    internal var placeholderId = 0
    internal var placeholderDrawable: Drawable? = null
    internal var errorId = 0

    /** The video player's thumb form of placeholder(resId); the flag is not used. */
    fun setLoadingImage(resId: Int, unused: Boolean): ImageRequest = apply { placeholderId = resId }

    /** The video player's thumb form of error(resId); the flag is not used. */
    fun setFailImage(resId: Int, unused: Boolean): ImageRequest = apply { errorId = resId }
    internal var errorDrawable: Drawable? = null
    internal var cornerRadius = 0
    internal var overlayColor = 0
    internal var listener: ImageListener? = null
    internal var placeholderScaleType: ImageView.ScaleType? = null
    internal var errorScaleType: ImageView.ScaleType? = null
    internal var scaleType: ImageView.ScaleType? = null
    /**
     * Applied after placeholder and error, so anything these options set themselves wins over
     * those values.
     */
    internal var options = RequestOptions()
    /**
     * Left, top, right and bottom in pixels, in View.setPadding order; the array needs at least
     * four entries.
     */
    internal var padding: IntArray? = null
    internal var borderColor = 0
    internal var borderWidth = 0

    fun listener(block: ImageListener.() -> Unit): ImageRequest {
        // Each call builds a fresh ImageListener, so a second listener block replaces the first
        // one's callbacks instead of adding to them.
        listener = ImageListener().apply(block)
        return this
    }

    /** Fetches the image into [file]; the listener gets the file. */
    fun download(file: File, block: DownloadListener.() -> Unit) {
        val downloadListener = DownloadListener().apply(block)
        // downloadOnly gives the file Glide keeps in its disk cache; copying it to file,
        // overwriting any existing one, leaves the caller a copy that Glide will not evict.
        manager.downloadOnly().load(url).into(object : SimpleTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                try {
                    resource.copyTo(file, true)
                    downloadListener.success?.invoke(file, url)
                } catch (e: Exception) {
                    // Copy errors pass their exception, while a failed fetch passes null, so a
                    // null exception means Glide could not get the file.
                    downloadListener.failed?.invoke(e, url)
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                downloadListener.failed?.invoke(null, url)
            }
        })
    }

    /** Loads the image for a caller with no view: the target gets the drawable, or the failure. */
    fun into(target: ImageLoaderTarget<Drawable>) {
        // Only the url is used here; placeholder, error, options and rounding set on this request
        // are ignored.
        manager.load(url).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                target.onResourceReady(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                target.onLoadFailed(errorDrawable)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                target.onLoadCleared(placeholder)
            }
        })
    }

    fun into(imageView: ImageView) {
        var request = manager.load(url)
        if (placeholderId != 0) request = request.placeholder(placeholderId)
        // The drawable is applied after the resource id, so when both are set the drawable is the
        // one shown; error images work the same way.
        if (placeholderDrawable != null) request = request.placeholder(placeholderDrawable)
        if (errorId != 0) request = request.error(errorId)
        if (errorDrawable != null) request = request.error(errorDrawable)
        request = request.apply(options)
        // bitmapTransform would replace any Bitmap transformation already in options, so
        // roundedWith chains that one before the rounding.
        if (cornerRadius > 0) request = request.apply(RequestOptions.bitmapTransform(roundedWith(cornerRadius)))
        // The colour filter, padding and border change the ImageView itself, so they stay after
        // this load, including for later loads into the same view.
        if (overlayColor != 0) imageView.setColorFilter(overlayColor, PorterDuff.Mode.SRC_ATOP)
        padding?.let { imageView.setPadding(it[0], it[1], it[2], it[3]) }
        if (borderWidth > 0) imageView.background = GradientDrawable().apply { setStroke(borderWidth, borderColor) }
        // The placeholder's scale type, or else the general one, is set before loading, and the
        // listener switches it when the load ends. For example, placeholderScaleType CENTER on a
        // FIT_XY view shows the placeholder centred and goes back to FIT_XY on success.
        val originalScaleType = imageView.scaleType
        (placeholderScaleType ?: scaleType)?.let { imageView.scaleType = it }
        val imageListener = listener
        // The Glide listener is attached only when something must happen at the end: a user
        // callback or a scale-type switch.
        if (imageListener != null || placeholderScaleType != null || errorScaleType != null) {
            request = request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    errorScaleType?.let { imageView.scaleType = it }
                    imageListener?.failed?.invoke(e, model)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    imageView.scaleType = scaleType ?: originalScaleType
                    imageListener?.success?.invoke(resource, model)
                    // Returning false lets Glide go on to put the drawable into the view, after
                    // the scale type has been switched.
                    return false
                }
            })
        }
        request.into(imageView)
    }

    private fun roundedWith(radius: Int): Transformation<Bitmap> {
        // options.transformations maps resource classes to transformations; a missing or
        // non-Bitmap entry gives null, and then only the rounding is used.
        @Suppress("UNCHECKED_CAST")
        val base = options.transformations[Bitmap::class.java] as? Transformation<Bitmap>
        val round = RoundedCorners(radius)
        // MultiTransformation runs its parts in order, so the existing transformation, such as a
        // crop, happens before the corners are rounded.
        return if (base != null) MultiTransformation(base, round) else round
    }
}

/**
 * Holds the download callbacks set through onFailed and onSuccess; a callback left null is
 * skipped, and the second argument is the request's url.
 */
class DownloadListener {
    internal var failed: ((Exception?, Any?) -> Unit)? = null
    internal var success: ((File, Any?) -> Unit)? = null

    fun onFailed(block: (Exception?, Any?) -> Unit) {
        failed = block
    }

    fun onSuccess(block: (File, Any?) -> Unit) {
        success = block
    }
}

/**
 * Same shape as DownloadListener but for image loads; the second argument is the model Glide
 * reports, which is the url.
 */
class ImageListener {
    internal var failed: ((Exception?, Any?) -> Unit)? = null
    internal var success: ((Drawable, Any?) -> Unit)? = null

    fun onFailed(block: (Exception?, Any?) -> Unit) {
        failed = block
    }

    fun onSuccess(block: (Drawable, Any?) -> Unit) {
        success = block
    }
}

/** A placeholder resource; 0 means none. */
fun ImageRequest.placeholder(resId: Int): ImageRequest = apply { placeholderId = resId }

fun ImageRequest.placeholder(drawable: Drawable?): ImageRequest = apply { placeholderDrawable = drawable }

/** An error resource; 0 means none. */
fun ImageRequest.error(resId: Int): ImageRequest = apply { errorId = resId }

fun ImageRequest.error(drawable: Drawable?): ImageRequest = apply { errorDrawable = drawable }

/** Rounds the image's corners by [radius] px. */
fun ImageRequest.cornerRadius(radius: Int): ImageRequest = apply { cornerRadius = radius }

/** A colour laid over the image, e.g. a light dark veil. */
fun ImageRequest.overlayColor(color: Int): ImageRequest = apply { overlayColor = color }
