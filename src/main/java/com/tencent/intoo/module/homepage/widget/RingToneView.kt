/*
 * A bell view, inflated from feedhome_ringtone_view, whose badge text view shows an unread count.
 */
package com.tencent.intoo.module.homepage.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.intoo.module.main.R

/**
 * The home page's bell: opens the notification centre, with a badge of the unread messages.
 */
class RingToneView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val countView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.feedhome_ringtone_view, this, true)
        // Found after the layout is inflated into this view, which is attached as the layout's
        // parent.
        countView = findViewById(R.id.ringtone_count)
    }

    /** A count of 0 or less hides the badge; above 99 it reads "99+". */
    fun setMsgCount(count: Int) {
        if (count <= 0) {
            countView.visibility = View.GONE
            return
        }
        countView.visibility = View.VISIBLE
        // For example, 7 shows "7", 99 shows "99" and 100 shows "99+".
        countView.text = if (count > 99) "99+" else count.toString()
    }
}
