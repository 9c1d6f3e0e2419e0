/*
 * Returning false from both touch callbacks means the pager never intercepts a child's touch nor
 * handles its own, so the page changes only when code sets the current item.
 */
package com.tencent.intoo.template.editor.ui

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/** The editors' tab pages: a pager that stays on the page its tabs choose and takes no swipe. */
class FixedViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = false

    override fun onTouchEvent(ev: MotionEvent?): Boolean = false
}
