/*
 * Size helpers for picture covers; the full-size layout delegates to FeedLayoutHelper's clamped
 * ratio.
 */
package com.tencent.intoo.module.feed.util

import android.util.Size
import android.view.View
import com.tencent.intoo.component.wrap.sdk.ScreenInfo

/**
 * Sizes for a long picture's cover in the feed: the picture fitted to the screen's width, and a
 * square cover no larger than the view.
 */
class ImageSizeCalculator {

    fun calculateSize(width: Int, height: Int): Size {
        return FeedLayoutHelper().calcSize(width, height)
    }

    fun calculateCoverSize(view: View, width: Int, height: Int): Int {
        // Before layout the view's width is 0, so the screen width stands in; e.g. 1080 wide with
        // an 800x2400 picture gives 800.
        val viewWidth = if (view.width > 0) view.width else ScreenInfo.getScreenWidth()
        return Math.min(viewWidth, Math.min(width, height))
    }
}
