package com.tencent.intoo.picture

import android.view.View

object ViewClickBinder {

    /**
     * Assigns the same listener to every view, replacing any listener already set.
     */
    fun bindWithViews(click: View.OnClickListener, vararg views: View) {
        for (view in views) {
            view.setOnClickListener(click)
        }
    }
}
