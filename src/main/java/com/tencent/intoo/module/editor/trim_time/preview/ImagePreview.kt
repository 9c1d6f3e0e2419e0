package com.tencent.intoo.module.editor.trim_time.preview

import android.util.Range
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide

class ImagePreview(container: FrameLayout) : BasePreview() {

    private val imageView: ImageView = ImageView(container.context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Clears the container first so this image view is its only child.
     */
    init {
        container.removeAllViews()
        container.addView(imageView)
    }

    override fun setup(path: String, range: Range<Long>) {
        Glide.with(imageView)
            .load(path)
            .into(imageView)
        // Reports ready right after starting the load, without waiting for it to finish; for range
        // 1000..4000 the duration is 3000.
        notifyReady(
            range.upper - range.lower,
            range
        )
    }

    /**
     * A still image has no timeline, so range updates and frame previews do nothing.
     */
    override fun updateRange(range: Range<Long>) {
    }

    override fun previewFrame(isLeft: Boolean, range: Range<Long>) {
    }

    override fun release() {
    }

}
