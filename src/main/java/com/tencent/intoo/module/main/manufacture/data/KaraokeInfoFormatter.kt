/*
 * Unwraps a context down to its Activity and reports whether that Activity is finishing or
 * destroyed.
 */
package com.tencent.intoo.module.main.manufacture.data

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The make flow's helpers; here only what the production editor's scene list calls. */
object KaraokeInfoFormatter {

    /** Whether the context's page is gone (its Activity finishing or destroyed), so nothing should load into it. */
    @JvmStatic
    fun isContextInvalid(context: Context?): Boolean {
        var current = context
        while (current is ContextWrapper && current !is Activity) {
            current = current.baseContext
        }
        // A null context counts as gone; a context with no Activity underneath, such as the
        // application, counts as live.
        return current == null || (current is Activity && (current.isFinishing || current.isDestroyed))
    }
}
