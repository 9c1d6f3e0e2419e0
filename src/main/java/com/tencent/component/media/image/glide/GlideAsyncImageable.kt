package com.tencent.component.media.image.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.tencent.component.media.image.IntooImageLoader
import com.tencent.component.media.image.error
import com.tencent.component.media.image.placeholder
import com.tencent.component.media.image.view.AsyncImageable

open class GlideAsyncImageable(private val imageView: ImageView, private val asyncImageable: AsyncImageable?) : AsyncImageable {

    private var internalAsyncListener: AsyncImageable.AsyncImageListener? = null

    private var asyncImageListener: AsyncImageable.AsyncImageListener? = null

    private var lastUrl: String? = null

    override fun setAsyncImage(url: String?) {
        setAsyncImage(url, null)
    }

    override fun getAsyncImage(): String? {
        return lastUrl
    }

    override fun setAsyncImage(url: String?, vararg preferLocalUrls: String?) {
        // Recorded before the load starts, even a posted one, so getAsyncImage reflects the latest
        // request at once.
        lastUrl = url
        // With no placeholder or error image configured, the load is queued on the view
        if (asyncOptions.getDefaultImageId() == 0 && asyncOptions.getDefaultImage() == null && asyncOptions.getFailImageId() == 0 && asyncOptions.getFailImage() == null) {
            // Options are read inside startLoad, so option changes made before the posted load
            // runs still apply to it.
            imageView.post {
                startLoad(url)
            }
        } else {
            startLoad(url)
        }
    }

    override fun getAsyncOptions(): AsyncImageable.AsyncOptions {
        return asyncOptions
    }

    override fun setAsyncImageListener(listener: AsyncImageable.AsyncImageListener?) {
        this.asyncImageListener = listener
    }

    override fun setInternalAsyncImageListener(listener: AsyncImageable.AsyncImageListener?) {
        this.internalAsyncListener = listener
    }

    private fun dispatchLoaded(drawable: Drawable) {
        // Listeners receive the wrapping asyncImageable when one was given, so callbacks identify
        // the outer view. The public listener is always notified before the internal one.
        asyncImageListener?.onImageLoaded(asyncImageable ?: this, drawable)
        internalAsyncListener?.onImageLoaded(asyncImageable ?: this, drawable)
    }

    private fun dispatchFailed() {
        asyncImageListener?.onImageFailed(asyncImageable ?: this)
        internalAsyncListener?.onImageFailed(asyncImageable ?: this)
    }

    private val asyncOptions = AsyncImageable.AsyncOptions()

    private fun startLoad(url: String?) {
        // Both the resource-id and the drawable forms of each option are passed on.
        IntooImageLoader.withView(imageView).load(url).placeholder(asyncOptions.getDefaultImageId()).placeholder(asyncOptions.getDefaultImage()).error(asyncOptions.getFailImage()).error(asyncOptions.getFailImageId())
                .listener {
                    onFailed { _, _ ->
                        dispatchFailed()
                    }
                    onSuccess { resource, _ ->
                        dispatchLoaded(resource)
                    }
                }.into(this.imageView)
    }

}
