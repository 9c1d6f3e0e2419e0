/*
 * Sends every touch on the handle to the one listener set on it, and reports as handled whatever
 * that listener returns.
 */
package com.tencent.intoo.module.editor.trim.trimtime.trim

import android.content.Context
import android.view.MotionEvent
import android.widget.ImageView

/**
 * A drag handle of [ThumbLayout]: it hands its touches to the layout's listener; with no listener
 * it takes none.
 */
class ThumbButton(context: Context) : ImageView(context) {

    interface OnTouchListener {
        fun onTouchEvent(event: MotionEvent): Boolean
    }

    private var touchListener: OnTouchListener? = null

    fun setOnTouchListener(listener: OnTouchListener?) {
        touchListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false with no listener declines the gesture at its first event, so the parent
        // gets the touch and this view gets no more of it.
        return touchListener?.onTouchEvent(event) ?: false
    }
}
