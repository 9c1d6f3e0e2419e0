package com.tencent.alrecyclerview

import android.content.Context
import android.graphics.Point
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Falls back to 0x0 when the context is null or the service is not a WindowManager, so callers
 * must handle a zero size.
 */
fun getScreenSize(context: Context?): Size {
    if (context != null) {
        val service =  context.getSystemService(Context.WINDOW_SERVICE)
        if (service is WindowManager) {
            val point = Point()
            service.defaultDisplay.getSize(point)
            return Size(point.x, point.y)
        }
    }
    return Size(0, 0)
}

/**
 * Measures the view on the spot and returns the measured width and height; it does not lay the
 * view out.
 */
fun View.measureSize(): Size {
    // WRAP_CONTENT is passed directly as the measure spec value
    measure(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    return Size(measuredWidth, measuredHeight)
}
