package com.tencent.intoo.module.editor.trim.trimtime.trim

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import com.tencent.intoo.module.editor.trim.trimtime.decoration.SpacesItemDecoration
import com.tencent.intoo.module.editor.trim.trimtime.ui.TrimTimeUI

class TrimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), ThumbLayout.IThumbCallback {


    private val recyclerView = RecyclerView(context)
    private val thumbLayout = ThumbLayout(context)
    private val lineView = View(context)

    private val bitmapControl = TrimBitmapControl()
    private val adapter = TrimAdapter(context, bitmapControl)
    private val spacesItemDecoration = SpacesItemDecoration(0)
    private val linearLayoutManager = LinearLayoutManager(context)

    var buttonModel: ThumbLayout.ButtonShowModel = ThumbLayout.ButtonShowModel.ShowLeftRightBtn
        set(value) {
            field = value
            thumbLayout.buttonModel.value = value
        }

    private var thumbWidth = 0
    private var currScrollOffset = 0
    private var videoTotalTime = 0L

    var iTrimCallback: ITrimCallback? = null

    /**
     * 媒体文件是视频还是图片
     */
    private var isVideo: Boolean = true

    companion object {
        var MAX_VIDEO_DURATION = TrimTimeUI.getMaxDuration()
        var MIN_VIDEO_DURATION = TrimTimeUI.getMinDuration()

        // The longest and shortest selection (ms) of the trim page now open.
        val timePixelMax: Long get() = TrimTimeUI.getMaxDuration()
        val timePixelMin: Long get() = TrimTimeUI.getMinDuration()
    }

    interface ITrimCallback {
        fun onUpdateTime(leftTime: Long, rightTime: Long, state: Int)
    }

    init {
        initRecyclerView()

        thumbLayout.layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        thumbLayout.iThumbCallback = this

        val d = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5.0f,
            resources.displayMetrics
        ).toInt()
        lineView.layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, d)
        lineView.setBackgroundColor(Color.parseColor("#1AFFFFFF"))

        addView(lineView)
        addView(recyclerView)
        addView(thumbLayout)
    }

    private fun setCurrScrollOffset(offset: Int) {
        // Each layout of the thumbs sets the same offset again; scrolling to it anew would ask
        // for another layout, frame after frame.
        if (offset == currScrollOffset && linearLayoutManager.childCount > 0) return
        this.currScrollOffset = offset
        scrollToOffset(offset)
    }

    private fun initRecyclerView() {
        recyclerView.layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter

        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val tempScrollOffset = scrollOffsetOfRecycleView()
                    // Start and end times come from the scroll offset and the thumb width,
                    // multiplied by the same time-per-pixel scale.
                    val tempStartTime = (tempScrollOffset * (thumbLayout.currScaleOfTimeAndDistance)).toLong()
                    val tempEndTime = ((tempScrollOffset + thumbWidth) * (thumbLayout.currScaleOfTimeAndDistance)).toLong()

                    thumbLayout.setScrollOffset(tempScrollOffset)

                    // State 1 reports a settled scroll; state 0 in onScrolled reports continuous
                    // movement.
                    iTrimCallback?.onUpdateTime(tempStartTime, tempEndTime, 1)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // 拖动滑块时不根据列表滚动回调时间
                if (!thumbLayout.isUpdatingTime()) {
                    val tempScrollOffset = scrollOffsetOfRecycleView()
                    val tempStartTime = (tempScrollOffset * (thumbLayout.currScaleOfTimeAndDistance)).toLong()
                    val tempEndTime = ((tempScrollOffset + thumbWidth) * (thumbLayout.currScaleOfTimeAndDistance)).toLong()
                    iTrimCallback?.onUpdateTime(tempStartTime, tempEndTime, 0)
                }
            }

        })
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val h = bottom - top
        // Centers the line vertically, since FrameLayout places it at the top by default.
        val lineViewTop = h / 2 - lineView.measuredHeight / 2
        val lineViewBottom = h / 2 + lineView.measuredHeight / 2

        lineView.layout(0, lineViewTop, right, lineViewBottom)
    }

    override fun onThumbWidth(newWidth: Int) {
        if (thumbWidth != newWidth) {
            thumbWidth = newWidth
            // Each thumbnail is a quarter of the thumb width, so four frames fill the selection.
            adapter.setItemWidth(newWidth / 4)
            // Edge padding of half the leftover width lets the first and last frames reach the
            // thumb's centered area.
            adapter.setEdgeWidth((width - newWidth) / 2)

            spacesItemDecoration.setSpaceSize(adapter.getEdgeWidth())

            // Removing before adding keeps the decoration from being applied twice when the thumb
            // width changes again.
            recyclerView.removeItemDecoration(spacesItemDecoration)
            recyclerView.addItemDecoration(spacesItemDecoration)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The video decoder is released once the view leaves the window.
        bitmapControl.releaseVideoDecoder()
    }

    override fun onUpdateTime(startTime: Long, endTime: Long, uiState: Int) {
        iTrimCallback?.onUpdateTime(startTime, endTime, uiState)
        // Only uiState values of 6 or more rebuild the thumbnail list; lower states are just
        // forwarded to iTrimCallback.
        if (uiState >= 2 + 4) {
            // Loading is paused while the item count and scroll position change, then resumed, so
            // thumbnails are not fetched for an intermediate layout.
            bitmapControl.isPauseLoad = true
            adapter.setVideoLength(videoTotalTime, (videoTotalTime / (thumbLayout.currScaleOfTimeAndDistance)).toInt())
            // Converts the start time into a scroll offset with the thumb layout's current
            // time-per-pixel scale, e.g. 3000 at a scale of 10 gives offset 300.
            setCurrScrollOffset((startTime / (thumbLayout.currScaleOfTimeAndDistance)).toInt())
            bitmapControl.isPauseLoad = false
        }
    }

    override fun onScrollBy(dx: Int) {
        setCurrScrollOffset(currScrollOffset + dx)
    }

    fun scrollOffsetOfRecycleView(): Int {
        val position = linearLayoutManager.findFirstVisibleItemPosition()
        val view = linearLayoutManager.findViewByPosition(position)
        // With no first visible view, left becomes minus the edge width, so the result falls back
        // to offset 0.
        val left = -(view?.left ?: adapter.getEdgeWidth())

        // Left of zero or less on position 0 means the first item lies inside the leading edge
        // gap, so the offset is measured from that gap alone.
        if (left <= 0 && position <= 0) {
            return left + adapter.getEdgeWidth()
        }
        // Offset is whole items scrolled past plus the partial item and edge width, e.g. position
        // 3, item width 50, left 20, edge 100 gives 270.
        return position * adapter.getItemWidth() + left + adapter.getEdgeWidth()
    }

    private fun scrollToOffset(offset: Int) {
        // Offsets inside the edge gap plus one item scroll relative to position 0, which keeps the
        // division below from landing on a negative item.
        if (offset < adapter.getEdgeWidth() + adapter.getItemWidth()) {
            linearLayoutManager.scrollToPositionWithOffset(0, -offset)
        } else {
            val offsetPastEdge = offset - adapter.getEdgeWidth()
            val position = offsetPastEdge / adapter.getItemWidth()
            val left = offsetPastEdge % adapter.getItemWidth()
            linearLayoutManager.scrollToPositionWithOffset(position, -left)
        }
    }

    override fun onStopScroll() {
        recyclerView.stopScroll()
    }

    fun setVideoInfo(totalTime: Long, startTime: Long, endTime: Long) {
        videoTotalTime = totalTime
        thumbLayout.setVideoInfo(totalTime, startTime, endTime)
    }

    fun setVideoStarEndTime(startTime: Long, endTime: Long) {
        thumbLayout.setVideoStarEndTime(startTime, endTime)
    }

    fun setMediaInfo(path: String, isVideo: Boolean) {
        this.isVideo = isVideo
        bitmapControl.setMediaFileData(path, isVideo)

    }

    fun setBitmap(bitmap: Bitmap?) {
        bitmapControl.pictureBitmap = bitmap
    }
}
