/*
 * Two outcomes of a preview load; ready carries the media length and the shown range together in
 * one call.
 */
package com.tencent.intoo.module.editor.trim_time.preview

import android.util.Range

/**
 * What a [BasePreview] tells the page: the media is ready (its length and the range shown), or
 * it could not be loaded.
 */
interface PreviewEventListener {
    fun onPreviewReady(duration: Long, range: Range<Long>)
    fun onPreviewError(message: String)
}
