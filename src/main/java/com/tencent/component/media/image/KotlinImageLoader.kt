/*
 * A small Kotlin entry for loading an image with no view. with() makes a Loader, and load() pairs
 * the context with the url in a Load. The into extension then runs the Glide load and reports
 * through a LoadCallback built by the caller's block.
 */
package com.tencent.component.media.image

import android.content.Context
import android.graphics.drawable.Drawable
import com.tencent.intoo.app.glide._IntooGlideApp
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads an image without a view: `KotlinImageLoader.with(ctx).load(url).into { onLoaded { }; onFailed { } }`.
 */
object KotlinImageLoader {

    @JvmStatic
    fun with(context: Context): Loader = Loader(context)

    class Loader(private val context: Context) {
        fun load(url: String?): Load = Load(context, url)
    }

    class Load(internal val context: Context, internal val url: String?)
}

class LoadCallback {
    internal var loaded: ((Drawable) -> Unit)? = null
    internal var failed: (() -> Unit)? = null

    fun onLoaded(block: (Drawable) -> Unit) {
        loaded = block
    }

    fun onFailed(block: () -> Unit) {
        failed = block
    }
}

/**
 * The block only stores callbacks, and a callback left unset is skipped; a failure reaches failed
 * with no cause, and the error drawable is dropped.
 */
fun KotlinImageLoader.Load.into(block: LoadCallback.() -> Unit) {
    val callback = LoadCallback().apply(block)
    _IntooGlideApp.with(context).load(url).into(object : SimpleTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            callback.loaded?.invoke(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            callback.failed?.invoke()
        }
    })
}
