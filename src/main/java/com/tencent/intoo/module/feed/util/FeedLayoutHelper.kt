/*
 * Computes the feed video view's size and placeholder cover from the video's own dimensions.
 */
package com.tencent.intoo.module.feed.util

import android.util.Size
import com.tencent.component.media.image.view.AsyncImageView
import com.tencent.intoo.component.main.R
import com.tencent.intoo.component.wrap.sdk.ScreenInfo

/**
 * The size of a feed video: the screen's width, and a height that follows the video's ratio
 * between 16:9 landscape and 3:4 portrait. A video without a size shows square.
 */
class FeedLayoutHelper {

    fun calcSize(width: Int, height: Int): Size {
        val viewWidth = ScreenInfo.getScreenWidth()
        val ratio = if (width <= 0 || height <= 0) 1f else height.toFloat() / width
        // On a 1080-wide screen, 1920x1080 gives 0.5625 and 607 px; 720x1280 gives 1.78, clamped
        // to 1.33, so 1440 px.
        val clamped = Math.min(Math.max(ratio, 9f / 16f), 4f / 3f)
        return Size(viewWidth, (viewWidth * clamped).toInt())
    }

    /**
     * The placeholder cover shown before the video's own: landscape or portrait as the view is.
     */
    fun calcDefaultImage(view: AsyncImageView, width: Int, height: Int): Int {
        // Picks by the width and height passed in; equal sides count as landscape.
        return if (width >= height) R.drawable.i_video_cover_hor else R.drawable.i_video_cover_ver
    }
}
