/*
 * A two-state toggle view: expand and collapse only turn the arrow, while startLoading and
 * stopLoading swap it for the spinner and back; callers read isExpanded to decide which one to
 * call next.
 */
package com.tencent.intoo.module.my.userpage.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.tencent.intoo.module.main.R

/**
 * The button beside follow on a guest's header that opens and closes the recommended users: an
 * arrow that points down when closed and up when open, replaced by a spinner while they load.
 */
class UserRecExpandView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    private val arrow = ImageView(context)
    private val progress = ProgressBar(context)
    private var expanded = false

    init {
        arrow.setImageResource(R.drawable.user_rec_expand_arrow)
        addView(arrow, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // The spinner starts GONE, so it adds nothing to the measured size until loading begins.
        progress.visibility = View.GONE
        addView(progress, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    fun isExpanded(): Boolean = expanded

    fun expand() {
        expanded = true
        arrow.rotation = 180f
    }

    fun collapse() {
        expanded = false
        arrow.rotation = 0f
    }

    fun startLoading() {
        // While disabled, the view takes no clicks until stopLoading.
        isEnabled = false
        // INVISIBLE, not GONE, keeps the arrow measured, so a wrap-content frame keeps its size
        // while the full-size spinner covers it.
        arrow.visibility = View.INVISIBLE
        progress.visibility = View.VISIBLE
    }

    fun stopLoading() {
        isEnabled = true
        progress.visibility = View.GONE
        arrow.visibility = View.VISIBLE
    }
}
