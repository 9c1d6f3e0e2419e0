/*
 * Builds eight equal-width thumbnails from frames sampled at even steps through the video, keeps
 * the picked one in mCurrent and mirrors it into the optional preview. Each setup rebuilds the
 * strip from scratch and picks the first frame again.
 */
package com.tencent.intoo.module.publish.cover.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.main.R
import com.tencent.karaoke.widget.extract.FrameManager
import com.tencent.karaoke.widget.extract.FrameThumbnail

/**
 * The strip of the video's frames under the cover preview, spread evenly over the video's length.
 * A tap picks that frame: it is marked, shown in the preview, and its file is the cover.
 */
class CoverListBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {

    companion object {
        private const val TAG = "CoverListBar"
        private const val FRAME_COUNT = 8
    }

    private var mFrames: List<FrameThumbnail> = emptyList()
    private var mCurrent: FrameThumbnail? = null
    private var mPreview: ImageView? = null

    init {
        orientation = HORIZONTAL
    }

    fun setup(frameManager: FrameManager, preview: ImageView?, activity: Activity?) {
        mPreview = preview
        removeAllViews()
        val duration = frameManager.duration.toLong()
        // Frame i sits at duration * i / 8, multiplied in Long before dividing: a 10000 ms video
        // gives 0, 1250, ... 8750 ms, so the last frame is at seven eighths of the length, never
        // at the end.
        mFrames = (0 until FRAME_COUNT).map { frameManager.getFrameAtMs(duration * it / FRAME_COUNT) }
        LogUtil.i(TAG, "setup duration:$duration frames:${mFrames.size}")
        mFrames.forEach { frame ->
            val thumb = ImageView(context)
            thumb.scaleType = ImageView.ScaleType.CENTER_CROP
            thumb.setImageDrawable(frame.loadDrawable())
            thumb.setOnClickListener { select(frame) }
            // Width 0 with weight 1 shares the bar's width equally among the thumbnails.
            addView(thumb, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        mFrames.firstOrNull()?.let { select(it) }
    }

    private fun select(frame: FrameThumbnail) {
        mCurrent = frame
        for (i in 0 until childCount) {
            // Child i pairs with mFrames[i] because the children were added in list order after
            // removeAllViews; identity, not equality, decides the match, and resource 0 clears the
            // mark.
            getChildAt(i).setBackgroundResource(if (mFrames[i] === frame) R.drawable.global_checkmark else 0)
        }
        mPreview?.setImageDrawable(BitmapDrawable(resources, frame.getFilePath()))
    }

    /** The picked frame's file, or null before the bar is set up. */
    fun getCurrentCoverPath(): String? = mCurrent?.getFilePath()
}
