/*
 * Sizes and binds the strip's frame items. The owner sets the item width and the media length with
 * the strip's total width; each change rebinds all items. An item's position maps linearly to a
 * time, which is handed to TrimBitmapControl in microseconds with the ImageView to fill.
 */
package com.tencent.intoo.module.editor.trim.trimtime.trim

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.ImageView

/**
 * The frame strip under the trim window: one frame per item width along the media, each loaded
 * by [TrimBitmapControl] at its time (in microseconds).
 */
class TrimAdapter(private val context: Context, private val bitmapControl: TrimBitmapControl) :
    RecyclerView.Adapter<TrimAdapter.FrameHolder>() {

    // The frames are decoded at the strip's height, before the strip is laid out; until the thumbs'
    // first layout sets the item width, an item is one frame wide.
    private val frameSize = (context.resources.displayMetrics.density * FRAME_SIZE_DP).toInt()
    private var itemWidth = frameSize
    private var edgeWidth = 0
    private var videoLength = 0L
    private var totalWidth = 0

    class FrameHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    /**
     * Frames are decoded square at frameSize, whatever width the items get later.
     */
    init {
        bitmapControl.imageWidth = frameSize
        bitmapControl.imageHeight = frameSize
    }

    fun setItemWidth(width: Int) {
        // An unchanged width is ignored, so the thumbs' repeated layouts do not rebind every
        // frame.
        if (itemWidth == width) return
        itemWidth = width
        notifyDataSetChanged()
    }

    fun getItemWidth(): Int = itemWidth

    fun setEdgeWidth(width: Int) {
        edgeWidth = width
    }

    fun getEdgeWidth(): Int = edgeWidth

    fun setVideoLength(length: Long, width: Int) {
        // Unchanged, the strip keeps its frames (each layout of the thumbs sets it again).
        if (videoLength == length && totalWidth == width) return
        videoLength = length
        totalWidth = width
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // No items until both the item width and the total width are positive.
        if (itemWidth <= 0 || totalWidth <= 0) return 0
        // Rounds up, so the last item may run past the strip's end: 1000 px of strip with 180 px
        // items gives 6 items.
        return (totalWidth + itemWidth - 1) / itemWidth
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameHolder {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.layoutParams = RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        return FrameHolder(imageView)
    }

    override fun onBindViewHolder(holder: FrameHolder, position: Int) {
        // A recycled holder may hold an older width, so the width is set again on each bind.
        holder.imageView.layoutParams.width = itemWidth
        // The time at the item's left edge: 30000 ms over 1000 px with 180 px items puts item 2 at
        // 30000 * 2 * 180 / 1000 = 10800 ms, sent as 10800000 µs. Items are bound only when the
        // count is above 0, so totalWidth is never 0 here.
        val timeMs = videoLength * position * itemWidth / totalWidth
        bitmapControl.loadBitmap(holder.imageView, timeMs * 1000)
    }

    companion object {
        private const val FRAME_SIZE_DP = 60
    }
}
