/*
 * Feeds every touch event to a gesture detector before the normal RecyclerView handling, and
 * reports a single tap that lands on no item view to the blank-area listener. Scrolling and item
 * touches still go through super.onTouchEvent.
 */
package com.tencent.intoo.template.scene.ui.widget

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

/** The scene covers' list; a tap between or beside the covers is told as a tap on the blank area. */
class SceneRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    interface OnClickBlankAreaListener {
        fun onClickBlankArea()
    }

    private var mBlankAreaListener: OnClickBlankAreaListener? = null

    private val mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // findChildViewUnder is null only where no child's bounds contain the point, such as
            // the gaps between items or the space past the last one.
            if (findChildViewUnder(e.x, e.y) == null) {
                mBlankAreaListener?.onClickBlankArea()
                return true
            }
            return false
        }
    })

    fun setOnClickBlankAreaListener(listener: OnClickBlankAreaListener?) {
        mBlankAreaListener = listener
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // The detector's result is ignored, so a blank tap never stops the list's own touch
        // handling.
        mGestureDetector.onTouchEvent(e)
        return super.onTouchEvent(e)
    }
}
